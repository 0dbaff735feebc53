package app.core

import androidx.lifecycle.MutableLiveData

/**
 * LiveData of one-off events (navigation, dialogs) that a view model sends to its screen. The
 * send forms below are the names its callers use; each sets the value on the calling thread.
 */
class EventQueue<T> : MutableLiveData<T>() {
    fun emit(event: T) = setValue(event)

    fun post(event: T) = setValue(event)

    fun accept(event: T) = setValue(event)

    fun send(event: T) = setValue(event)

    fun postEvent(event: T) = setValue(event)
}
