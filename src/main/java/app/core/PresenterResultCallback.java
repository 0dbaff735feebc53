/*
 * Sends a data result to one of two presenter handlers, picked by the type given when the callback
 * is built, after casting the presenter and the result to what that handler takes.
 */
package app.core;

import de.dallavex.auto.dependency.models.DataResultCallback;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;
import de.dallavex.auto.ui.presenters.LegacyPresenter;
import de.dallavex.auto.ui.presenters.RecignizingPresenter;

import java.util.Collection;

public final class PresenterResultCallback implements DataResultCallback {
    public final int type;
    public final Object presenter;

    public PresenterResultCallback(Object presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override // de.dallavex.auto.dependency.models.DataResultCallback
    public final void onResult(Object obj) {
        // Type 0 needs a LegacyPresenter and an order response. Any other type, such as 1, needs a
        // RecignizingPresenter and a collection, and a mismatched pair throws ClassCastException
        // here.
        switch (this.type) {
            case 0:
                LegacyPresenter.fetchVideoInfo((LegacyPresenter) this.presenter, (GetOrderResponse) obj);
                return;
            default:
                RecignizingPresenter.dispatchInitSdkUiRequiredDocuments((RecignizingPresenter) this.presenter, (Collection) obj);
                return;
        }
    }
}
