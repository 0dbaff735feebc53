/*
 * Maps the inflated layout's views into fields and holds a PinEntryViewModel. On each bind pass it
 * copies three of the model's LiveData values into the message text, the message's visibility and
 * the progress bar's visibility. Each LiveData is registered in its own slot, so a change to any
 * of them schedules another pass. Setting a new view model marks its own dirty bit and rebinds.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.pin.view.PinInputView;

/**
 * Binds a PinEntryViewModel to the PIN entry screen. LiveData slots: 0 messageResource,
 * 1 isMessageVisible, 2 loading. Dirty bits: one per slot, 0x8 viewModel.
 */
public class EnterPinBinding extends ActivityEnterPinBinding {
  /**
   * Binding index of each view that has an id; index 0 is the root, which is passed on as the
   * container.
   */
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.message, 3);
    viewIds.put(R.id.pinInput, 4);
    viewIds.put(R.id.progress, 5);
  }

  public EnterPinBinding(DataBindingComponent component, View root) {
    // Six slots are mapped, one for each index a view can take, including the root's 0.
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
  }

  private EnterPinBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 3, (WeShareCollapsingAppBar) bindings[1], (View) bindings[0],
        (TextView) bindings[3], (PinInputView) bindings[4], (ProgressBar) bindings[5]);
    container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 4 is the view model; any other id is refused with false.
    if (4 == variableId) {
      viewModel = (PinEntryViewModel) variable;
      rebindVariable(0x8L, 4);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long flags = takeDirtyFlags();
    PinEntryViewModel model = viewModel;
    LiveData<TextResource> messageData = model != null ? model.getMessageResource() : null;
    LiveData<Boolean> messageVisibleData = model != null ? model.isMessageVisible() : null;
    LiveData<Boolean> loadingData = model != null ? model.getLoading() : null;
    updateLiveDataRegistration(0, messageData);
    updateLiveDataRegistration(1, messageVisibleData);
    updateLiveDataRegistration(2, loadingData);

    // Only a string resource sets the text, formatted with its arguments; any other value leaves
    // the text as it was.
    TextResource text = messageData != null ? messageData.getValue() : null;
    if (text instanceof TextResource.Resource) {
      TextResource.Resource resource = (TextResource.Resource) text;
      message.setText(getRoot().getResources().getString(resource.getId(), resource.getArgs().toArray()));
    }
    // safeUnbox turns a null value into false, so with no model or no value yet, the message and
    // the progress bar are GONE.
    boolean messageVisible = messageVisibleData != null && safeUnbox(messageVisibleData.getValue());
    message.setVisibility(messageVisible ? View.VISIBLE : View.GONE);
    boolean loading = loadingData != null && safeUnbox(loadingData.getValue());
    progress.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override
  public void invalidateAll() {
    // 0x10 lies above the three slot bits and the view model's 0x8, so everything is marked dirty.
    invalidateAll(0x10L);
  }

}
