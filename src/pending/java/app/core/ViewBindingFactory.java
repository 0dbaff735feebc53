/*
 * Creates a BindingReference from a ViewDataBinding, an int i and a queue of binding references.
 */
package app.core;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;

public interface ViewBindingFactory {

    BindingReference createBinding(ViewDataBinding vdb, int i, ReferenceQueue<ViewDataBinding> referenceQueue);
}
