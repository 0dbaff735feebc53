package app.core

import androidx.appcompat.app.AppCompatActivity

interface ActivityObserverHost {

    val state: AppSession

    val viewModel: StartNavigation

    object Binder2 {

        fun bindToActivity(host: ActivityObserverHost, activity: AppCompatActivity) {
            // The activity is both the owner of the observation and an argument to the observer.
            host.viewModel.events().observe(activity, NavigationObserver(host, activity))
        }

    }

}
