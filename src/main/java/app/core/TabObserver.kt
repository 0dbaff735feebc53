package app.core

import androidx.lifecycle.Observer
import com.we.weshare.triphistory.ui.personal.ContainerActivity

/**
 * Hands the container's loading state to the trip list's view model, whose empty state waits
 * until loading ends.
 */
class TabObserver(private val activity: ContainerActivity, val id: Int) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        activity.sharedViewModel.isFetching.postValue(loading)
    }
}
