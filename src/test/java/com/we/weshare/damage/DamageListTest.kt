/*
 * Follows the native damage report from a running trip. The test reserves and starts a journey
 * through the app's own RentalApi against LocalBackend, and seeds an older report and an
 * ongoing-trip hint. It then builds each next activity by hand from the intent the last one
 * started: help chip of the rental info sheet, damage list, area picker, report screen. The class
 * runs with native graphics and the DupShadowOs shadow. forgetFileProviderRoots runs both before
 * and after each test.
 */
package com.we.weshare.damage

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.CollectDamageResult
import app.core.RentalRepository
import app.core.VehiclePosition
import com.google.android.material.chip.ChipGroup
import com.we.weshare.R
import com.we.weshare.damage.area.SelectAreaActivity
import com.we.weshare.damage.list.DamageList
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.JourneyIdAndPinRequest
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.DamageEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.SupportEndpoints.Hint
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit

/**
 * The damage report from its opener: in a running trip the rental info sheet shows the
 * report-damage help tag, whose tap opens the list of the journey vehicle's damages; its report
 * button opens the area picker with the journey's report data, whose photo and description reach
 * the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DupShadowOs::class])
class DamageListTest {

    /**
     * The backend is started per test instance and stopped in tearDown.
     */
    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        // setUp runs before the test's signInAgainst, so storage and the camera grant are in place
        // before the app starts.
        joinExternalStorage()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        forgetFileProviderRoots()
    }

    @Test
    fun theReportDamageTagOfATripListsTheVehiclesDamagesAndANewReportReachesTheBackend() {
        // Signing in comes first: the Retrofit below comes from the started app's Koin.
        val koin = signInAgainst(backend)
        val api = koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
        // Reserves vehicle-2 in Berlin. blockingGet waits for the answer, and its data holds the
        // journey id used for the start and in the asserts.
        val journey = api.reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-2", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet().data!!
        // The start request sends "1234", so the backend is given the same PIN.
        backend.account.pin = "1234"
        api.journeyStartFunction(FirebaseData(JourneyIdAndPinRequest(journey.id!!, "1234"))).blockingGet()
        // One earlier report on the driver side, so the list shows one group with a count of one.
        backend.damages.reports["vehicle-2"] = mutableListOf(DamageEndpoints.Report(1, "old-journey", "driver", "Dent", false, 10))
        // The hint the sheet shows during an ongoing trip; the test taps it as the first chip.
        backend.support.hints["onGoing"] = listOf(Hint("Report damage", "damage_tap", reportDamage = true))

        // A bare FragmentActivity hosts RentalInfoFragment alone. commitNow attaches the fragment
        // before the chip group is looked up.
        val sheet = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sheet.supportFragmentManager.beginTransaction().add(android.R.id.content, RentalInfoFragment()).commitNow()
        val chips = sheet.findViewById<ChipGroup>(R.id.helpChipGroup)
        // While no chip is shown, the current journey is fetched again so the sheet learns of the
        // started trip. A failed fetch is dropped, so the next round can try again.
        waitFor {
            (chips.childCount > 0).also { if (!it) koin.get<RentalRepository>().fetchCurrentJourney().onErrorComplete().subscribe() }
        }
        chips.getChildAt(0).performClick()

        val opened = shadowOf(sheet).nextStartedActivity
        assertEquals(DamageActivity::class.java.name, opened.component?.className)
        val list = Robolectric.buildActivity(DamageActivity::class.java, opened).setup().get()
        val rows = list.findViewById<DamageList>(R.id.damageItems)
        // The list loads asynchronously, so the test waits for two rows and a visible report
        // button before reading the first row.
        waitFor { rows.childCount == 2 && list.findViewById<View>(R.id.reportDamageButton).visibility == View.VISIBLE }
        assertEquals("Driver side · 1 damage", (rows.getChildAt(0) as TextView).text.toString())

        list.findViewById<View>(R.id.reportDamageButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = shadowOf(list).nextStartedActivity
        assertEquals(SelectAreaActivity::class.java.name, picker.component?.className)
        // The picker gets the running journey's id and vehicle, plus the per-side counts from the
        // seeded report: "1" on the driver side.
        assertEquals(CollectDamageResult.ReportData(journey.id!!, "vehicle-2"), picker.getParcelableExtra("key_report_data"))
        assertEquals(hashMapOf(VehiclePosition.DRIVER to "1"), picker.getSerializableExtra("key_damage_counts"))

        val area = Robolectric.buildActivity(SelectAreaActivity::class.java, picker).setup().get()
        // The report screen is built from what photographSide returns after the front side is
        // chosen; sendReport then submits the description.
        val report = Robolectric.buildActivity(ReportDamageActivity::class.java, photographSide(area, R.string.damage_area_front)).setup().get()
        sendReport(report, "Scratch on the bumper")

        // The new report is last in vehicle-2's list, after the seeded one.
        val sent = backend.damages.reports.getValue("vehicle-2").last()
        assertEquals(listOf(journey.id, "front", "Scratch on the bumper"), listOf(sent.journeyId, sent.area, sent.description))
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
    }
}
