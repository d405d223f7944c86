package com.telriro.premiumhelper.log

import kotlin.reflect.KProperty

/**
 * Property delegate giving a logger tagged with [tag].
 */
class PhLog(tag: String) {
    /**
     * One logger per delegate is returned on every read rather than rebuilt.
     */
    private val logger = PhLogger(tag)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PhLogger = logger
}
