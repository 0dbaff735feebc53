package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.arch.core.util.Function

/**
 * Emits mapper's result for each value of source.
 */
fun <T, R> mapLiveData(source: LiveData<T>, mapper: Function<in T, out R>): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(source) { result.value = mapper.apply(it) }
    return result
}

/**
 * Emits mapFunction of both sources' latest values once each source has given one.
 */
fun <A, B, R> combineLiveData(liveDataA: LiveData<A>, liveDataB: LiveData<B>, mapFunction: (A, B) -> R): LiveData<R> {
    val mediator = MediatorLiveData<R>()
    fun update() {
        val a = liveDataA.value
        val b = liveDataB.value
        if (a != null && b != null) mediator.value = mapFunction(a, b)
    }
    mediator.addSource(liveDataA) { update() }
    mediator.addSource(liveDataB) { update() }
    return mediator
}
