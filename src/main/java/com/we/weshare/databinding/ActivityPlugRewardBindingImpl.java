/*
 * Concrete reward-screen binding. Construction maps the layout's tagged views into an array, hands
 * them to the base class and schedules a full bind. The setVariable method accepts only variable
 * 4. executeBindings pulls the two LiveData texts through text(), which registers each one as an
 * observed slot so that later changes run the bindings again. The close listener is replaced only
 * while the view model bit or the full-rebind bit is pending.
 */
package com.we.weshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;

import app.core.RewardViewModel;
import app.core.TextResource;

/**
 * Binds a RewardViewModel to the reward screen: titleMessage (slot 0), descriptionMessage (slot 1)
 * and the close button. Dirty bits: 0x1-0x2 slots, 0x4 viewModel, 0x8 full rebind.
 */
public class ActivityPlugRewardBindingImpl extends ActivityPlugRewardBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.rewardTitle, 2);
    viewIds.put(R.id.rewardDescription, 3);
    viewIds.put(R.id.closeButton, 4);
  }

  public ActivityPlugRewardBindingImpl(DataBindingComponent component, View root) {
    // The count of 5 covers index 0 plus the four ids mapped in viewIds.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIds));
  }

  private ActivityPlugRewardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The 2 is the number of LiveData slots that text() registers: 0 for the title and 1 for the
    // description.
    super(component, root, 2, (Toolbar) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[4]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false and leaves the current model unchanged.
    if (4 == variableId) {
      viewModel = (RewardViewModel) variable;
      rebindVariable(0x4L, 4);
      return true;
    }
    return false;
  }

  private String text(int slot, LiveData<TextResource> data) {
    updateLiveDataRegistration(slot, data);
    // A null LiveData or an unset value gives null text, so a missing model blanks the view
    // instead of failing.
    TextResource value = data != null ? data.getValue() : null;
    return value != null ? value.resolve(getRoot().getContext()) : null;
  }

  @Override
  public void executeBindings() {
    long flags = takeDirtyFlags();
    final RewardViewModel model = viewModel;
    title.setText(text(0, model != null ? model.getTitleMessage() : null));
    description.setText(text(1, model != null ? model.getDescriptionMessage() : null));
    // 0xc is 0x4 | 0x8, so the listener is reset only after a new model or invalidateAll, not on
    // text changes; with no model, the listener is removed.
    if ((flags & 0xcL) != 0) {
      closeButton.setOnClickListener(model == null ? null : v -> model.onCloseClicked());
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x8L);
  }

}
