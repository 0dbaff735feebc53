package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the OpenTok publisher (the own camera): its view is a plain dark area.
 */
public class Publisher {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Publisher build() {
            return new Publisher(context);
        }
    }

    private final View view;

    private Publisher(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
    }

    public View getView() {
        return view;
    }
}
