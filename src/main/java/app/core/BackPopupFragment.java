package app.core;

/**
 * Camera screen for a document's back side; the default views of each document give it its
 * texts.
 */
public class BackPopupFragment extends CameraScreenView {
}
