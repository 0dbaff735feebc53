package app.core

class IsLoggedIn(private val authRepository: ExternalLinkHandler) {
    /**
     * isEnabled is read when this is called, not when the result is collected.
     */
    fun isAuthenticated(): StateFlowSource<Boolean> {
        return StateFlowSource.just(authRepository.isEnabled())
    }
}
