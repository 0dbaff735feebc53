/*
 * Inflates a row of camera light buttons into itself from every constructor. At runtime the layout
 * is chosen by the SDK's parameters.
 */
package de.dallavex.identityvideo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;

public class CameraLightButtons extends LinearLayout{

    public CameraLightButtons(@NonNull Context context) {
        super(context);
        init();
    }

    public CameraLightButtons(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraLightButtons(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CameraLightButtons(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        int layoutId = R.layout.itm_vsdk_camera_light_buttons;
        // In edit mode, such as a layout preview, the bundled default layout is used and the SDK
        // singleton is never touched. At runtime IdentityVideoSDK.getInstance().getParams() must
        // already return parameters when this view is constructed.
        if(!isInEditMode())
        {
            layoutId = IdentityVideoSDK.getInstance().getParams().getButtonsCameraLight();
        }
        inflate(getContext(), layoutId, this);
    }

}
