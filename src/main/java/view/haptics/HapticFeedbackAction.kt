/*
 * Implements the haptic action by asking the given view for text-handle-move feedback.
 */
package view.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackAction(val view: View) : HapticAction {
    override fun performHaptic() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
