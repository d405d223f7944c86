/*
 * Shows a message and one button, both built in code. A click empties the premium_helper_data
 * preferences. It then posts a DelegatingRunnable, built with this activity and 1, to the main
 * looper.
 */
package com.telriro.premiumhelper.ui.settings.delete_account

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.DelegatingRunnable
import com.brilevel.horns.camera.R

/** The delete-account screen: confirming erases the helper's stored data and closes the screen. */
class PhDeleteAccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.ph_delete_account_message) })
            addView(Button(context).apply {
                setText(R.string.ph_delete_account)
                setOnClickListener {
                    // apply writes to disk in the background, but the in-memory preferences are
                    // already empty when it returns, so code run after it sees the cleared data.
                    getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE).edit().clear().apply()
                    // Posting defers the task until the current click handling has finished,
                    // instead of running it inside the listener.
                    Handler(Looper.getMainLooper()).post(DelegatingRunnable(this@PhDeleteAccountActivity, 1))
                }
            })
        })
    }
}
