package app.core;

/**
 * The confirm screen's other step: kind 0 is the back's retake button, kind 1 the front's OK when
 * NorrilinCore.useAlternateFrontConfirm is set (the front is accepted).
 */
public final class PresenterStepAction implements Runnable {
    private final ConfirmPresenter presenter;
    private final int kind;

    public PresenterStepAction(ConfirmPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            presenter.continueFromFront();
        } else {
            presenter.retake();
        }
    }
}
