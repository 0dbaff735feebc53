/*
 * Action mode backed by an ActionBarContextView, which receives all title, subtitle and custom
 * view calls, plus a MenuBuilder whose events come back to this object. Menu item selections and
 * menu changes are passed on to the BaseActionMode.Callback, and invalidate asks that callback to
 * prepare the menu again. finish tells the callback the mode is destroyed, and the finished flag
 * makes sure this happens only once.
 */
package app.core;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ActionModeWrapper extends BaseActionMode implements MenuBuilder.Callback {
    public Context context;
    public BaseActionMode.Callback callback;
    public ActionBarContextView contextView;
    public boolean finished;
    public MenuBuilder menu;
    public WeakReference<View> customViewRef;

    public ActionModeWrapper(Context context, ActionBarContextView contextView, BaseActionMode.Callback callback, boolean isFloating) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // The menu is built from the context view's context, not from the context passed into the
        // constructor.
        this.menu = new MenuBuilder(contextView.getContext());
        this.menu.l = 1;
        this.menu.e = this;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The callback prepares the menu first, and only then, if the context view holds a
        // presenter, is that presenter notified.
        this.invalidate();
        androidx.appcompat.widget.a menuPresenter = contextView.d_3;
        if (menuPresenter != null) menuPresenter.p();
    }

    @Override
    public void finish() {
        // After the first call, finished stays true, so later calls do nothing and
        // onDestroyActionMode runs at most once.
        if (!finished) {
            finished = true;
            callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        // Returns null when no custom view was set or when the weakly held view has been garbage
        // collected.
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Each call creates a new inflater bound to the context view's context.
        return new CompatMenuInflater(contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public void invalidate() {
        this.callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.contextView.s;
    }

    @Override
    public void setCustomView(View customView) {
        contextView.setCustomView(customView);
        // Only a weak reference is kept here, so this wrapper does not keep the view alive, and
        // passing null clears the reference.
        customViewRef = customView != null ? new WeakReference<>(customView) : null;
    }

    @Override
    public void setSubtitle(int subtitleId) {
        // Resource ids are resolved through the constructor's context, while the text itself is
        // shown by the context view.
        String subtitle = context.getString(subtitleId);
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int titleId) {
        String title = context.getString(titleId);
        this.contextView.setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        // The hint is stored on this action mode and also passed to the context view.
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }
}
