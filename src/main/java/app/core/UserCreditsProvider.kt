package app.core

import io.reactivex.Single

/**
 * Provides the user's credits.
 */
interface UserCreditsProvider {

    fun getUserCredits(): Single<UserCredits>
}
