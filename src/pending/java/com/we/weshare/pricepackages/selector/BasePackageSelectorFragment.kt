/*
 * Base for dialog-style package selectors: each subclass supplies its view model through
 * selectorViewModel. A cancel is tracked as an analytics event before the default cancel runs.
 * View model events go to AppSession's handleEvent, with the AppSession resolved from Koin's root
 * scope on the first event.
 */
package com.we.weshare.pricepackages.selector

import android.content.ComponentCallbacks
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.core.AnalyticsEvents
import app.core.AppSession
import app.core.BasePackageSelectorViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.getKoin

abstract class BasePackageSelectorFragment : BottomSheetDialogFragment() {

    private val rootScopeLazy: Lazy<AppSession> = lazy(BasePackageRootScopeProvider(this))

    abstract val selectorViewModel: BasePackageSelectorViewModel

    override fun onCancel(dialog: DialogInterface) {
        val viewModel = selectorViewModel
        viewModel.appSession.trackEvent(AnalyticsEvents.CancelTap, viewModel.getScreen()) // Track the cancel before the sheet goes away
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so no events are handled after the view is destroyed.
        selectorViewModel.events.observe(viewLifecycleOwner) { event ->
            rootScopeLazy.value.handleEvent(event)
        }
    }

    private class BasePackageRootScopeProvider(private val callbacks: ComponentCallbacks) : () -> AppSession {
        override fun invoke(): AppSession = callbacks.getKoin().rootScope.get()
    }
}
