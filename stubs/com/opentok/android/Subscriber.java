package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the OpenTok subscriber (the other party's video): its view is a plain dark area.
 */
public class Subscriber {

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context);
        }
    }

    private final View view;

    private Subscriber(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
    }

    public View getView() {
        return view;
    }
}
