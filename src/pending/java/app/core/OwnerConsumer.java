/*
 * Consumer whose kind picks which of three view models it updates when it receives a value. Kind 0
 * treats owner as a CancelSubscriptionViewModel and sets isLoading to true. Kind 1 stores a
 * ValueHolder's value as a BusinessTripsViewModel's business. Any other kind sets a
 * TripsViewModel's loading to true, and like kind 0 it expects a Disposable argument.
 */
package app.core;

import com.we.weshare.account.data.Business;

public final class OwnerConsumer implements Consumer {
    public final int kind;
    public final Object owner;

    /**
     * The owner is stored as Object and cast on each call, so it must be the subclass that matches
     * kind or accept throws ClassCastException.
     */
    public OwnerConsumer(BaseViewModel2 baseViewModel2, int i) {
        this.kind = i;
        this.owner = baseViewModel2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CancelSubscriptionViewModel cancelSubscriptionViewModel = (CancelSubscriptionViewModel) this.owner;
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(cancelSubscriptionViewModel, "this$0");
                cancelSubscriptionViewModel.isLoading.setValue(true);
                return;
            case 1:
                BusinessTripsViewModel businessTripsViewModel = (BusinessTripsViewModel) this.owner;
                ValueHolder holder = (ValueHolder) obj;
                Intrinsics.checkNotNullParameter(businessTripsViewModel, "this$0");
                businessTripsViewModel.business = (Business) holder.value;
                return;
            default:
                TripsViewModel tripsViewModel = (TripsViewModel) this.owner;
                Disposable disposable2 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(tripsViewModel, "this$0");
                tripsViewModel.loading.setValue(true);
                return;
        }
    }
}
