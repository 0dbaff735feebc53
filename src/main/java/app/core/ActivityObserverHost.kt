/*
 * Connects the view model's events to a NavigationObserver built from this host and the given
 * activity.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity

interface ActivityObserverHost {

    val state: AppSession

    val viewModel: StartNavigation

    fun bindToActivity(activity: AppCompatActivity) {
        viewModel.events().observe(activity, NavigationObserver(this, activity))
    }

}
