package com.telriro.premiumhelper.ui.phadsadapter

/**
 * Loads the ads of the list adapter's cells.
 */
interface AdLoader
