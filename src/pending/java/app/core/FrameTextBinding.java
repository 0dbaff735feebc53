/*
 * Binds a MessageHolder's messages label to one TextView inside a FrameLayout and tracks pending
 * work in dirtyFlags. Bit 0x1 is set when the messages field reports change 0, bit 0x2 when a view
 * model is set, and 0x4 is the full refresh requested from the constructor. j consumes the flags
 * and rewrites the text, m reports whether any are pending, and t and A route field changes and
 * variable 4 to their handlers.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

public class FrameTextBinding extends ContentBinding {
  public long dirtyFlags = -1;
  
  public FrameTextBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 2, null, null));
  }

  /**
   * Expects bindings[0] to be a FrameLayout and bindings[1] a TextView; any other types throw
   * ClassCastException.
   */
  private FrameTextBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[1]);
    textView.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    o();
  }

  @Override
  public void j() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing the flags under the lock means a change that arrives during the
      // rebind sets fresh bits for the next pass instead of being lost.
      this.dirtyFlags = 0L;
    }
    MessageHolder viewModel = this.data;
    String messagesB = null;
    LabelField messages = null;

    // Any of the three bits triggers the same work. With a null view model or null messages, the
    // text is set to null.
    long dirtyFlagsOrSomething = dirtyFlags & 7L;
    if (dirtyFlagsOrSomething != 0L) {

      if (viewModel != null) {
        // read viewModel.messages
        messages = viewModel.messages;
      }
      C(0, messages);

      if (messages != null) {
        // read viewModel.messages.value
        messagesB = (String) messages.value;
      }
    }
    if (dirtyFlagsOrSomething != 0L) {
        TextViewBindingAdapter.setText(this.textView, messagesB);
    }
  }

  @Override
  public void o() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    w();
  }

  @Override
  public boolean m() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean t(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0 :
        return onChangeMessages((LabelField) object, fieldId);
    }
    return false;
  }

  private boolean onChangeMessages(LabelField object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MessageHolder Variable) {
      this.data = Variable;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    h(4);
    w();
  }

  @Override
  public boolean A(int variableId, @Nullable Object variable) {
    if (4 == variableId) {
        setViewModel((MessageHolder) variable);
    } else {
      return false;
    }
    return true;
  }

}
