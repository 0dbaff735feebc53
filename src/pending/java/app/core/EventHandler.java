/*
 * Consumer whose type picks one of three reactions of a RegistrationAccountService to stream
 * events. Type 0 expects a Disposable and launches ensureActiveSubscription. Type 1 expects a
 * Throwable and makes a tracking call. Any other type expects a Boolean and pushes a fresh default
 * subscription status. The emitted object must match the type's expected class, or the cast
 * throws.
 */
package app.core;

public final class EventHandler
implements Consumer {
    public final int type;
    public final RegistrationAccountService service;

    public EventHandler(RegistrationAccountService registrationAccountService, int n) {
        this.type = n;
        this.service = registrationAccountService;
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0: {
                RegistrationAccountService this$0 = this.service;
                Disposable disposable = (Disposable)object;
                Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
                // The subscription from ensureActiveSubscription is started right away, with
                // CompletionAction.INSTANCE given as the completion handler.
                ObservableBuilder.launch$default(this$0.ensureActiveSubscription(), null, CompletionAction.INSTANCE, 1);
                return;
            }
            case 1: {
                RegistrationAccountService this$0 = this.service;
                Throwable throwable = (Throwable)object;
                Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
                this$0.tracking.track(null);
                return;
            }
            default: {
                RegistrationAccountService this$0 = this.service;
                Boolean bl = (Boolean)object;
                Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
                // Each emission publishes a newly created default status to subscriptionStatus, so
                // its subscribers receive it.
                this$0.subscriptionStatus.onNext(this$0.createDefaultSubscriptionStatus());
                return;
            }
        }
    }
}
