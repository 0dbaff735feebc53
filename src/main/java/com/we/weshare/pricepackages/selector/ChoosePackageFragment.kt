/*
 * Shows the package selector as a Compose modal bottom sheet inside a plain fragment. The pricing
 * and reserve-button arguments go to Koin when the view model is first created. Composing the
 * content stores the coroutine scope and sheet state in fields that SheetStateCallback and
 * handleEvent read later. View model events are observed in onViewCreated and handled on the
 * AppSession from Koin's root scope. Both lateinit fields exist only after the first composition,
 * so an event handled earlier would throw UninitializedPropertyAccessException.
 */
package com.we.weshare.pricepackages.selector

import android.content.ComponentCallbacks
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.core.AppSession
import app.core.BasePackageSelectorViewModel
import app.core.PackageSelectorViewModel
import app.core.PricingPackages
import com.we.weshare.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterialApi::class)
class ChoosePackageFragment : Fragment() {
    /**
     * Set again on every composition of the content in onCreateView, so readers always get the
     * latest sheet state.
     */
    lateinit var bottomSheetState: ModalBottomSheetState
    lateinit var coroutineScope: CoroutineScope
    /**
     * The AppSession is looked up only when the first event arrives, not when the fragment is
     * built.
     */
    private val rootScopeLazy: Lazy<AppSession> = lazy(ChoosePackageRootScopeProvider(this))
    private val viewModelLazy: Lazy<PackageSelectorViewModel> = lazy(ChoosePackageViewModelProvider(this) {
        // Runs only when the view model is first created, so the arguments are read then.
        // requireArguments throws if none were set, a missing KEY_PRICING passes null, and a
        // missing flag reads as false.
        return@ChoosePackageViewModelProvider parametersOf(requireArguments().getParcelable<Parcelable>("KEY_PRICING"), requireArguments().getBoolean("KEY_FROM_RESERVE_BUTTON"))
    })

    /** Sets up the bottom sheet content and its state callback */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_package_selector, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        composeView.setContent {
            coroutineScope = rememberCoroutineScope()
            // The sheet opens expanded. SheetStateCallback refuses HalfExpanded and closes the
            // fragment instead.
            bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, confirmStateChange = SheetStateCallback(this))
            val viewModel = getViewModel()
            // stableInsetBottom needs API 23. Older devices, or a view not yet attached, give 0.
            val navigationBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this.view?.rootView?.rootWindowInsets?.stableInsetBottom ?: 0 else 0
            PricingPackages(viewModel).BottomSheet(bottomSheetState, navigationBarHeight)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, while the
        // fragment may still live.
        getViewModel().events.observe(viewLifecycleOwner) { event ->
            rootScopeLazy.value.handleEvent(event)
        }
    }

    /**
     * The first call creates the view model through Koin with the argument parameters.
     */
    fun getViewModel(): PackageSelectorViewModel = viewModelLazy.value

    /**
     * Dismiss hides the sheet, then takes the selector off the back stack. Opened by the reserve
     * button, a price now chosen first asks the action sheet to reserve (REQUEST_TRIGGER_RESERVATION).
     */
    private fun AppSession.handleEvent(event: BasePackageSelectorViewModel.Event) {
        // Any event other than Dismiss is ignored. The result is posted synchronously, before the
        // hide animation is launched, so the parent gets it even if that coroutine is cancelled.
        if (event == BasePackageSelectorViewModel.Event.Dismiss && getViewModel().reserved && getViewModel().packagesService.isReady())
            parentFragmentManager.setFragmentResult("REQUEST_TRIGGER_RESERVATION", bundleOf("KEY_TRIGGER_RESERVATION" to true))
        if (event == BasePackageSelectorViewModel.Event.Dismiss) coroutineScope.launch {
            // hide suspends until the animation ends, so the back stack is popped only after the
            // sheet is out of sight.
            bottomSheetState.hide()
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * Wraps the Koin lookup as a function object for lazy, and defers the parameters until
     * creation.
     */
    private class ChoosePackageViewModelProvider(
        private val owner: LifecycleOwner,
        private val parameters: () -> DefinitionParameters
    ) : () -> PackageSelectorViewModel {
        override fun invoke(): PackageSelectorViewModel  = owner.getViewModel<PackageSelectorViewModel>(parameters = parameters)
    }

    private class ChoosePackageRootScopeProvider(private val callbacks: ComponentCallbacks) : () -> AppSession {
        override fun invoke(): AppSession = callbacks.getKoin().rootScope.get()
    }

}
