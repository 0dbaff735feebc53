/*
 * Marks the passport front camera view type; UIManager stores its implementation under this
 * interface as the key.
 */
package de.dallavex.auto.sdk.interfaces.ui.camera.passport;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;

public interface IPassportFrontCameraView extends IBaseCameraView {
}
