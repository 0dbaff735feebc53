/*
 * Runs a failure screen: initView inflates the layout into rootView, and every other method
 * dereferences rootView, so initView must run first. sendMessage ignores null; otherwise it shows
 * detail_text and puts the message in normal_title. runOnMainThread and runInBackground do not run
 * their Runnable: they bind it to the retry and cancel buttons through RoutedClickListener with
 * ids 7 and 6.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.we.weshare.R;

import java.util.Objects;

public class FailureScreenView implements ScriptBridge {

    public View rootView;


    public FailureScreenView() {
    }

    @Override
    public void sendMessage(String message) {
        if (message == null) return;
        rootView.findViewById(R.id.detail_text).setVisibility(View.VISIBLE);
        ((AppCompatTextView) rootView.findViewById(R.id.normal_title)).setText(message);
    }

    @Override
    public void runOnMainThread(Runnable run) {

        rootView.findViewById(R.id.retry).setOnClickListener(new RoutedClickListener(run,7));

    }

    @Override
    public void runInBackground(Runnable run) {
        rootView.findViewById(R.id.cancel).setOnClickListener(new RoutedClickListener(run,6));
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater mLayoutInflater) {
        // With a null parent and attachToRoot false, the view is not attached anywhere, and layout
        // attributes on the layout's root element get no parent to apply them.
        rootView = mLayoutInflater.inflate(R.layout.itm_norrilin_screen_failure_processing, null, false);
        Objects.toString(rootView);
    }
}
