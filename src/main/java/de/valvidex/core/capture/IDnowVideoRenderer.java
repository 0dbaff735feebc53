package de.valvidex.core.capture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The ident screen's camera preview (realtime_video in idnow_activity): the surface the capture draws on. */
public class IDnowVideoRenderer extends TextureView {

    public IDnowVideoRenderer(Context context) {
        super(context);
    }

    public IDnowVideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
