/*
 * Shows pricing details in a bottom sheet. A pricing Parcelable taken from the arguments is passed
 * into a Koin-provided view model, and the data-binding layout reads that view model directly. The
 * title comes from one of two format strings, chosen by the view model's isWeSharePlus flag,
 * filled with the model-name argument and rendered as markdown.
 */
package com.we.weshare.rental.bottomsheet.info.pricing

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.AppSession
import androidx.databinding.DataBindingUtil
import app.core.PricingDetailsBinding
import app.core.PricingDetailsViewModel
import app.core.setTextMarkdown
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PricingDetailsFragment : BottomSheetDialogFragment() {

    companion object {
        const val KEY_MODEL = "KEY_MODEL"
        const val KEY_PRICING = "KEY_PRICING"
    }

    private val rootDependency: AppSession by inject()

    /**
     * Created lazily on first access, so the arguments must already hold a KEY_PRICING parcelable;
     * if it is missing, the !! throws a NullPointerException.
     */
    private val viewModel: PricingDetailsViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<Parcelable>(KEY_PRICING)!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<PricingDetailsBinding>(
            inflater, R.layout.fragment_pricing_details, container, false
        ).apply {
            // A lifecycle owner lets LiveData bound in the layout update the views.
            lifecycleOwner = this@PricingDetailsFragment
            viewModel = this@PricingDetailsFragment.viewModel
        }

        val formatResId = if (viewModel.isWeSharePlus) {
            R.string.pricesheet_title_weshareplus
        } else {
            R.string.pricesheet_title
        }
        val modelTitle = requireArguments().getString(KEY_MODEL)
        val title = resources.getString(formatResId, modelTitle)

        binding.pricingDetailPricesheetTitle.setTextMarkdown(title)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.priceData.observe(this) {
        }
    }

}
