/*
 * Runs one of two resets on a SessionController. Mode 0 copies pending into current, and any other
 * mode clears pending while leaving current as it was.
 */
package app.core;

public final class ResetRunnable implements Runnable {
    public final int mode;
    public final SessionController owner;

    public ResetRunnable(SessionController owner, int reset) {
        this.mode = reset;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SessionController controller = owner;
                controller.current = controller.pending;
                break;
            default:
                owner.pending = null;
        }
    }
}
