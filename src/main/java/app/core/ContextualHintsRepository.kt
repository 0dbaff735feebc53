package app.core

import app.core.ScreenContentSource.ScreenKey
import com.we.weshare.help.data.HelpApi
import com.we.weshare.help.data.dto.HelpConfigResponse
import io.reactivex.Single

/**
 * The contextual help tags of each screen from support/getContextualHints, fetched on each load;
 * a screen the server sends no list for gets none. Offline, the load fails with
 * NoNetworkException.
 */
class ContextualHintsRepository(
    override val networkService: NetworkStateProvider,
    private val helpApi: HelpApi,
    private val itemMapper: Converter3<Any?, Any?>,
) : ScreenContentSource, NetworkAware {

    override fun loadScreens(key: ScreenKey): Single<List<HelpConfigItem>> =
        safeFirebaseCall(helpApi.getConfig()).map { config ->
            itemsOf(config, key).orEmpty().map { itemMapper.convert(it) as HelpConfigItem }
        }

    private fun itemsOf(config: HelpConfigResponse, key: ScreenKey) = when (key) {
        ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_ONGOING -> config.onGoing
        ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_ONGOING_CHARGING -> config.onGoingCharging
        ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_RESERVED -> config.reserved
        ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_RESERVED_CHARGING -> config.reservedCharging
        ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_STOPOVER -> config.stopOver
        ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_STOPOVER_CHARGING -> config.stopOverCharging
        ScreenKey.SCREEN_HELP_FAQ -> config.helpFaq
    }
}
