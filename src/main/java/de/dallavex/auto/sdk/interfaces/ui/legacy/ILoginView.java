/*
 * Declares a login screen that reads and writes a code string, shows empty or short-code errors,
 * hosts a QR code View and runs a Runnable on OK.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface ILoginView extends IBaseView {
    void setEmptyError();

    void setShortCodeError();

    void addQRCodeView(View QRCodeView);

    void setCode(String code);

    String getCode();

    void setOKEvent(Runnable okClickListener);

    /**
     * Counterpart to setEmptyError and setShortCodeError, so that the caller can reset the error
     * state before validating again.
     */
    void clearError();
}
