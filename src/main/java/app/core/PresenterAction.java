package app.core;

/**
 * The front confirm screen's retake button (kind 20): the camera opens again.
 */
public final class PresenterAction implements Runnable {
    private final ConfirmPresenter presenter;
    private final int kind;

    public PresenterAction(ConfirmPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        presenter.retake();
    }
}
