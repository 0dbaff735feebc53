package app.core

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import com.we.weshare.R
import com.we.weshare.design.view.WeShareCollapsingAppBar

/**
 * The screen helpers of app/core/AppUtils.java (src/pending) in the extension form the screens
 * call: slide transitions, the collapsing app bar's toolbar as action bar, LiveData observed for
 * the activity's or fragment's lifecycle.
 */
fun AppCompatActivity.slideInRight() = overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_half)

fun AppCompatActivity.slideInLeft() = overridePendingTransition(R.anim.slide_in_left_half, R.anim.slide_out_right)

/** The map's bottom sheets slide in and out at the bottom, on push and pop alike. */
fun FragmentTransaction.withBottomSlideAnimation(): FragmentTransaction = setCustomAnimations(
    R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)

fun <T> AppCompatActivity.observeActivityLiveData(liveData: LiveData<T>, callback: (T) -> Unit) =
    observe(liveData, callback)

/** Observed for the fragment's own lifecycle, not its view's. */
fun <T> Fragment.observeFragmentLiveData(liveData: LiveData<T>, callback: (T) -> Unit) =
    observe(liveData, callback)

/**
 * Hides the keyboard of the focused view (BindingAdapters.hideKeyboard, src/pending, waits for the
 * animation library); false when no view has the focus.
 */
fun AppCompatActivity.hideKeyboard(showFlags: Int = 0): Boolean {
    val view = currentFocus ?: return false
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(view.windowToken, showFlags)
}

/** An error message from a string resource, formatted with [args] (AppUtils.logError). */
fun logError(host: SnackBarHost, title: Int, vararg args: Any) =
    host.showFormattedMessage(title, MessageLevel.ERROR, *args)
