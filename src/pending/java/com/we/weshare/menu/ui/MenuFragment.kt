package com.we.weshare.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.d
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.AppSession
import app.core.FeatureConfigService
import app.core.FragmentMenuBinding
import app.core.MainMenuViewModel
import app.core.SnackBarHost
import com.google.firebase.analytics.FirebaseAnalytics
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MenuFragment : Fragment() {

  private lateinit var binding: FragmentMenuBinding
  private var dialog: d? = null
  private val viewModel: MainMenuViewModel by viewModel()
  private val appInfoProvider: AppSession by inject()
  private val snackBarConfig: SnackBarHost by inject()
  private val analytics: FirebaseAnalytics by inject()
  private val coreService: FeatureConfigService by inject()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false)
    // Lets LiveData expressions in the layout update while this fragment is active.
    binding.lifecycleOwner = this
    binding.viewModel = viewModel
    lifecycle.addObserver(
        SnackBarContextHelper(
            snackBarConfig, requireActivity().window, binding.root, resources
        )
    )
    return binding.root
  }

  override fun onStop() {
    super.onStop()
    // Dismissed and cleared on stop so the dialog does not outlive the visible fragment or keep a
    // reference to it.
    dialog?.dismiss()
    dialog = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observed with viewLifecycleOwner so the observer is removed when the view is destroyed and
    // is not added twice when the view is recreated.
    viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
      when (event) {

        // GoToMap carries no data, so no arguments are passed.
        NavigationEvent.GoToMap   -> navigate(this, R.id.action_menuFragment_to_mapFragment, null)

        is NavigationEvent.GoToDeviceDetail -> navigate(this, R.id.action_menuFragment_to_deviceFragment, from(event))

        is NavigationEvent.GoToDeviceMap    -> navigate(this, R.id.action_menuFragment_to_deviceMapFragment, event.args())

        is NavigationEvent.ShowDialog       -> event.dialog.showAndBlur(parentFragmentManager)
      }

    }

  }
  companion object { private const val DEFAULT_VALUE = 0 }
}
