package app.core

import androidx.lifecycle.MutableLiveData

/** A view model's observable value: the view models' name for MutableLiveData. */
typealias LiveValue<T> = MutableLiveData<T>
