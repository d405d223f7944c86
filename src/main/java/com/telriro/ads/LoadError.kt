package com.telriro.ads

/**
 * A failed ad load, whichever network reported it.
 */
data class LoadError(val code: Int, val message: String, val domain: String, val cause: LoadError?)
