package com.telriro.premiumhelper.ui.rate

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brilevel.horns.camera.R

/** Asks the user to rate the app and tells the listener which UI was shown. */
class RateHelper {

    enum class RateUi { NONE, DIALOG, IN_APP_REVIEW }

    fun interface RateUiListener {
        fun onRateUiShown(reviewUiShown: RateUi)
    }

    /** Shows the rate dialog; theme -1 keeps the default theme, source names the caller. */
    fun showRateDialog(fm: FragmentManager, theme: Int, source: String?, listener: RateUiListener?) {
        // The tag lets the fragment manager find the shown dialog again, for example with
        // findFragmentByTag.
        RateDialog().show(fm, "RATE_DIALOG")
        // The listener hears DIALOG as soon as show is called, before the user answers; show
        // commits the fragment asynchronously.
        listener?.onRateUiShown(RateUi.DIALOG)
    }

    /** Asks for a rating; agreeing opens the app's store page. */
    class RateDialog : DialogFragment() {
        /**
         * The dialog is rebuilt here after a configuration change, so it keeps no state of its
         * own.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.ph_rate_dialog_title)
                .setMessage(R.string.ph_rate_dialog_message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val page = Uri.parse("market://details?id=" + requireContext().packageName)
                    startActivity(Intent(Intent.ACTION_VIEW, page))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
