/*
 * Applies CaseFunction case 6 to a user and a journey waiting on its booking, then checks the mail
 * body's arguments. The first JourneyServices proxy answers every call with a fixed date string;
 * the other two answer null.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.account.data.UserDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** The e-mail damage report's booking label (CaseFunction case 6): a booked journey is "RX". */
class DamageMailReportRuleTest {

    private inline fun <reified T> answering(value: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> value } as T

    @Test
    fun aBookedJourneyWithoutVehicleIsReportedAsRxWithoutPlate() {
        val services = JourneyServices(answering("17.12.2026 10:00"), answering(null), answering(null))
        val report = CaseFunction<Pair<UserDetails, Journey>, DamageReport>(services, 6)
            .apply(UserDetails(firstName = "Anna", lastName = "Muster") to Journey(status = Journey.JourneyStatus.ON_BOOK_WAITING))
        // The arguments in order are: null where there is no plate, the joined first and last
        // name, the date from the first proxy, and RX for the booked status.
        assertEquals(TextResource.Resource(R.string.report_damage_mail, listOf(null, "Anna Muster", "17.12.2026 10:00", "RX") as List<Any>), report.body)
    }
}
