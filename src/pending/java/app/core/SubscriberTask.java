/*
 * Runnable that calls one of two static SubscriberKit methods with the stored subscriber and
 * session id: z when mode is 0, B for any other mode.
 */
package app.core;

import com.opentok.android.SubscriberKit;

public final class SubscriberTask
    implements Runnable
{

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
                SubscriberKit.z(subscriber, sessionId);
                return;
            default:
                SubscriberKit.B(subscriber, sessionId);
                return;
        }
    }

    public final int mode;
    public final SubscriberKit subscriber;
    public final String sessionId;

    public SubscriberTask(SubscriberKit subscriberkit, String s, int i)
    {
        mode = i;
        subscriber = subscriberkit;
        sessionId = s;
    }
}
