package de.dallavex.auto.sdk.defaults;

import de.dallavex.auto.sdk.interfaces.ui.IConfirmImageView;

import app.core.ClickDispatcher;

/**
 * The class body is empty, so all behaviour comes from ClickDispatcher.
 */
public class ConfirmImageDefaultView extends ClickDispatcher implements IConfirmImageView {




}
