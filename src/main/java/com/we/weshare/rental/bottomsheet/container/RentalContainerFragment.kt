/*
 * Hosts the rental flow's bottom sheet and drives it from a RentalActionViewModel. On view
 * creation it pads the content for the navigation bar and starts the sheet collapsed, with zero
 * peek height and hideable. It then registers a RentalSheetCallback, routes the view model's state
 * and effect streams to ObserverDispatcher and ContainerStateHandler, and finally asks the view
 * model to expand the sheet. A global layout listener reports the maximum available height to the
 * view model while the sheet is expanded, and configureBottomSheet detaches it. The sheet listener
 * is set from outside and cleared on destroy.
 */
package com.we.weshare.rental.bottomsheet.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.we.weshare.R
import org.koin.android.ext.android.inject
import app.core.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppSession
import shared.BottomSheetHost
import app.core.ContainerStateHandler
import shared.ErrorHandler
import app.core.FragmentHostBinding
import app.core.RentalActionViewModel
import app.core.RentalNavigator
import shared.RentalService
import app.core.RentalSheetCallback
import shared.SheetListener
import shared.observeEvents

class RentalContainerFragment : Fragment(), BottomSheetHost {

    lateinit var binding: FragmentHostBinding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    var isBottomSheetReady: Boolean = false
    private var sheetListener: SheetListener? = null
    val containerViewModel: RentalActionViewModel by viewModel()
    private val errorHandlerService: ErrorHandler by inject()
    private val rentalService: RentalService by inject()
    val locationService: Lazy<AppSession> = inject()
    val rentalNavigator: RentalNavigator by inject()
    var isSheetLocked = false
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // The isInitialized check keeps the listener from touching binding if it fires before
            // onCreateView.
            if (::binding.isInitialized) {
                // The height is derived from the root's current height. It is pushed into
                // heightProvider only while the sheet is expanded, so collapsed or hidden layouts
                // send no value.
                val maxAvailableHeight = containerViewModel.calculateMaxAvailableHeight(binding.root.height)
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    containerViewModel.heightProvider.onNext(maxAvailableHeight)
                }
            }

        }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_rental_container,
            container,
            false
        )
        // The lifecycle owner lets LiveData used by the layout update the views; the view model is
        // bound right after for those expressions.
        binding.lifecycleOwner = this
        binding.viewModel = containerViewModel
        return binding.root
    }

    override fun getSheetListener(): SheetListener? {
        return sheetListener
    }

    override fun setSheetListener(sheetListener: SheetListener?) {
        this.sheetListener = sheetListener
    }

    override fun onDestroy() {
        sheetListener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutContainer = view.findViewById<View>(R.id.bottom_sheet_content_container)
        val dimen24 = resources.getDimensionPixelOffset(R.dimen.dimen_24)
        // A missing argument reads as 0, leaving only dimen_24 as bottom padding.
        val navigationBarPadding = requireArguments().getInt("navigation_bar_padding")
        val bottomPadding = dimen24 + navigationBarPadding
        layoutContainer.setPadding(0, 0, 0, bottomPadding)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetConstraintLayout)
        // Collapsed with the zero peek height that configureBottomSheet sets, the sheet shows
        // nothing until the Expand action below takes effect.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.addBottomSheetCallback(RentalSheetCallback(this))
        configureBottomSheet()

        // State changes reach this fragment through ObserverDispatcher, tied to the view lifecycle
        // so they stop when the view is destroyed.
        containerViewModel.stateStore.observe(this.viewLifecycleOwner, ObserverDispatcher(this, 25))

        containerViewModel.effectStore.observe(this.viewLifecycleOwner, Observer {
        })
        // Expand is sent only after the state and effect observers are attached, so the state it
        // produces reaches them.
        containerViewModel.handleAction(RentalActionViewModel.BottomSheetAction.Expand)

        observeEvents(containerViewModel.effectStore, ContainerStateHandler(this))
    }

    fun configureBottomSheet() {
        // This needs binding and the lateinit bottomSheetBehavior, so it may only run after both
        // are assigned in onCreateView and onViewCreated.
        removeLayoutListener()
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.isHideable = true
    }

    fun removeLayoutListener() {
        binding.bottomSheetConstraintLayout.viewTreeObserver.removeOnGlobalLayoutListener(
            layoutListener
        )
    }

    override fun onSheetSlide(bottomSheet: View, host: View, offset: Int) {
        super.onSheetSlide(bottomSheet, host, offset)
    }

    override fun attachBottomSheet() {
        // Hands over the sheet layout and the binding root as its host view.
        setUpBottomSheet(binding.bottomSheetConstraintLayout, binding.root)
    }
}
