/*
 * Default success screen: initView inflates the layout and keeps its finish button, and
 * setOnCloseListener makes a click on that button run the given callback. Call initView before
 * setOnCloseListener, which uses the button found there.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ISuccessView;

public class SuccessDefaultView implements ISuccessView {

    private View view;
    private AppCompatButton lClose;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater) {

        view = inflater.inflate(R.layout.fragment_success, null);

        lClose = (AppCompatButton) view.findViewById(R.id.finish_button);
    }


    @Override
    public void setOnCloseListener(Runnable onClose) {

        lClose.setOnClickListener((view) -> onClose.run());
    }
}
