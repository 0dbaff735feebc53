/*
 * Lazily fetches a view model from a ViewModelProvider built from the produced store and factory,
 * and caches it after the first get.
 */
package app.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ViewModelLazy<VM : BaseViewModel>(
    private val viewModelClass: KeyedValue<VM>,
    private val viewModelProducer: NoArgAction<ViewModelStore>,
    private val factoryProducer: NoArgAction<ViewModelProvider.Factory>
) : Lazy<VM> {
    /**
     * Null until the first getValue, and isInitialized reports exactly that.
     */
    private var viewModel: VM? = null

    override fun getValue(): VM {
        val existingViewModel = viewModel
        return when {
            existingViewModel == null -> {
                // The factory and the store are produced only on first access; later reads return
                // the cached instance without calling the producers.
                val factory = factoryProducer.invoke()
                val store = viewModelProducer.invoke()
                ViewModelProvider(store, factory)
                    .get(AppUtils.getJavaClass(viewModelClass)).apply { viewModel = this }
            }
            else -> existingViewModel
        }
    }

    override fun isInitialized() = viewModel != null
}
