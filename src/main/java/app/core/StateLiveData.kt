package app.core

import androidx.lifecycle.MutableLiveData

/** A view model's state for its screen, set with post; it may start with a value. */
class StateLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun post(value: T) = setValue(value)
}
