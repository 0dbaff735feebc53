package app.core

import androidx.lifecycle.MutableLiveData

/** Sets the value on the main thread. */
fun <T> MutableLiveData<T>.set(value: T?) = setValue(value)

/** Hands the value to the main thread from any thread. */
fun <T> MutableLiveData<T>.post(value: T?) = postValue(value)
