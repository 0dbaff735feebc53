package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import app.IdentSession;
import de.valvidex.core.ui.main.QesSignFragment;

/** The signing code field: keeps the code for the session's request; sign is enabled once there is one. */
public class CodeTextWatcher implements TextWatcher {

    public final QesSignFragment fragment;

    public CodeTextWatcher(QesSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s.toString().trim();
        IdentSession.getInstance().otpCode = code;
        fragment.signButton.setEnabled(!code.isEmpty());
    }
}
