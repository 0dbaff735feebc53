/*
 * Flow collector whose onSubscription and emit both throw NullPointerException on every call.
 */
package app.core

class SharedFlowSubscriptionCollector<T> : kotlinx.coroutines.flow.FlowCollector<T> {

    suspend fun onSubscription() {
        throw NullPointerException()
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }

}
