package app.core;

import android.view.View;

/** Binding of fragment_dialog_idle_outage, which binds no views or variables. */
public abstract class IdleOutageBinding extends NoVariableBinding {

  public IdleOutageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
