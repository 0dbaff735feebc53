package app.core

import android.view.inputmethod.InputMethodManager
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.we.weshare.pin.enter.EnterPinActivity

/**
 * The complete PIN of the entry screen (the PinEntryEditText.a case of DispatchListener,
 * src/pending). The field is disabled before the PIN is handed to the view model, so no further
 * input reaches it while the PIN is processed.
 */
class PinEnteredListener(
    private val activity: EnterPinActivity,
    private val binding: ActivityEnterPinBinding,
    private val kind: Int,
) : PinEntryEditText.OnPinEnteredListener {
    override fun onPinEntered(sequence: CharSequence) {
        val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
        inputMethodManager.showSoftInput(binding.pinInput, 1)
        binding.pinInput.isEnabled = false
        activity.viewModel.submitPin(sequence.toString())
    }
}
