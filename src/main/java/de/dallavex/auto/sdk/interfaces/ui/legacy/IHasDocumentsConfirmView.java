/*
 * Declares a document confirmation screen that takes a continue Runnable and separate visibility
 * flags for the DL and Id options.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IHasDocumentsConfirmView extends IBaseView {
    void setOnContinueListener(Runnable onContinueListener);

    void setShowDL(boolean showVisible);

    void setShowId(boolean showVisible);
}
