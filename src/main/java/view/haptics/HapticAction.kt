package view.haptics

/**
 * One haptic effect.
 */
interface HapticAction {
    fun performHaptic()
}
