/*
 * Saved-state ViewModel factory that ignores both key and modelClass. It always builds a
 * VoucherActionComponent from the SavedStateHandle, the application and the optional dependencies.
 */
package app.core

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class VoucherComponentFactory(
  private val owner: SavedStateRegistryOwner,
  defaultArgs: Bundle?,
  private val application: Application,
  private val dependencies: AdyenConfiguration?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
    key: String,
    modelClass: Class<T>,
    handle: SavedStateHandle
  ): T {
    // The cast is unchecked, so asking for any other ViewModel type fails with a
    // ClassCastException where the result is used.
    return VoucherActionComponent(handle, application, dependencies) as T
  }
}
