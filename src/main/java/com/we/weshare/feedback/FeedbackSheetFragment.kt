/*
 * Shows trip feedback in a bottom sheet whose layout is bound to a FeedbackViewModel built from
 * two arguments. After inflation, onViewCreated sets up the sheet behavior. It then hands rank
 * checks, button focus and feedbackState events to listener objects that hold the fragment.
 */
package com.we.weshare.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.FeedbackScreenConfig
import app.core.FeedbackSheetCheckListener
import app.core.FocusDispatcher
import app.core.FragmentFeedbackBottomSheetBinding
import app.core.ObserverDispatcher2
import app.core.TripFeedback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.we.weshare.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeedbackSheetFragment : Fragment() {

  lateinit var binding: FragmentFeedbackBottomSheetBinding
  var bottomSheetBehavior: BottomSheetBehavior<View>? = null
  var pendingShow = false
  /**
   * Both parcelables must be in the arguments under these keys, or the !! throws when the view
   * model is first read in onCreateView.
   */
  val viewModel: FeedbackViewModel by viewModel {
    val feedback: TripFeedback = requireArguments().getParcelable("feedback_data")!!
    val screenConfig: FeedbackScreenConfig = requireArguments().getParcelable("feedback_screen_config")!!
    parametersOf(feedback, screenConfig)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate<FragmentFeedbackBottomSheetBinding>(
        inflater,
        R.layout.fragment_feedback_bottom_sheet,
        container,
        false
      ).apply {
        // generated binding id of the view model variable
        setVariable(3, viewModel)
        // Lets the bound LiveData update the views and stop with the view lifecycle rather than
        // the fragment's.
        lifecycleOwner = viewLifecycleOwner
      }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Throws if the container's layout params carry no BottomSheetBehavior.
    val behavior = BottomSheetBehavior.from<View>(binding.sheetContainer)
    behavior.state = 3
    bottomSheetBehavior = behavior

    binding.rankGroup.setOnCheckedChangeListener(FeedbackSheetCheckListener(this))

    binding.acceptButtonContainer.setOnFocusChangeListener(FocusDispatcher(this, 2))

    // Observed with the fragment's view lifecycle as lifecycle owner.
    viewModel.feedbackState.observe(viewLifecycleOwner, ObserverDispatcher2(this, 8))

  }

  companion object

}
