/*
 * Shows a closing screen with an OK button. onCreateView inflates the layout, binds the button and
 * the message view, and sets the message font. onActivityCreated runs after it and fills the
 * message with the text for the unsuccessful-finish key. Clicks on OK go to a
 * FinishButtonClickListener built with this fragment.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.FinishButtonClickListener;
import app.core.NameOverrides;

public class FinishDialogFragment extends Fragment  {
    public IDnowPrimaryButton okButton;
    public TextView messageView;

    public static final int defaultValue = 0;


    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with an arguments Bundle, because the Bundle is read here
        // without a null check.
        Bundle arguments = getArguments();
        final SessionState sessionState = (SessionState) arguments.getSerializable("session_state");
        // The message key is fixed, so the same text appears whatever session state was passed in.
        messageView.setText( NameOverrides.shortName("idnow.platform.finish.unsuccessful"));


    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.idnow_fragment_finishdialog, container, false);
        ConstraintLayout loadingLayout = view.findViewById(R.id.idnow_loading_layout);
        LottieAnimationView loadingImage = view.findViewById(R.id.image_loading);
        okButton = view.findViewById(R.id.finish_btn_ok);
        messageView = view.findViewById(R.id.finish_msg);
        okButton.setOnClickListener(new FinishButtonClickListener(this));

        IDnowCommonUtils.setFont(this.getContext(), this.messageView, "regular");
        return view;
    }
}
