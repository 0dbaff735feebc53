package app.core

import io.reactivex.Completable

/** Adds a business profile to the signed-in user's account from an invitation's token. */
interface B2bProfileDataSource {
    fun createBusinessProfile(name: String): Completable
}

/** The name the view model factory gives [B2bProfileDataSource]. */
typealias CreateBusinessProfileUseCase = B2bProfileDataSource
