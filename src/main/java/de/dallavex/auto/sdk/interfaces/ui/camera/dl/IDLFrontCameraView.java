/*
 * Marks the IDL front camera view type; UIManager stores its implementation under this interface
 * as the key.
 */
package de.dallavex.auto.sdk.interfaces.ui.camera.dl;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;

public interface IDLFrontCameraView extends IBaseCameraView {
}
