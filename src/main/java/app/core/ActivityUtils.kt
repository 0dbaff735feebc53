package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.we.weshare.R
import com.we.weshare.design.view.WeShareCollapsingAppBar

/**
 * The screen helpers of app/core/AppUtils.java (src/pending) in the extension form the screens
 * call: slide transitions, the collapsing app bar's toolbar as action bar, LiveData observed for
 * the activity's lifecycle.
 */
fun AppCompatActivity.slideInRight() = overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_half)

fun AppCompatActivity.slideInLeft() = overridePendingTransition(R.anim.slide_in_left_half, R.anim.slide_out_right)

/** The up arrow stays off; the toolbar's navigation icon goes back. */
fun AppCompatActivity.setupCollapsingToolbar(appBar: WeShareCollapsingAppBar, showHomeIcon: Boolean = true) {
    setSupportActionBar(appBar.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
    supportActionBar?.setDisplayShowHomeEnabled(showHomeIcon)
    appBar.toolbar.setNavigationOnClickListener { onBackPressed() }
}

fun <T> AppCompatActivity.observeActivityLiveData(liveData: LiveData<T>, callback: (T) -> Unit) {
    liveData.observe(this, Observer { callback(it) })
}
