/*
 * Gives the SDK's activities a shared frame. onCreate inflates the base layout with its toolbar,
 * hides the three toolbar buttons and sets the keep-screen-on flag when asked. Both setContentView
 * overloads then put the subclass's layout into the base's content container instead of replacing
 * the window. The toolbar title follows the activity title, and setMenuButton makes the left
 * button go back and the right one call onRightMenuButtonClicked.
 */
package de.dallavex.identityvideo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import de.dallavex.identityvideo.sdk.ToolbarButton;
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkActivityBaseBinding;
import de.dallavex.identityvideo.view.ViewUtils;

/**
 * The SDK's screens: their layout goes below the SDK's toolbar (itm_vsdk_activity_base), whose
 * title follows setTitle and whose buttons setMenuButton shows.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate inflates it; setContentView and setMenuButton use it, so subclasses call
     * them only after super.onCreate.
     */
    private ItmVsdkActivityBaseBinding baseBinding;

    /** True: the screen stays on while this activity shows. */
    public abstract boolean keepScreenOn();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = ItmVsdkActivityBaseBinding.inflate(getLayoutInflater());
        // Calls the framework's version directly, because this class's own overrides only fill the
        // content container.
        super.setContentView(baseBinding.getRoot());
        ViewUtils.setupAppToolbar(this, baseBinding.toolbarView, String.valueOf(getTitle()));
        baseBinding.toolbarView.buttonLeft.setVisibility(View.GONE);
        baseBinding.toolbarView.buttonRight.setVisibility(View.GONE);
        baseBinding.toolbarView.buttonAdditional.setVisibility(View.GONE);
        // This runs inside the subclass's super.onCreate call, so keepScreenOn answers before the
        // subclass's own onCreate body has set anything up.
        if (keepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Old children are removed so a second call replaces the layout instead of adding to it.
        baseBinding.content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, baseBinding.content, true);
    }

    @Override
    public void setContentView(View view) {
        baseBinding.content.removeAllViews();
        baseBinding.content.addView(view);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The title can change before onCreate has inflated the binding; then the framework
        // handles it alone, and the creation-time title goes to setupAppToolbar.
        if (baseBinding != null) {
            baseBinding.toolbarView.title.setText(title);
        }
    }

    public void setMenuButton(int drawableResId, ToolbarButton button) {
        // Any value other than LEFT selects the right button; the additional button stays hidden
        // here.
        ImageView view = button == ToolbarButton.LEFT ? baseBinding.toolbarView.buttonLeft : baseBinding.toolbarView.buttonRight;
        view.setImageResource(drawableResId);
        view.setVisibility(View.VISIBLE);
        // Each call replaces the listener; LEFT behaves like the system back press, so a
        // subclass's onBackPressed applies.
        view.setOnClickListener(v -> {
            if (button == ToolbarButton.LEFT) {
                onBackPressed();
            } else {
                onRightMenuButtonClicked();
            }
        });
    }

    /**
     * Does nothing here; a subclass that shows a right button overrides it.
     */
    public void onRightMenuButtonClicked() {
    }
}
