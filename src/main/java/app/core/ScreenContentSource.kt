/*
 * Looks up help configuration items for one of a fixed set of screen keys, delivered
 * asynchronously as an RxJava Single.
 */
package app.core

import app.core.HelpConfigItem
import io.reactivex.Single

interface ScreenContentSource {

    /**
     * The key string is a plain constructor parameter, not a property, so it cannot be read back
     * from the constants.
     */
    enum class ScreenKey(key: String) {
        SCREEN_BOTTOMSHEET_JOURNEY_IN_ONGOING(key = "JOURNEY_ONGOING"),
        SCREEN_BOTTOMSHEET_JOURNEY_IN_ONGOING_CHARGING(key = "JOURNEY_ONGOING_CHARGING"),
        SCREEN_BOTTOMSHEET_JOURNEY_IN_RESERVED(key = "JOURNEY_RESERVED"),
        SCREEN_BOTTOMSHEET_JOURNEY_IN_RESERVED_CHARGING(key = "JOURNEY_RESERVED_CHARGING"),
        SCREEN_BOTTOMSHEET_JOURNEY_IN_STOPOVER(key = "JOURNEY_STOPOVER"),
        SCREEN_BOTTOMSHEET_JOURNEY_IN_STOPOVER_CHARGING(key = "JOURNEY_STOPOVER_CHARGING"),
        SCREEN_HELP_FAQ(key = "SCREEN_HELP_FAQ")
    }

    fun loadScreens(
        key: ScreenKey,
    ): Single<List<HelpConfigItem>>
}
