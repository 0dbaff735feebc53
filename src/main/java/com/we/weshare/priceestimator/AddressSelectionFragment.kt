/*
 * Lets the user choose one address and hands it back to the hosting activity. On creation it seeds
 * the shared view model with any address and location passed in the arguments, and the layout
 * binds to that view model. The view model drives the flow through events. A search event opens
 * the Places autocomplete screen, whose returned data goes back to the view model. A finish event
 * writes the chosen address and location as the activity result and closes the activity, and an
 * error event shows a snackbar.
 */
package com.we.weshare.priceestimator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.core.FragmentAddressSelectionBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.core.MessageLevel
import app.core.PlacesRepository
import app.core.SnackBarHost
import app.core.StopoverViewModel
import app.core.WeLocation
import app.core.observeFragmentLiveData
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import java.util.Objects
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressSelectionFragment : Fragment() {

    companion object {
        const val defaultResultCode = 0
    }

    lateinit var binding: FragmentAddressSelectionBinding
    val viewModel: StopoverViewModel by viewModel()
    private val placesRepository: PlacesRepository by inject()
    private val snackBarHelper: SnackBarHost by inject()
    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the fragment is created. The returned Intent goes to the view model whatever the
     * result code, so a cancelled search may pass null data.
     */
    private val autocompleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.onPlaceSelected(it.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Places SDK must be initialized before autocomplete intents are built; the check
        // avoids initializing it again when the fragment is recreated.
        if (!Places.isInitialized()) {
            Places.initialize(requireContext(), getString(R.string.google_api_key))
        }

        // we are only interested if an address was passed in
        requireArguments().getString("KEY_PREVIOUSLY_SELECTED_ADDRESS")?.let { address ->
            requireArguments().getParcelable<WeLocation>("KEY_PREVIOUSLY_SELECTED_LOCATION").let { location ->
                viewModel.onLocationSelected(address, location)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Binding to the view lifecycle owner stops LiveData updates to the layout when the view
        // is destroyed, even while the fragment itself lives on.
        binding = FragmentAddressSelectionBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@AddressSelectionFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached to the view lifecycle, so each recreated view gets its own helper tied to the
        // current window and root view.
        viewLifecycleOwner.lifecycle.addObserver(
                SnackBarContextHelper(
                        snackBarHelper,
                        requireActivity().window,
                        binding.root,
                        resources
                )
        )

        observeFragmentLiveData(viewModel.events) {
            when (it) {
                is StopoverViewModel.StopoverEvent.StartAddressSearch -> {
                    val repository = placesRepository
                    val activity = requireActivity()
                    val hint = getString(R.string.price_estimator_address_selection_hint)
                    Objects.requireNonNull(repository)
                    val toolbarColor = ContextCompat.getColor(activity, R.color.tool_bar_background)
                    // The autocomplete result will carry only these three fields: the formatted
                    // address, its components and the coordinates.
                    val fields = listOf(Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG)
                    // Suggestions are limited to the country code DE, and the search box is
                    // prefilled with the query carried by the event.
                    val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .setCountry("DE")
                        .setInitialQuery(it.initialQuery)
                        .setHint(hint)
                        .build(activity)
                    // Both colour extras receive the same toolbar colour value.
                    intent.putExtra("primary_color", toolbarColor)
                    intent.putExtra("primary_color_dark", toolbarColor)
                    autocompleteLauncher.launch(intent)
                }
                is StopoverViewModel.StopoverEvent.Finish -> {
                    // The result is set before finish() so that the calling activity receives it
                    // when this one closes.
                    returnSelectedAddress(it.address, it.location)
                    requireActivity().finish()
                }
                is StopoverViewModel.StopoverEvent.ShowError -> {
                    snackBarHelper.showMessage(it.error.resolve(requireContext()), MessageLevel.ERROR, true)
                }
            }
        }
    }

    /**
     * Uses the same extra keys that the activity and fragment read on launch, so a caller can pass
     * this result straight back in; the location may be null.
     */
    fun returnSelectedAddress(address: String, location: WeLocation?) {
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("KEY_PREVIOUSLY_SELECTED_ADDRESS", address)
                putExtra("KEY_PREVIOUSLY_SELECTED_LOCATION", location)
            }
        )
    }
}
