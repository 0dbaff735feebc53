/*
 * Shows a RecyclerView list that mixes country rows and separators. Each item class maps to a view
 * type, each view type inflates its own data-bound layout, and binding a country row copies its
 * name, dial code and flag into that row's view model. Each country row gets its own
 * PhoneNumberViewModel when its holder is created. The adapter observes that view model's
 * selection with the supplied lifecycle owner and forwards each value to the optional listener.
 * Lists arrive through submit, which passes them to ListAdapter for diffing.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.we.weshare.R

class CountryListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: CountrySelectListener?
) : ListAdapter<CountryListItem, RecyclerView.ViewHolder>(CountryDiffCallback()), Submittable {

    interface CountrySelectListener {
        fun onCountrySelected(country: String)
    }

    /**
     * An argument that is not a List throws ClassCastException. Elements that are neither
     * PhoneItem nor SeparatorItem make getItemViewType throw IllegalArgumentException.
     */
    override fun submit(list: Any) {
        submitList(list as List<CountryListItem>)
    }

    // view types: 0 = country row, 1 = separator
    override fun getItemViewType(position: Int): Int {
        val data = currentList[position]
        // These numbers must match the cases in onCreateViewHolder, and any other item class
        // throws.
        return when (data) {
            is PhoneItem -> 0
            is SeparatorItem -> 1
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val data = currentList[position]) {
            is PhoneItem -> {
                with(holder as PhoneViewHolder) {
                    // If the binding has no view model, the fields are skipped but pending
                    // bindings still run.
                    binding.viewModel?.let {
                        it.countryName.set(data.countryName)
                        it.dialCode.set(data.dialCode)
                        it.flag.set(data.flag)
                    }
                    // Applies the new values at once, so a recycled holder does not briefly show
                    // the previous country.
                    binding.executePendingBindings()
                }
            }
            is SeparatorItem -> {
                with(holder as SeparatorViewHolder) {
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val binding: LayoutBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_phone_number_country,
                    parent,
                    false,
                    null
                )
            binding.apply {
                // The observer is tied to lifecycleOwner rather than to the row, so it stays
                // registered for as long as that owner lives.
                setViewModel(PhoneNumberViewModel().apply { selection.observe(this@CountryListAdapter.lifecycleOwner) {
                    listener?.onCountrySelected(it)
                } })
            }

            PhoneViewHolder(binding)
        }
        1 -> {
            val binding: SeparatorLayoutBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_separator,
                    parent,
                    false,
                    null
                )
            SeparatorViewHolder(binding)
        }
        else -> throw IllegalArgumentException()
    }

    class PhoneViewHolder(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)

    class SeparatorViewHolder(val binding: SeparatorLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
