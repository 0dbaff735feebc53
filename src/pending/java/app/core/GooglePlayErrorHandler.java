package app.core;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Only message 1 is handled; it checks availability and notifies for the listed statuses. Every
 * other message is dropped.
 */
public final class GooglePlayErrorHandler extends BaseHandler {
    /**
     * The {@link GoogleApiAvailability} instance used to check the app availability.
     */
    public final GoogleApiAvailability availability;

    /**
     * The application {@link Context} used for the availability check and the error notification.
     */
    public final Context context;

    public GooglePlayErrorHandler(GoogleApiAvailability availability, final Context context) {
        // Falls back to the main looper when the current thread has none.
        super((Looper.myLooper() == null) ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // Keeps the application context, so the handler does not hold on to the caller's context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                final int status = this.availability.d(this.context);
                // Only user-recoverable error codes get a notification.
                if (status == 1 || status == 2 || status == 3 || status == 9) {
                    this.availability.h(this.context, status, null, this.availability.b(this.context, status, 0, "n"));
                }
                break;
            default:
                break;
        }
    }
}
