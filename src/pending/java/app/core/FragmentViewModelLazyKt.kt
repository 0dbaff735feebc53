/*
 * Creates a lazy view model for a fragment from a given store and an optional factory.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

inline fun <VM : BaseViewModel> Fragment.fragmentViewModelLazy(
    viewModelClass: KeyedValue<VM>,
    noinline storeProducer: () -> ViewModelStore,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {
    // With no factory given, falls back to the fragment's default factory, which is read only when
    // this lambda is called.
    val factoryPromise = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}
