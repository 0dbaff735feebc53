/*
 * Sets the default locale, builds the formatter through forLocale, and checks its text for given
 * distances in metres. The saved locale is restored after each test so other tests see the
 * original default.
 */
package com.we.weshare.rental

import app.core.DistanceFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** The distance to a vehicle as the list shows it: metric, or imperial in the countries that use it. */
class DistanceFormatterTest {

    /**
     * Captured when the test instance is constructed, before any test changes the default.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun metricShowsMetresUpToOneKilometreThenKilometres() {
        Locale.setDefault(Locale.UK)
        val formatter = DistanceFormatter.forLocale()
        assertEquals("1000 m", formatter.format(1000))
        // The boundary in metres: 1000 still reads "1000 m", and one metre more switches to
        // kilometres as "1.0 km".
        assertEquals("1.0 km", formatter.format(1001))
        assertEquals("2.5 km", formatter.format(2500))
    }

    @Test
    fun imperialShowsFeetYardsAboutAMileAndMiles() {
        Locale.setDefault(Locale.US)
        val formatter = DistanceFormatter.forLocale()
        // The same metre inputs are shown in imperial units: 50 gives feet and 1000 gives yards,
        // while 1500 rounds to a whole mile and 3000 to 1.9 miles.
        assertEquals("164 feet", formatter.format(50))
        assertEquals("1094 yards", formatter.format(1000))
        assertEquals("1 mile", formatter.format(1500))
        assertEquals("1.9 miles", formatter.format(3000))
    }
}
