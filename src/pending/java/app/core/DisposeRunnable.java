/*
 * Runnable that acts once on its target, chosen by kind: 0 counts down a CountDownLatch, 1 passes
 * a SurfaceTextureHelper to its static e, and any other value passes a ByteBuffer to
 * YuvConverter.b.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import org.otwebrtc.SurfaceTextureHelper;
import org.otwebrtc.YuvConverter;

public final class DisposeRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The target's type must match kind, or run throws ClassCastException.
     */
    public DisposeRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CountDownLatch) this.target).countDown();
                return;
            case 1:
                SurfaceTextureHelper.e((SurfaceTextureHelper) this.target);
                return;
            default:
                YuvConverter.b((ByteBuffer) this.target);
                return;
        }
    }
}
