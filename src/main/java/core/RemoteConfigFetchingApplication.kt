package core

import app.core.ScreenStateHolder

/**
 * An application that fetches Remote Config before it starts; screens opened from outside (deep
 * links) wait on its state.
 */
interface RemoteConfigFetchingApplication {
    fun screenStateHolder(): ScreenStateHolder
}
