/*
 * Marks the view type for the custom camera screen; UIManager uses it as the lookup key for the
 * registered implementation class.
 */
package de.dallavex.auto.sdk.interfaces.ui.camera.custom;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;

public interface ICustomCameraView extends IBaseCameraView {
}
