/*
 * Action component for redirect actions. It opens the action's URL through its RedirectDelegate.
 * When the returning intent arrives, it parses the intent's data into details passed to
 * notifyDetails, or posts an ActionResult wrapping the CheckoutException to errorData. The shared
 * FACTORY instance decides which actions count as redirects.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.model.payments.response.Action;
import com.adyen.checkout.components.model.payments.response.RedirectAction;
import com.adyen.checkout.core.exception.CheckoutException;
import com.adyen.checkout.core.exception.ComponentException;

import java.util.Objects;

public final class RedirectActionComponent extends BaseActionComponent<CheckoutConfig> implements IntentHandler {

    public static final ComponentProvider<RedirectActionComponent, CheckoutConfig> FACTORY = new ActionHandler4(2);
    @NonNull
    public final RedirectDelegate redirectHandler;

    public RedirectActionComponent(StateHandle stateHandle, Application application, CheckoutConfig checkoutConfig, RedirectDelegate redirectDelegate) {
        super(stateHandle, application, checkoutConfig);
        this.redirectHandler = redirectDelegate;
    }

    @Override
    public void handleRedirect(@NonNull Activity activity, @NonNull Action action) throws ComponentException {
        // The cast throws ClassCastException for any other action type; canHandle is the check
        // that tells callers which actions fit.
        RedirectAction redirectAction = (RedirectAction) action;
        RedirectDelegate redirectDelegate = this.redirectHandler;
        Objects.requireNonNull(redirectDelegate);
        Intrinsics.checkNotNullParameter(activity, "activity");
        redirectDelegate.launchRedirect(activity, redirectAction.getUrl());
    }

    @Override
    public boolean canHandle(@NonNull Action action) {
        // FACTORY is declared as a ComponentProvider but built as an ActionHandler4, so this cast
        // fails if the field is given another implementation.
        return ((ActionHandler4) FACTORY).isMatchingAction(action);
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        try {
            notifyDetails(this.redirectHandler.parseRedirectResult(intent.getData()));
        } catch (CheckoutException e) {
            errorData.m(new ActionResult(e));
        }
    }
}
