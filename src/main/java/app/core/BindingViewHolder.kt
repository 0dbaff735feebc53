/*
 * RecyclerView holder base that hands its single view model to the layout binding once and then
 * reuses it for each bound item.
 */
package app.core

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<M : Any, VM : ModelBinding<M>>(
    val viewModel: VM,
    binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // 3: id de la variable de enlace que recibe el view model
        binding.setVariable(3, viewModel)
    }

    /**
     * The model is set and the change notified before onBind, so subclass hooks see the updated
     * view model.
     */
    fun bind(model: M) {
        AppLogger2.log("Bind item %s", model)
        viewModel.model = model
        viewModel.notifyModelChanged()
        onBind(viewModel, model)
    }

    open fun onBind(viewModel: VM, model: M) {}
}
