package app.core

import app.core.ya6

/**
 * Provides the user's credits.
 */
interface UserCreditsProvider {

    fun getUserCredits(): ya6<UserCredits>
}
