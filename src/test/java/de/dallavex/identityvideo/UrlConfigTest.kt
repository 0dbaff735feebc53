/*
 * Checks UrlConfig's static mode and server origin. Each mode has its own Mobile and Vos URLs, and
 * an origin replaces scheme, host and port while the mode's path stays. The settings outlive a
 * test, so tearDown puts back production and no origin.
 */
package de.dallavex.identityvideo

import de.dallavex.identityvideo.network.UrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class UrlConfigTest {

    @After
    fun tearDown() {
        UrlConfig.setMode(UrlConfig.Mode.PRODUCTION)
        UrlConfig.setServerOrigin(null)
    }

    @Test
    fun eachModeHasItsHostsAndPaths() {
        // Both are set here as well, in case another test class left them changed.
        UrlConfig.setServerOrigin(null)
        UrlConfig.setMode(UrlConfig.Mode.PRODUCTION)
        assertEquals("https://vidcheck.example/api/mobClient_ocr/", UrlConfig.Mobile.getEndpointUrl())
        assertEquals("https://verifyhub.example/api/v1/mobile/", UrlConfig.Vos.getEndpointUrl())

        // The mode is read on every call, after the endpoint objects exist.
        UrlConfig.setMode(UrlConfig.Mode.STAGING)
        assertEquals("https://dev01.vidcheck.example/www/api/mobClient_ocr/", UrlConfig.Mobile.getEndpointUrl())
        assertEquals("https://staging.verifyhub.example", UrlConfig.Vos.getHostEndpointUrl())

        UrlConfig.setMode(UrlConfig.Mode.TEST)
        assertEquals("https://integration.verifyhub.example/api/v1/mobile/", UrlConfig.Vos.getEndpointUrl())
        assertEquals("YOUR_TEST_TOKBOX_API_KEY", UrlConfig.getTokBoxApiKey())
    }

    @Test
    fun theOriginSettingStandsForEveryHostAndKeepsTheModesPath() {
        // The origin is set before the mode, and it holds across the mode change that follows.
        UrlConfig.setServerOrigin("http://127.0.0.1:8789")
        UrlConfig.setMode(UrlConfig.Mode.STAGING)
        // Staging's "/www" path stays after the origin; the Vos host URL is the bare origin.
        assertEquals("http://127.0.0.1:8789/www/api/mobClient_ocr/", UrlConfig.Mobile.getEndpointUrl())
        assertEquals("http://127.0.0.1:8789", UrlConfig.Vos.getHostEndpointUrl())

        UrlConfig.setMode(UrlConfig.Mode.PRODUCTION)
        assertEquals("http://127.0.0.1:8789/api/v1/mobile/", UrlConfig.Vos.getEndpointUrl())

        // Empty: the hosts UrlConfig names.
        UrlConfig.setServerOrigin("")
        assertEquals("https://vidcheck.example/api/mobClient_ocr/", UrlConfig.Mobile.getEndpointUrl())
    }
}
