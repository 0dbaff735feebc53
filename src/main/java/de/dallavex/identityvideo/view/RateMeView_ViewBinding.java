/*
 * Wires a RateMeView to its five star views in the form ButterKnife uses. The constructor finds
 * each star in the source view, attaches a click listener that calls the matching starN method,
 * then fills target.stars; unbind undoes all of it. Each star view is kept in its own field so
 * that unbind can detach its listener.
 */
package de.dallavex.identityvideo.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.sdk.R;

public class RateMeView_ViewBinding implements Unbinder {
  private RateMeView target;

  private View star1Button;
  private View star2Button;
  private View star3Button;
  private View star4Button;
  private View star5Button;

  public RateMeView_ViewBinding(RateMeView target) {
    // Used when the view is itself the tree to search, as in RateMeView.initView.
    this(target, target);
  }

  public RateMeView_ViewBinding(final RateMeView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names what needed the view.
    view = Utils.findRequiredView(source, R.id.star1, "method 'star1'");
    star1Button = view;
    // DebouncingOnClickListener drops clicks that follow another debounced click before its posted
    // reset runs, so a rapid double tap calls starN only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.star1(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2, "method 'star2'");
    star2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.star2(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "method 'star3'");
    star3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.star3(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "method 'star4'");
    star4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.star4(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.star5, "method 'star5'");
    star5Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.star5(view);
      }
    });
    // The same five ids are looked up again as AppCompatImageView, in star1 to star5 order, so
    // list index i is star i+1. Null entries are filtered out.
    target.stars = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.star1, "field 'stars'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.star2, "field 'stars'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.star3, "field 'stars'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.star4, "field 'stars'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.star5, "field 'stars'", AppCompatImageView.class));
  }

  @Override
  public void unbind() {
    RateMeView target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stars = null;

    // Listeners are removed so the star views no longer call into the target after unbinding.
    star1Button.setOnClickListener(null);
    star1Button = null;
    star2Button.setOnClickListener(null);
    star2Button = null;
    star3Button.setOnClickListener(null);
    star3Button = null;
    star4Button.setOnClickListener(null);
    star4Button = null;
    star5Button.setOnClickListener(null);
    star5Button = null;
  }
}
