/*
 * Turns the loading flag and the entered mobile number into the submit button's state, with
 * loading checked first.
 */
package app.core

import com.we.weshare.design.view.LoadingFAB

class LoadingStateCombiner: Function2<Boolean, String?, LoadingFAB.State> {
  companion object {
    /**
     * One shared instance; the combiner holds no state.
     */
    val instance = LoadingStateCombiner()
  }

  override fun invoke(isLoading: Boolean, mobileNumber: String?): LoadingFAB.State =
    when {
      isLoading -> LoadingFAB.State.LOADING
      // A blank number such as "  " also disables the button.
      mobileNumber.isNullOrBlank() -> LoadingFAB.State.DISABLED
      else -> LoadingFAB.State.ENABLED
    }
}
