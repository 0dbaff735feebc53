/*
 * Dialog variant of the selector. It inflates the shared layout and renders PricingPackageScreen's
 * subscribe sheet from a FakePackageSelectorViewModel built from KEY_PRICING. It exposes that view
 * model as selectorViewModel so the base class tracks cancels and routes its events. It also
 * attaches a BottomSheetShowListener to the dialog.
 */
package com.we.weshare.pricepackages.selector

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import app.core.BasePackageSelectorViewModel
import app.core.BottomSheetShowListener
import app.core.FakePackageSelectorViewModel
import app.core.PricingPackageScreen
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class FakePackageSelectorFragment : BasePackageSelectorFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.we.weshare.R.layout.fragment_package_selector, container)
        view.findViewById<ComposeView>(com.we.weshare.R.id.composeView).setContent {
            PricingPackageScreen(viewModelLazy.value).showSubscribeSheet()
        }
        // A DialogFragment builds its dialog before onCreateView, so requireDialog succeeds here.
        // It throws only if the fragment is not shown as a dialog.
        requireDialog().setOnShowListener(BottomSheetShowListener(this))
        return view
    }

    /**
     * Every access returns the same lazily created instance.
     */
    override val selectorViewModel: BasePackageSelectorViewModel get() { return viewModelLazy.value }
    private val viewModelLazy: Lazy<FakePackageSelectorViewModel> = lazy(FakePackageViewModelProvider(this) {
        // The !! throws NullPointerException when KEY_PRICING is absent, whereas
        // ChoosePackageFragment passes null through.
        return@FakePackageViewModelProvider parametersOf(requireArguments().getParcelable<Parcelable>("KEY_PRICING")!!)
    })

    private class FakePackageViewModelProvider(
            private val owner: LifecycleOwner,
            private val parameters: () -> DefinitionParameters
    ) : () -> FakePackageSelectorViewModel {
        override fun invoke(): FakePackageSelectorViewModel = owner.getViewModel(parameters = parameters)
    }
}
