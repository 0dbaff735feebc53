package app.core;

/**
 * The confirm screen's OK button: kind 1 accepts the front, kind 0 the back.
 */
public final class PresenterConfirmAction implements Runnable {
    private final ConfirmPresenter presenter;
    private final int kind;

    public PresenterConfirmAction(ConfirmPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            presenter.continueFromFront();
        } else {
            presenter.continueFromBack();
        }
    }
}
