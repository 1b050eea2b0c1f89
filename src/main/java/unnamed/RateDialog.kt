/*
 * A title-less dialog built from the rate layout. Every button dismisses it before acting, so
 * listener callbacks run while the dialog is closing. "Later" only closes it. "Never" also records
 * through RateConfig that the dialog should stay away.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.dorratro.coloringbook.sheets.pages.mandala.R

/**
 * The rate dialog: "rate" and "feedback" go to the listener; "later" and "never" show only when
 * RateConfig allows them.
 */
class RateDialog(context: Context, config: RateConfig, listener: Listener) : Dialog(context) {

    interface Listener {
        fun onFeedbackClickListener()

        fun onRateClickListener()
    }

    init {
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rate_platform)
        findViewById<View>(R.id.rate_button).setOnClickListener {
            dismiss()
            listener.onRateClickListener()
        }
        findViewById<View>(R.id.rate_feedback_button).setOnClickListener {
            dismiss()
            listener.onFeedbackClickListener()
        }
        findViewById<View>(R.id.rate_later_button).apply {
            // Uses GONE rather than INVISIBLE, so a hidden button takes up no space in the layout.
            visibility = if (config.showLaterButton) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
        findViewById<View>(R.id.rate_never_button).apply {
            visibility = if (config.showNeverButton) View.VISIBLE else View.GONE
            setOnClickListener {
                // Written before dismiss, and markNever uses commit, so the flag is on disk by the
                // time the dialog closes.
                config.markNever()
                dismiss()
            }
        }
    }
}
