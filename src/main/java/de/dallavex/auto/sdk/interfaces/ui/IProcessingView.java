package de.dallavex.auto.sdk.interfaces.ui;

/**
 * Marker screen contract that adds nothing beyond IBaseView.
 */
public interface IProcessingView extends IBaseView {
}
