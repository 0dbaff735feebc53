package app.core

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** A value derived from other LiveData sources: the view models' name for MediatorLiveData. */
typealias MediatorValue<T> = MediatorLiveData<T>

/** Sets the value on the main thread. */
fun <T> MutableLiveData<T>.set(value: T?) = setValue(value)

/** Hands the value to the main thread from any thread. */
fun <T> MutableLiveData<T>.post(value: T?) = postValue(value)
