/*
 * Lets the user pick an address from the Google Places autocomplete screen and passes it on to
 * verification. The view model is built from a parcelable intent extra and emits navigation
 * events. OpenAutocomplete makes this activity launch the Places screen through resultLauncher,
 * which hands the returned Place back to the view model along with the mapper's convert function.
 * AddressPicked starts verification with the view model's stored email, city and terms timestamp
 * plus the picked address, then closes this screen. Toolbar menu clicks go to the view model
 * first.
 */
package com.we.weshare.registration.address

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.core.ActivityObserverHost
import app.core.ActivityResultRegistryProvider
import app.core.AddressFlowInput
import app.core.AppSession
import app.core.GoogleAddressBinding
import app.core.GoogleAddressViewModel
import app.core.SnackBarHost
import app.core.PlaceToAddressMapper
import app.core.observeActivityLiveData
import app.core.setupToolbarWithDefaults

open class EnterGoogleAddressActivity : AppCompatActivity(), ActivityObserverHost {

    private val navigator: AppSession by inject()
    private val registryOwner: ActivityResultRegistryProvider by inject()
    private val messageProvider: SnackBarHost by inject()
    private val errorProvider: PlaceToAddressMapper by inject()

    override val viewModel: GoogleAddressViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<Parcelable>("enterGoogleAddressActivityInput"))
    }
    override val state: AppSession get() = navigator

    private lateinit var binding: GoogleAddressBinding
    /**
     * Registered in a field initializer, before the activity starts. It uses the registry from the
     * injected provider when that returns one, and the activity's own registry otherwise.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        registryOwner.activityResultRegistry() ?: activityResultRegistry
    ) { result ->
        when (result.resultCode) {
            // Only an OK result that carries data is passed on. Cancelled or failed picks, and OK
            // results without data, change nothing.
            Activity.RESULT_OK -> {
                result.data?.let {
                    val place = Autocomplete.getPlaceFromIntent(it)
                    viewModel.onPlacePicked(place, errorProvider::convert)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter_google_address)
        binding.lifecycleOwner = this
        // binding variable id of the view model
        binding.setVariable(3, viewModel)

        setupToolbarWithDefaults(
            binding.toolbar
        )

        observeActivityLiveData(viewModel.navigationEvents) {
            when (it) {
                is GoogleAddressViewModel.GoogleAddressEvent.AddressPicked -> {
                    state.startVerification(this, AddressFlowInput.Selected(viewModel.addressInputValue.email, viewModel.addressInputValue.city, viewModel.addressInputValue.acceptedTermsTimeStamp, it.address))
                    // Closing here means that going back from verification skips this screen.
                    finish()
                }
                is GoogleAddressViewModel.GoogleAddressEvent.OpenAutocomplete -> {
                    // The returned Place carries only these fields, so the mapper can rely on no
                    // others.
                    val fields = listOf(
                        Place.Field.ADDRESS,
                        Place.Field.NAME,
                        Place.Field.ADDRESS_COMPONENTS
                    )
                    // The type filter limits predictions to addresses, and the search box shows
                    // the registration hint. Two color extras read from resources are then added
                    // to the built intent.
                    val intent = Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN,
                        fields
                    ).setTypeFilter(
                        TypeFilter.ADDRESS
                    ).setHint(
                        getString(R.string.registration_address_hint)
                    ).build(this).apply {
                        putExtra(
                            "primary_color", ContextCompat.getColor(
                                this@EnterGoogleAddressActivity,
                                R.color.tool_bar_background
                            )
                        )
                        putExtra(
                            "primary_color_dark", ContextCompat.getColor(
                                this@EnterGoogleAddressActivity,
                                R.color.transparent
                            )
                        )
                    }
                    // The null argument launches the screen with no activity options.
                    resultLauncher.launch(intent, null)
                }
            }
        }

        // Places must be initialized before the OpenAutocomplete branch builds its intent.
        Places.initialize(this, getString(R.string.google_api_key))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The view model gets the first say on each item, and any answer other than true falls
        // back to the default handling.
        return when (viewModel.handleRequest(item.itemId)) {
            true -> true
            else -> super.onOptionsItemSelected(item)
        }
    }
}
