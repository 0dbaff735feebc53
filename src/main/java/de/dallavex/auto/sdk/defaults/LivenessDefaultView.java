/*
 * Provides the liveness detection screen by using LivenessBaseView as an ILivenessDetectView.
 */
package de.dallavex.auto.sdk.defaults;

import de.dallavex.auto.sdk.interfaces.ui.ILivenessDetectView;

import core.LivenessBaseView;

public class LivenessDefaultView extends LivenessBaseView implements ILivenessDetectView {
}
