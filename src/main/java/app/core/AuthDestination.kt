/*
 * Lists the authentication destinations as a closed set; PinReset and B2bSignUp each carry a token
 * string, and every other destination is a singleton object.
 */
package app.core

sealed class AuthDestination {
    object Splash : AuthDestination()
    object Register : AuthDestination()
    object Login : AuthDestination()
    object Welcome : AuthDestination()
    object Onboarding : AuthDestination()
    object Help : AuthDestination()
    data class PinReset(val token: String) : AuthDestination()
    data class B2bSignUp(val token: String) : AuthDestination()
    object TermsOfUse : AuthDestination()
    object Settings2: AuthDestination()
}
