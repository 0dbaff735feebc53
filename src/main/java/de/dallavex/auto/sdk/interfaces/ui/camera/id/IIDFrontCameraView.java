/*
 * Marks the IID front camera view type; UIManager stores its implementation under this interface
 * as the key.
 */
package de.dallavex.auto.sdk.interfaces.ui.camera.id;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;

public interface IIDFrontCameraView extends IBaseCameraView {
}
