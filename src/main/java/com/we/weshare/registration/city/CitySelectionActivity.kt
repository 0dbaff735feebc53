/*
 * Shows a list of cities during registration and lets the user pick one, through a RecyclerView
 * selection tracker limited to a single choice whose changes are reported to an observer. On its
 * first run for a given intent, it passes the intent through the auth repository and the view
 * model's sign-in and email checks, off the main thread. Navigation events from the view model go
 * to an inner handler, which opens login, opens terms or dismisses, and then finishes this screen.
 * Toolbar menu clicks are offered to the view model before the default handling.
 */
package com.we.weshare.registration.city

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import com.we.weshare.registration.signin.WelcomeActivity
import com.we.weshare.registration.terms.TermsActivity
import app.core.ActivityCitySelectionBinding
import app.core.ActivityObserverHost
import app.core.AppSession
import app.core.City
import app.core.CityAdapter
import app.core.CityDetailsLookup
import app.core.CityKeyProvider
import app.core.CitySelectionObserver
import app.core.MagicLinkErrorHandler
import app.core.SnackBarHost
import app.core.RegistrationCityViewModel
import app.core.RegistrationCityViewModel.Event.Dismiss
import app.core.RegistrationCityViewModel.Event.OpenLogin
import app.core.RegistrationCityViewModel.Event.OpenTerms
import app.core.TermsActivityInput
import app.core.AnalyticsKeys
import app.core.TrackingService
import app.core.observeActivityLiveData
import app.core.setupToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CitySelectionActivity: AppCompatActivity(), ActivityObserverHost {
    override val viewModel: RegistrationCityViewModel by lazy { getViewModel() }
    private val trackerLazy by lazy { getKoin().get<TrackingService>() }
    override val state by lazy { getKoin().get<AppSession>() }
    private val snackBarHandlerLazy by lazy { getKoin().get<SnackBarHost>() }

    /**
     * Assigned at the start of onCreate, so reading it before then throws.
     */
    lateinit var binding: ActivityCitySelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_selection)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        // binding variable id of the view model
        binding.setVariable(4, viewModel)

        setupToolbar(binding.toolbar)

        // The adapter is attached before the tracker is built, and the key provider and details
        // lookup both read the same RecyclerView.
        CityAdapter().apply {
            binding.cityList.adapter = this
            val cityList = binding.cityList
            // Parcelable storage keyed by City lets the selected keys be written to a Bundle, and
            // createSelectSingleAnything allows at most one selected city.
            val selectionTracker = SelectionTracker.Builder(
                "citySelection",
                cityList,
                CityKeyProvider(cityList),
                CityDetailsLookup(cityList),
                StorageStrategy.createParcelableStorage(City::class.java)
            ).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
                .build()
            selectionTracker.addObserver(CitySelectionObserver(selectionTracker, this@CitySelectionActivity))
            // The adapter receives the tracker only after the observer is registered.
            selection = selectionTracker
        }

        observeActivityLiveData(viewModel.navigationEvents, NavigationEventHandler())

        bindToActivity(this@CitySelectionActivity)

        // The auth intent is handled only once, then marked as used
        val cityViewModel = viewModel
        // The marker is put on the activity's own intent, so a later check of this intent skips
        // the auth chain.
        if (!intent.hasExtra("USED_INTENT")) {
            // Each flatMap runs only if the step before it succeeded, and an error at any step
            // skips the rest and goes to MagicLinkErrorHandler. On success, onUserChecked runs on
            // the main thread.
            val authResult = cityViewModel.authRepository.handleIntent(intent).flatMap { cityViewModel.onSignedIn(it) }
                .flatMap { cityViewModel.onEmailChecked(it) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // The subscription is handed to the view model to hold rather than kept by the
            // activity.
            cityViewModel.addDisposable(
                authResult.subscribeBy(onError = MagicLinkErrorHandler(cityViewModel), onSuccess = cityViewModel::onUserChecked)
            )
            intent.putExtra("USED_INTENT", true)
        }

        // The helper is registered as a lifecycle observer, so it follows this activity's
        // lifecycle events.
        lifecycle.addObserver(SnackBarContextHelper(snackBarHandlerLazy, window, binding.root, resources))
    }

    /**
     * Every branch calls finish after acting, so this screen does not stay behind the next one.
     */
    private inner class NavigationEventHandler: ((RegistrationCityViewModel.Event) -> Unit) {
        override fun invoke(event: RegistrationCityViewModel.Event) {
            when (event) {
                is OpenLogin -> {
                    startActivity(WelcomeActivity.createIntent(this@CitySelectionActivity, false, false, event.pendingSnackbar))
                    finish()
                }
                is OpenTerms -> {
                    // The entered email and chosen city travel to the terms screen under the
                    // "user" extra.
                    val user = TermsActivityInput(event.email, event.city)
                    startActivity(Intent(this@CitySelectionActivity, TermsActivity::class.java).putExtra("user", user))
                    finish()
                }
                is Dismiss -> {
                    state.dismiss(this@CitySelectionActivity)
                    finish()
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The default menu handling runs only when the view model returns false for the item id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (viewModel.handleRequest(item.itemId)) true else super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user returns from another screen, not only on
        // first display.
        trackerLazy.showDialog(this@CitySelectionActivity, AnalyticsKeys.CityList)
    }
}
