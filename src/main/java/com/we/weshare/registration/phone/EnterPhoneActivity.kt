/*
 * Hosts the phone-number entry screen: it inflates the data-bound layout, hands it a
 * RegistrationViewModel3 built from the launching intent's parcelable input, and reacts to that
 * model's state stream. A ShowDefaultPrefix state places a country code selector fragment seeded
 * with the prefix. An IdleState makes the shared AppSession navigate onward and then closes the
 * screen. Snack bars are routed through a lifecycle observer tied to the content view. The view
 * model and session are resolved lazily through Koin and exposed as the ActivityObserverHost
 * viewModel and state properties.
 */
package com.we.weshare.registration.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.core.ActivityObserverHost
import app.core.AppSession
import app.core.FragmentAttachListener
import app.core.SnackBarHost
import app.core.RegistrationViewModel3
import app.core.observeActivityLiveData
import app.core.setupToolbarWithDefaults
import com.we.weshare.R
import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment
import com.we.weshare.databinding.ActivityEnterPhoneBinding
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class EnterPhoneActivity : AppCompatActivity(), ActivityObserverHost {

    private lateinit var binding: ActivityEnterPhoneBinding

    private val registrationService by lazy {
        getKoin().rootScope.get<AppSession>()
    }

    /**
     * The view model is built on first access, which is the setVariable call in onCreate, and the
     * Parcelable stored under "enterPhoneActivityInput" in the launching intent becomes its Koin
     * construction parameter.
     */
    private val enterPhoneViewModel by lazy {
        getViewModel<RegistrationViewModel3> {
            parametersOf(
                intent.getParcelableExtra<Parcelable>(
                    "enterPhoneActivityInput"
                )
            )
        }
    }

    private val snackBarHelper by lazy {
        getKoin().rootScope.get<SnackBarHost>()
    }

    override val viewModel get() = enterPhoneViewModel

    override val state get() = registrationService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter_phone)
        binding.lifecycleOwner = this
        // 3 is the data binding id of the layout's view model variable
        binding.setVariable(3, viewModel)

        val toolbar = binding.toolbar
        setupToolbarWithDefaults(toolbar)

        binding.phoneNumberInput.requestFocus()

        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarHelper,
                window,
                binding.content,
                resources,
                true
            )
        )

        // Any state other than the two handled types reaches the else branch and throws
        // NoWhenBranchMatchedException.
        observeActivityLiveData(viewModel.state) { event ->
            when (event) {
                is RegistrationViewModel3.RegistrationState.ShowDefaultPrefix -> {
                    // This listener is registered before the commit below, so it is already in
                    // place when the selector fragment attaches; it is added on every
                    // ShowDefaultPrefix event, even when the fragment already exists.
                    supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 1))
                    val oldFragment =
                        supportFragmentManager.findFragmentByTag("country_code_selector_fragment")
                    // The tag check keeps a single selector: if one is already in the fragment
                    // manager, for example after recreation, no new fragment is added and this
                    // event's prefix is not passed to it.
                    if (oldFragment == null) {
                        supportFragmentManager.commit {
                            val fragment = CountryCodeSelectorFragment()
                            fragment.arguments = Bundle().apply {
                                putString("InitialCode", event.prefix)
                            }
                            replace(
                                R.id.country_code_selector,
                                fragment,
                                "country_code_selector_fragment"
                            )
                        }
                    }
                }
                is RegistrationViewModel3.RegistrationState.IdleState -> {
                    // Navigation is started first, then finish removes this screen so it does not
                    // stay behind the next one.
                    state.navigateAfterSignIn(this)

                    finish()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
