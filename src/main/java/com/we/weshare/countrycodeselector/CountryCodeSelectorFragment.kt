/*
 * Shows a country flag bound to a FlagViewModel and lets the user replace it with a code picked in
 * CountryCodeSelectionActivity. onCreate registers the result launcher. onViewCreated restores the
 * starting code and observes the view model, whose ShowCountrySelectionIntent launches the
 * activity. A code returned with RESULT_OK goes through applyCode, which records it in
 * initialCode, selects it in the view model and passes it to listener. initialCode is written to
 * the saved state so a recreated fragment shows the same code.
 */
package com.we.weshare.countrycodeselector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.FlagViewModel
import app.core.ActivityResultRegistryProvider
import com.we.weshare.R
import com.we.weshare.countrycodeselector.country.CountryCodeSelectionActivity
import com.we.weshare.databinding.FragmentCountryCodeSelectorBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountryCodeSelectorFragment : Fragment() {

    lateinit var binding: FragmentCountryCodeSelectorBinding
    private val registryProvider by inject<ActivityResultRegistryProvider>()
    private val viewModel by viewModel<FlagViewModel>()
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * The last applied code; it stays null until a code arrives from saved state, arguments or an
     * activity result.
     */
    private var initialCode: String? = null

    /**
     * Set by the owner to hear about each applied code; when it is null, codes still reach the
     * view model.
     */
    var listener: OnCodeSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration happens in onCreate because AndroidX only allows registerForActivityResult
        // while the fragment is being created, so the launcher exists before the view model can
        // ask for the activity.
        val provider = registryProvider
        // When the host object does not own a registry, the activity's registry is used instead.
        val hostRegistry: ActivityResultRegistry = if (host is ActivityResultRegistryOwner) {
            (host as ActivityResultRegistryOwner).activityResultRegistry
        } else {
            requireActivity().activityResultRegistry
        }
        // A registry supplied by the provider takes precedence over the host's own
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            provider.activityResultRegistry() ?: hostRegistry,
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data?.hasExtra(ResultKey) == true) {
                // Cancelled results, results without the key and a null extra are all ignored, so
                // the current code stays as it was.
                result.data?.getStringExtra(ResultKey)?.let { applyCode(it) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentCountryCodeSelectorBinding>(
            inflater,
            R.layout.fragment_country_code_selector,
            container,
            false,
        ).apply {
            lifecycleOwner = this@CountryCodeSelectorFragment
            // Exposes this fragment's view model to the layout's binding expressions.
            viewModel = this@CountryCodeSelectorFragment.viewModel
        }

        return binding.root
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putString accepts null, so a fragment with no code yet saves null, and on restore it
        // falls back to its arguments.
        outState.putString(InitialCode, initialCode)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over arguments. If the arguments held "A" and the user then picked "B",
        // a recreated fragment shows "B" rather than reverting to "A".
        val savedCode = savedInstanceState?.getString(InitialCode)
        if (savedCode != null) {
            initialCode = savedCode
        } else {
            arguments?.let { initialCode = it.getString(InitialCode) }
        }
        // Applying the starting code also calls listener, so the owner hears the initial value as
        // well as later picks.
        initialCode?.let(::applyCode)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, which
        // avoids touching a dead view.
        viewModel.stateChannel.observe(viewLifecycleOwner) { data ->
            when (data) {
                is FlagViewModel.ShowCountrySelectionIntent -> openCountrySelection()
                FlagViewModel.CloseFlagSelectorIntent -> closeFlagSelector()
                FlagViewModel.FlagState.Empty -> Unit
            }
        }

        initialCode?.let { viewModel.selectFlag(it) }
    }

    private fun closeFlagSelector() {
    }

    private fun openCountrySelection() {
        val intent = Intent(requireContext(), CountryCodeSelectionActivity::class.java)
        // The chosen code comes back through the callback registered in onCreate.
        activityResultLauncher.launch(intent)
    }


    /**
     * Every new code takes this single path: it is stored for saving, shown by the view model,
     * then reported to listener.
     */
    private fun applyCode(code: String) {
        this.initialCode = code
        viewModel.selectFlag(code)
        listener?.onCodeSelected(code)
    }

    companion object {
        /**
         * The same key is read from both the fragment arguments and the saved instance state.
         */
        private const val InitialCode = "InitialCode"
        /**
         * The name of the extra that the selection activity's result must use for the chosen code.
         */
        private const val ResultKey = "result_key"
    }


    interface OnCodeSelectedListener {
        /**
         * The parameter is nullable, though applyCode only ever passes non-null strings.
         */
        fun onCodeSelected(code: String?)
    }
}
