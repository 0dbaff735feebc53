package app;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.we.weshare.R;
import app.core.IdleOutageBinding;

/** The fragment_dialog_idle_outage binding: it binds no views or variables, only its root. */
public class IdleOutageDialogBinding extends IdleOutageBinding {
  public IdleOutageDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
  }
}
