package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The mobilize dialog's state that the map's dialogs handler shows (MobilizeStateObserver). */
interface MobilizeStateManager {
    fun stateChanges(): LiveData<MobilizationType>

    /** Hides the dialog. */
    fun reset()

    /** Drops a shown outcome (an error), hiding the dialog. */
    fun clearOutcome()
}

enum class MobilizationType { Prompt, Error, SecondError, Hide }

/** Holds the mobilize state for the map screen; it starts hidden. */
class MobilizeStateStore : MobilizeStateManager {
    private val state = MutableLiveData(MobilizationType.Hide)

    override fun stateChanges(): LiveData<MobilizationType> = state

    override fun reset() = state.postValue(MobilizationType.Hide)

    override fun clearOutcome() = state.postValue(MobilizationType.Hide)
}
