package app.core;

import android.view.LayoutInflater;
import android.view.View;

public class FrontPopupFragment extends CameraScreenView implements PopupMessageProvider {

    @Override
    public void initView(LayoutInflater inflater) {
        super.initView(inflater);
        takeAPicture.setVisibility(View.GONE);
    }

    @Override
    public String getPopupMessage() {
        return "Front popup -------------------------------------------------------------------------------------------------";
    }
}
