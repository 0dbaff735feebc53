/*
 * Shows one charging station in a Material bottom sheet that opens fully expanded and can only be
 * expanded or hidden. The station comes from the fragment arguments and is handed to the
 * Koin-built view model as its constructor parameter. The layout is inflated with the app theme
 * and bound to that view model. The sheet behavior gets a SheetCallback built with this fragment
 * as the BottomSheetHost, and hiding the sheet clears the selected station through the view model.
 */
package com.we.weshare.rental.bottomsheet.chargingstation

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.we.weshare.R
import com.we.weshare.rental.vehicledetails.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.core.AppSession
import shared.BottomSheetHost
import app.core.ChargingStation
import shared.ErrorHandler
import shared.FragmentChargingStationBinding
import shared.SheetCallback
import shared.SheetListener

class ChargingStationFragment : BaseFragment(), BottomSheetHost {

    private lateinit var binding: FragmentChargingStationBinding
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private val errorHandler: ErrorHandler by inject()
    private val chargingStationService: AppSession by inject()

    /**
     * The delegate is lazy, so this block runs on first access. The !! throws if the fragment was
     * created without a "charging_station" argument.
     */
    private val viewModel: ChargingStationViewModel by viewModel {
        val chargingStation = requireArguments().getParcelable<ChargingStation>("charging_station")!!
        parametersOf(chargingStation)
    }
    private var sheetListener: SheetListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with a ContextThemeWrapper makes this layout resolve its attributes
        // from the app theme, whatever theme the host uses.
        val layoutInflaterContextThemeWrapper =
            inflater.cloneInContext(ContextThemeWrapper(requireActivity(), R.style.WeShare_Theme))
        binding = DataBindingUtil.inflate(
            layoutInflaterContextThemeWrapper,
            R.layout.fragment_charging_station,
            container,
            false
        )
        // data binding variable 3 of the layout receives the view model
        binding.setVariable(3, viewModel)
        // Without a lifecycle owner, LiveData used in layout expressions would not be observed,
        // and the views would never refresh when the station loads.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val flSheetSearch = view.findViewById<View>(R.id.chargingStationDetailsBottomSheet)
        val dimen24 = resources.getDimensionPixelOffset(R.dimen.dimen_24)
        // getInt returns 0 when the argument is absent, so the bottom padding then falls back to
        // dimen_24 alone; for example, 72px plus a 126px inset gives 198px.
        val navigationBarPadding = requireArguments().getInt("navigation_bar_padding")
        val paddingBottom = dimen24 + navigationBarPadding
        val dimen32 = resources.getDimensionPixelOffset(R.dimen.dimen_32)
        val dimen8 = resources.getDimensionPixelOffset(R.dimen.dimen_8)
        flSheetSearch.setPadding(dimen32, dimen8, dimen32, paddingBottom)

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view sits in a
        // CoordinatorLayout with a BottomSheetBehavior attached.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.chargingStationDetailsBottomSheet)
        bottomSheetBehavior?.apply {
            isHideable = true
            // Because the sheet is hideable and skips the collapsed state, dragging down from
            // expanded goes straight to hidden, which leads to onSheetHidden.
            skipCollapsed = true
            addBottomSheetCallback(SheetCallback(this@ChargingStationFragment))
        }
        // The state is set after the callback is added, so the callback is already registered for
        // this change.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // remembers the sheet view of the last layout pass
        var lastLaidOutSheet: View? = null
        binding.chargingStationDetailsBottomSheet.addOnLayoutChangeListener { sheet, _, _, _, _, _, _, _, _ ->
            if (lastLaidOutSheet != sheet) {
                lastLaidOutSheet = sheet
            }
        }

        viewModel.isLoading.observe(this.viewLifecycleOwner, Observer {
        })

        super.onViewCreated(view, savedInstanceState)

        viewModel.navigationEvents.observe(this, Observer {
        })
    }

    override fun getSheetListener(): SheetListener? {
        return sheetListener
    }

    override fun setSheetListener(sheetListener: SheetListener?) {
        this.sheetListener = sheetListener
    }

    override fun onDestroy() {
        // Clearing the listener keeps the destroyed fragment from holding on to whatever set it.
        sheetListener = null
        super.onDestroy()
    }

    override fun attachBottomSheet() {
        // Passes the sheet view and the binding root as its host view.
        setUpBottomSheet(binding.chargingStationDetailsBottomSheet, binding.root)
    }

    /** The station is no longer selected: the map shows the renting sheet again. */
    override fun onSheetHidden() = viewModel.onSheetHidden()

    override fun onSheetSlide(bottomSheet: View, host: View, offset: Int) {
        super.onSheetSlide(bottomSheet, host, offset)
    }
}
