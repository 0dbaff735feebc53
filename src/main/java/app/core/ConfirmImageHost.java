package app.core;

/**
 * The confirm screen a ConfirmPresenter acts for.
 */
public interface ConfirmImageHost {
}
