/*
 * Abstract binding base for the reward screen. It stores the views that
 * ActivityPlugRewardBindingImpl casts from its mapped array, plus the RewardViewModel field that
 * the Impl's setVariable assigns and executeBindings reads. Unlike the sibling bases, its
 * constructor is public.
 */
package com.we.weshare.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.RewardViewModel;

/**
 * Binding of R.layout.activity_plug_reward; ActivityPlugRewardBindingImpl finds its views and
 * binds the RewardViewModel (variable 4).
 */
public abstract class ActivityPlugRewardBinding extends app.core.DirtyFlagsBinding {
  public final Toolbar toolbar;
  public final TextView title;
  public final TextView description;
  public final Button closeButton;
  protected RewardViewModel viewModel;

  public ActivityPlugRewardBinding(Object component, View root, int localFieldCount, Toolbar toolbar, TextView title,
      TextView description, Button closeButton) {
    super(component, root, localFieldCount);
    this.toolbar = toolbar;
    this.title = title;
    this.description = description;
    this.closeButton = closeButton;
  }
}
