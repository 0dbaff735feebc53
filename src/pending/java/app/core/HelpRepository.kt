/*
 * Builds the help screens for the overview, the handover or one product from a help configuration.
 * loadScreens picks the topics for the requested type and falls back to an empty list. Each topic
 * then becomes a HelpScreen whose next screens are its children with duplicate ids removed.
 */
package app.core

import com.we.weshare.help.data.HelpApi
import com.we.weshare.help.data.dto.HelpConfigResponse

class HelpRepository(
    override val networkService: NetworkStateProvider,
    val helpApi: HelpApi,
    val configMapper: Mapper<HelpConfigResponse, HelpConfig>
) : HelpScreenSource, NetworkAware {

    var cachedConfig: HelpConfig? = null

    override fun loadScreens(
        helpType: HelpScreenSource.HelpType
    ): Single<List<HelpScreen>> {
        // A non-null cachedConfig skips the network call; otherwise the config is fetched through
        // safeFirebaseCall and mapped on each load.
        val configSingle = cachedConfig?.let { Single.just(it) }
            ?: safeFirebaseCall(helpApi.getConfig())
                .map { configMapper.map(it) }
        return configSingle.map { config ->
            val screens =  when(helpType) {
                HelpScreenSource.HelpType.OVERVIEW -> config.overviewTopics
                HelpScreenSource.HelpType.HANDOVER -> config.handoverTopic
                is HelpScreenSource.HelpType.PRODUCT -> config.products.find {
                    it.id.equals(helpType.id) }
                    ?.let { normalizeTopics(it.topics) }
            } ?: emptyList()
            screens.map { screen ->
                val nextScreen = screen.children
                    ?.let { if (it.isEmpty()) null else it }
                    ?.map {
                        HelpScreen.NextScreen(
                            it.id,
                            null,
                            it.url
                        )
                    }
                // Children that share an id collapse to the first one, so ids a, b, a give a, b.
                HelpScreen(screen.id, screen.title, screen.url, nextScreen?.distinctBy { it.id })
            }
        }
    }

    /**
     * Turns a null or empty topic list into a fresh empty list and returns any other list as it
     * is.
     */
    fun normalizeTopics(topics: List<HelpScreen>?) : List<HelpScreen> {
        return if (topics == null || topics.isEmpty()) {
            emptyList()
        } else {
            topics
        }
    }
}
