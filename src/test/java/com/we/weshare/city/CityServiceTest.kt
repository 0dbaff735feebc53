package com.we.weshare.city

import com.we.weshare.atStart
import android.os.Looper
import app.core.CityService
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.localbackend.CityEndpoints
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app starts as on a phone; its CityService loads the cities the local backend serves (cloud
 * getCities) and, until the user picks one, answers for the Remote Config default city.
 */
@RunWith(RobolectricTestRunner::class)
class CityServiceTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theCitiesComeFromTheBackendAndTheDefaultCityStandsForAnUnselectedOne() {
        backend.cities.cities += CityEndpoints.City("hamburg", "Hamburg", "Germany", 53.55, 9.99, 15000.0)
        atStart { it.get<FeatureConfigService>().setValue(RemoteConfigKey.CLOUD_BASE_URL.key, "${backend.baseUrl}/cloud/") }
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get().koin
        val cityService = koin.get<CityService>()

        val observer = cityService.getCities().test()
        while (observer.valueCount() == 0 && observer.errorCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val cities = observer.values().single()
        assertEquals(listOf("Berlin", "Hamburg"), cities.map { it.cityName })
        assertEquals(53.55, cities[1].midpoint.latitude, 0.0)

        // getLanguage is the city's terms link: berlin_city_id's city until one is selected.
        assertEquals("${backend.baseUrl}/legal/berlin/terms", cityService.getLanguage())
        cityService.setSelectedCity(cities[1])
        assertEquals("${backend.baseUrl}/legal/hamburg/terms", cityService.getLanguage())
    }
}
