/*
 * Consumer whose behaviour is picked by actionId, with one shared instance per id available as a
 * constant. accept casts its argument to the type that id expects. Ids 0 to 3 log nothing: they
 * only cast the argument or read a throwable's message. Id 4 passes the failure to Log2.logger.
 * Ids 5 and 6 log the account state or a subscribe note. Every other id logs the rental.
 */
package app.core;

import com.we.weshare.WeshareApplication;

public final class LoggingConsumer implements ValueConsumer {
    /**
     * The constants are not declared in id order, so the number passed to the constructor decides
     * the case in accept, not the field's position.
     */
    public static final LoggingConsumer IGNORE_ERROR = new LoggingConsumer(0);
    public static final LoggingConsumer IGNORE_RESULT = new LoggingConsumer(1);
    public static final LoggingConsumer LOG_ACCOUNT = new LoggingConsumer(5);
    public static final LoggingConsumer LOG_CAR_AUTH = new LoggingConsumer(6);
    public static final LoggingConsumer LOG_ERROR = new LoggingConsumer(4);
    public static final LoggingConsumer LOG_RENTAL = new LoggingConsumer(7);
    public static final LoggingConsumer LOG_THROWABLE_MESSAGE = new LoggingConsumer(2);
    public static final LoggingConsumer LOG_THROWABLE_MESSAGE_ALT = new LoggingConsumer(3);
    // selects which action accept() performs
    public final int actionId;

    public LoggingConsumer(int i) {
        this.actionId = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        switch (i) {
            // Cases 0 and 1 only cast the argument, so their only possible effect is a
            // ClassCastException when the type is wrong.
            case 0:
                Throwable error = (Throwable) obj;
                return;
            case 1:
                OperationResult result = (OperationResult) obj;
                return;
            case 2:
                ((Throwable) obj).getMessage();
                return;
            case 3:
                ((Throwable) obj).getMessage();
                return;
            case 4:
                Throwable failure = (Throwable) obj;
                WeshareApplication weshareApplication = WeshareApplication.instance;
                Log2.logger.e(failure);
                return;
            case 5:
                AccountState accountState = (AccountState) obj;
                Log2.logger.log("getAccountObservable(" + accountState + ")");
                return;
            case 6:
                SubscriptionHandle subscription = (SubscriptionHandle) obj;
                Log2.logger.log("openCarAuthenticationUseCase.getAuthenticationType() doOnSubscribe()");
                return;
            // Any id not matched above, such as 7 for LOG_RENTAL, ends up here and must be given a
            // Rental.
            default:
                Rental rental = (Rental) obj;
                Log2.logger.log("Rental state updated: " + rental);
                return;
        }
    }
}
