package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes [liveData] for this owner's lifetime: the screens' short form of LiveData.observe. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, onChanged: (T) -> Unit) =
    liveData.observe(this) { onChanged(it) }
