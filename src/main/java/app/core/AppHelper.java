package app.core;

import android.content.Context;

import com.we.weshare.R;

import java.util.Collections;

import kotlin.NoWhenBranchMatchedException;

/**
 * The dialog and payment-message helpers of app/core/AppHelper.java (the rest waits in
 * src/pending): a dialog action's text resolved against a context, the payment screen's messages.
 */
public class AppHelper {

    /**
     * A resource-based action becomes a string-based one, and a null titleRes stays null instead of
     * reaching getString. A string-based action is returned as the same instance. Any other
     * subtype throws.
     */
    public static final DialogAction.DialogActionForString resolveText(DialogAction ai, Context context) {
        if (ai instanceof DialogAction.DialogActionForResource) {
            return new DialogAction.DialogActionForString(
                    ((DialogAction.DialogActionForResource)ai).getTitleRes() == null
                            ? null
                            : context.getString(((DialogAction.DialogActionForResource)ai).getTitleRes()),
                    ((DialogAction.DialogActionForResource)ai).getIconRes(),
                    ((DialogAction.DialogActionForResource)ai).getTextColorRes(),
                    ((DialogAction.DialogActionForResource)ai).getDismiss(),
                    ((DialogAction.DialogActionForResource)ai).getAction());
        }
        if (ai instanceof DialogAction.DialogActionForString) {
            return ((DialogAction.DialogActionForString)ai);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Unlike buildItem, this always carries the retry button label, and its first flag is always
     * false.
     */
    public static final PaymentMessage buildRetryItem(int name) {
        return new PaymentMessage(
                new TextResource.Resource(name, Collections.emptyList()),
                false, true,
                new TextResource.Resource(R.string.registration_payment_retry_button, Collections.emptyList()));
    }

    public static final PaymentMessage buildItem(int name, boolean cond) {
        return new PaymentMessage(
                new TextResource.Resource(name, Collections.emptyList()),
                cond, false, null);
    }
}
