package app.ui.alert

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import app.diagnostics.ErrorDiagnostic
import com.symerex.client.connect.core.AppManager
import com.symerex.client.connect.core.ui.alert.ErrorType

/**
 * Shows an error in a dialog: its title, its message and its diagnostic code. It is an activity,
 * so that an error can be shown from anywhere in the app.
 */
class ErrorDialog : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setTitle(intent.getIntExtra(EXTRA_TITLE, 0))
            .setMessage(getString(intent.getIntExtra(EXTRA_MESSAGE, 0)) + "\n\n" + intent.getStringExtra(EXTRA_DIAGNOSTIC))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { finish() }
            .show()
    }

    class ErrorDialogBuilder(val errorType: ErrorType) {
        private var title = 0
        private var message = 0
        private var diagnostic: ErrorDiagnostic? = null

        fun title(title: Int) = apply { this.title = title }

        fun message(message: Int) = apply { this.message = message }

        fun diagnosticCode(diagnostic: ErrorDiagnostic) = apply { this.diagnostic = diagnostic }

        /**
         * The error is not sent to analytics (the app sends no error analytics).
         */
        fun noAnalytics() = this

        fun show() {
            val context = AppManager.getContext()
            context.startActivity(Intent(context, ErrorDialog::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_DIAGNOSTIC, diagnostic.toString()))
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_DIAGNOSTIC = "diagnostic"
    }
}
