package app.core

import android.view.ViewGroup
import com.we.weshare.R

internal class HelpItemViewHolder(
    navigator: JourneyRecordStore,
    _root: ViewGroup,
    private val callback: TypedKey<HelpConfigItem>,
) : BindingViewHolder(
    navigator = navigator,
    binding = _root.inflateBinding(R.layout.help_item, false)
) {

    /**
     * The binding must be a HelpItemViewModel or the cast throws ClassCastException. The callback
     * is attached on every bind.
     */
    override fun bind(_flBinding: ModelBinding, _model: BaseUi?) {
        val vModel = _flBinding as HelpItemViewModel
        vModel.callback = this.callback
    }

}
