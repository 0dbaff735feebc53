/*
 * Compound layout that inflates the camera mask layout into itself from both constructors, so it
 * works whether it is created in code or from XML.
 */
package de.dallavex.ocr.norrilin.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.we.weshare.R;

public class CameraMask extends RelativeLayout {

    public CameraMask(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.itm_norrilin_view_camera_mask, this);
    }

    public CameraMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(this.getContext(), R.layout.itm_norrilin_view_camera_mask, this);
    }
}
