package de.dallavex.auto.sdk.defaults;

import de.dallavex.auto.sdk.interfaces.ui.IConfirmImageView;

import app.core.ConfirmImageScreenView;

/**
 * The class body is empty, so all behaviour comes from ConfirmImageScreenView.
 */
public class ConfirmImageDefaultView extends ConfirmImageScreenView implements IConfirmImageView {




}
