/*
 * Shows user messages either as Android toasts or through snackBarPlayer, which must be attached
 * to a SnackBarContext first. Screens push contexts with setContext and drop them with
 * updateContext, and every snackbar attaches to the most recently pushed context still held. A
 * subscription made at construction ties networkService's checked flow to DismissDialogAction.
 */
package app.core

import android.content.Context
import android.widget.Toast
import app.core.SnackBarHost.SnackBarContext
import com.we.weshare.R
import io.reactivex.rxkotlin.subscribeBy
import java.util.Stack

class SnackbarPresenter2(
    private val context: Context,
    private val networkService: BooleanStateSource,
    val snackBarPlayer: SnackBarPlayer
) : SnackBarHost {

    /**
     * The top of the stack is the active target, and a context pushed twice appears twice.
     */
    private val contextStack: Stack<SnackBarContext> = Stack()

    init {
        // Whenever networkService reports the network back, any visible snackbar is dismissed.
        networkService.checkedFlow()
            .subscribeBy(onNext = DismissDialogAction(this))
    }

    override fun show2(nv: PendingSnackbar) {
        showMessage(context.getString(nv.message), nv.level)
    }

    override fun showMessageResource(textId: Int) {
        val message = context.getString(textId)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun setContext(ctx: SnackBarContext) {
        contextStack.push(ctx)
    }

    /**
     * Appends the exception text only when it is non-empty, so a message of "timeout" gives the
     * error string plus ": timeout".
     */
    override fun showError(exception: Throwable) {
        val message = context.getString(R.string.error_message)
        Toast.makeText(
            context,
            if (exception.message?.isNotEmpty() == true) message + ": " + exception.message else message,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun showMessage(
        text: String,
        level: MessageLevel,
        indefinite: Boolean,
        actionLabel: String?,
        action: (() -> Unit)?
    ) {
        // Without a context the message is logged as an error and dropped, not shown.
        if (contextStack.isEmpty()) {
            AppLogger2.error(IllegalStateException("Missing snackbar context to show: $text"))
        } else {
            with(contextStack.peek()) {
                snackBarPlayer.attach(window, displayIn, resources, statusBar)
            }
            snackBarPlayer.show(text, level, indefinite, actionLabel, action)
        }
    }

    override fun showFormattedMessage(textId: Int, level: MessageLevel, vararg formatArgs: Any) {
        val message = context.getString(textId, *formatArgs)
        showMessage(message, level)
    }

    override fun dismiss() {
        snackBarPlayer.dismissIfIndefinite()
    }

    /**
     * Removes the given context wherever it sits, not only from the top; the player is dismissed
     * only once no context remains.
     */
    override fun updateContext(ctx: SnackBarContext) {
        contextStack.remove(ctx)
        if (contextStack.isEmpty()) {
            snackBarPlayer.dismiss()
        }
    }
}
