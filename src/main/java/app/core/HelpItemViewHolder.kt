/*
 * A view holder for help_item rows that pairs a HelpConfigItem with a JourneyRecordStore view
 * model. Binding does not read the item; it only gives the holder's TypedKey callback to the view
 * model as its itemClickListener.
 */
package app.core

import android.view.ViewGroup
import com.we.weshare.R

internal class HelpItemViewHolder(
    navigator: JourneyRecordStore,
    _root: ViewGroup,
    private val callback: TypedKey<HelpConfigItem>,
) : BindingViewHolder<HelpConfigItem, JourneyRecordStore>(
    viewModel = navigator,
    binding = _root.inflateBinding(R.layout.help_item, false)
) {

    /**
     * The callback is attached on every bind.
     */
    override fun onBind(viewModel: JourneyRecordStore, model: HelpConfigItem) {
        viewModel.itemClickListener = this.callback
    }

}
