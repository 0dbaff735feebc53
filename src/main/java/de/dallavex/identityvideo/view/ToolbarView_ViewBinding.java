/*
 * Fills the five public view fields of a ToolbarView by finding each required child id in a source
 * view and casting it to the field's widget type. unbind sets those fields back to null and can
 * run only once.
 */
package de.dallavex.identityvideo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.sdk.R;

public class ToolbarView_ViewBinding implements Unbinder {
  private ToolbarView target;

  public ToolbarView_ViewBinding(ToolbarView target) {
    // Uses the toolbar as its own source, which matches the toolbar binding with the same view
    // twice.
    this(target, target);
  }

  public ToolbarView_ViewBinding(ToolbarView target, View source) {
    this.target = target;

    // If an id is missing or has the wrong widget type, the utility throws, and the message names
    // the field given in the string.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.tabbar_title, "field 'title'"), R.id.tabbar_title, "field 'title'", TextView.class);
    target.versionNumber = Utils.castView(Utils.findRequiredView(source, R.id.version_number, "field 'versionNumber'"), R.id.version_number, "field 'versionNumber'", TextView.class);
    target.buttonLeft = Utils.castView(Utils.findRequiredView(source, R.id.tabbar_button_left, "field 'buttonLeft'"), R.id.tabbar_button_left, "field 'buttonLeft'", ImageView.class);
    target.buttonRight = Utils.castView(Utils.findRequiredView(source, R.id.tabbar_button_right, "field 'buttonRight'"), R.id.tabbar_button_right, "field 'buttonRight'", ImageView.class);
    target.buttonAdditional = Utils.castView(Utils.findRequiredView(source, R.id.tabbar_chat_icon, "field 'buttonAdditional'"), R.id.tabbar_chat_icon, "field 'buttonAdditional'", ImageView.class);
  }

  @Override
  public void unbind() {
    ToolbarView target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so this binding holds no reference to the
    // view afterward.
    this.target = null;

    target.title = null;
    target.versionNumber = null;
    target.buttonLeft = null;
    target.buttonRight = null;
    target.buttonAdditional = null;
  }
}
