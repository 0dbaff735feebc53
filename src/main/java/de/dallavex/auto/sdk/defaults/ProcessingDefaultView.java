/*
 * Provides the processing screen by using ProcessingScreenView as an IProcessingView.
 */
package de.dallavex.auto.sdk.defaults;

import de.dallavex.auto.sdk.interfaces.ui.IProcessingView;

import app.core.ProcessingScreenView;

public class ProcessingDefaultView extends ProcessingScreenView implements IProcessingView {
}
