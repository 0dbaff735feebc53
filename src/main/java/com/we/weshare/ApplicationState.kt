package com.we.weshare

import androidx.lifecycle.MutableLiveData
import app.core.ScreenStateHolder.LoadState

/**
 * The application's load state: observed as LiveData by screens, and through [addListener] and
 * [currentState] by services that have no lifecycle owner.
 */
class ApplicationState : MutableLiveData<LoadState>(LoadState.INIT) {

    fun addListener(listener: (LoadState) -> Unit) {
        observeForever { state -> listener(state) }
    }

    fun currentState(): LoadState? = value
}
