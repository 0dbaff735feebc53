package app.core

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The help screen's list: one [HelpItemViewHolder] per help item, taps to the listener. */
class HelpConfigListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<HelpConfigItem> = emptyList()
    private lateinit var itemClickListener: TypedKey<HelpConfigItem>

    fun setItemClickListener(listener: TypedKey<HelpConfigItem>) {
        itemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<HelpConfigItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HelpItemViewHolder(JourneyRecordStore(), parent, itemClickListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as HelpItemViewHolder).bind(items[position])

    override fun getItemCount(): Int = items.size
}

/** Builds the help list's adapter (the list creates it lazily). */
object HelpConfigListAdapterFactory : () -> HelpConfigListAdapter {
    override fun invoke() = HelpConfigListAdapter()
}
