package app.core

import io.reactivex.Completable

// TEMP placeholder for the account helper's PinRepository; the deep link needs resetPin(token).
interface PinRepository {
    fun resetPin(token: String): Completable
}
