/*
 * Declares an upload failure screen whose retry and cancel actions are supplied as Runnables
 * rather than exposed Views.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IFailureUploadPhotoView extends IBaseView {
    void setRetryOnClickListener(Runnable listener);

    void setCancelOnClickListener(Runnable listener);

}
