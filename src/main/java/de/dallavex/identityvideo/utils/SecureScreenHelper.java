package de.dallavex.identityvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

// By default will hide screen if user presses home, could be used instead of FLAG_SECURE to state that screen should be hidden
public final class SecureScreenHelper implements LifecycleObserver {
    private final ViewGroup viewGroup;

    public SecureScreenHelper(Context context, Lifecycle lifecycle) {
        super();
        // The context must be an Activity. This takes the first child of the content frame, i.e.
        // the layout set by setContentView.
        viewGroup = (ViewGroup) ((ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView().findViewById(android.R.id.content)).getChildAt(0);
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        if (viewGroup == null) {
            return;
        }
        // Content stays hidden from pause until the next resume.
        viewGroup.setVisibility(View.INVISIBLE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (viewGroup == null) {
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
    }
}
