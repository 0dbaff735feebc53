/*
 * Runnable that calls one of three static SubscriberKit methods with the stored kit and name,
 * picked by kind: 0 calls m, 1 calls c, and any other value calls e.
 */
package app.core;

import com.opentok.android.SubscriberKit;

public final class SubscriberActionRunnable implements Runnable {
    public final int kind;
    public final SubscriberKit kit;
    public final String name;

    public SubscriberActionRunnable(SubscriberKit subscriberKit, String name, int kind) {
        this.kind = kind;
        this.kit = subscriberKit;
        this.name = name;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SubscriberKit.m(this.kit, this.name);
                return;
            case 1:
                SubscriberKit.c(this.kit, this.name);
                return;
            default:
                SubscriberKit.e(this.kit, this.name);
                return;
        }
    }
}
