/*
 * Marks the view type for the custom "next" camera screen; UIManager uses it as the key for a
 * registered implementation class.
 */
package de.dallavex.auto.sdk.interfaces.ui.camera.custom;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;

public interface ICustomCameraNextView extends IBaseCameraView {
}
