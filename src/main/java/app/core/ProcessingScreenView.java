/*
 * Screen view that inflates its layout in initView and returns that root from getView. getView
 * returns null until initView has run.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;

import com.we.weshare.R;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

import java.util.Objects;

public class ProcessingScreenView implements IBaseView {
    private static final String TAG = "v65";
    public View root;

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the inflated view detached, so the caller
        // decides where to add it.
        this.root = layoutInflater.inflate(R.layout.itm_norrilin_screen_processing, null, false);
        Objects.toString(this.root);
    }
}
