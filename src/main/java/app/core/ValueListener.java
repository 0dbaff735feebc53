/*
 * Callback interface for a value, its later updates, and lifecycle owner changes.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public interface ValueListener<T> {
  void onLifecycleOwnerChanged(LifecycleOwner paramLifecycleOwner);
  
  void onValue(T paramT);
  
  void onValueUpdated(T paramT);
}
