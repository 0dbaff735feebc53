/*
 * Exercises the price-package selector against a local backend that the app is signed in to, with
 * a fresh sign-in in every test. The helper book reserves a vehicle through the journey Retrofit
 * and waits until the journey reaches the app's journey stream, so the selector starts with a
 * running journey. The tests check three outcomes. An expired package held in the booking state
 * falls back to the minute rate. A package the backend refuses leaves the state and the events
 * untouched. A package tapped in the Compose sheet is booked at the backend, stored in the state
 * holder and schedules its expiry notification.
 */
package com.we.weshare.pricepackages

import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.core.ActionStateSource
import app.core.BasePackageSelectorViewModel
import app.core.BookingState
import app.core.MutableObservableState
import app.core.Mileage
import app.core.PackageSelectorViewModel
import app.core.PricePackageItem
import app.core.StateHolder
import app.core.PriceState
import app.core.RentalRepository
import com.we.weshare.R
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.pricepackages.selector.ChoosePackageFragment
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/** The package selector offers the booked vehicle's packages; the one chosen is booked for the journey. */
@RunWith(RobolectricTestRunner::class)
class PackageSelectorTest {

    /**
     * Built and started for each test, because JUnit creates a new instance of the class for every
     * test method; tearDown stops it again.
     */
    private val backend = LocalBackend(0).start()

    /**
     * Stops the global Koin context that each test's signInAgainst call set up, so the next test
     * can start its own, and then shuts the backend down.
     */
    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Flattens the semantics tree in pre-order, with each node before its children; a leaf gives
     * just itself.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Collects the Text property strings of the node and all its descendants; orEmpty makes nodes
     * without text add nothing, so a button whose label sits in a child node still counts as
     * showing it.
     */
    private fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Invokes the first clickable node in pre-order whose subtree shows the text, so a clickable
     * container wins over a clickable child inside it; first throws when nothing matches, which
     * fails the test.
     */
    private fun tap(root: SemanticsNode, text: String) =
        nodes(root).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * The pricing handed to the view model as its first Koin parameter and to the fragment as
     * KEY_PRICING; here it is only opaque input.
     */
    private val price = PriceState.Price("€29.00", "€0.29", "€0.19", "€1.00", 100, "€0.29", false, false, 0.29, 1.0)

    @Test
    fun anExpiredPackageIsOfferedAsTheMinuteRate() {
        val koin = signInAgainst(backend)
        // Its expiryDateTime lies in the past.
        val expired = PricePackageItem("pkg-3h", 19.0, "EUR", 180, "3 hours", "2020-01-01T00:00:00.000Z", null, Mileage(100, 0.29))
        // Placed in the booking state before the view model is resolved, so the selector starts
        // with it as the current selection.
        koin.get<StateHolder>().apply(BookingState.Package(expired))

        val selector = koin.get<PackageSelectorViewModel> { parametersOf(price, false) }
        // The selection is read only after the package list has loaded, so the assertion sees it
        // as it stands once packages are known.
        waitFor { selector.uiState.value.availablePackages.isNotEmpty() }

        // The expired package is not kept: the selection equals a plain minute-rate booking.
        assertEquals(BookingState.Minutes(), selector.uiState.value.selectedPackage)
    }

    /** The journey's vehicle (an e-Golf) has no 1-day package: the booking fails and the sheet stays. */
    @Test
    fun aPackageTheBackendRefusesIsNeitherAppliedNorClosesTheSheet() {
        val koin = signInAgainst(backend)
        val journey = book(koin, "vehicle-2")
        val selector = koin.get<PackageSelectorViewModel> { parametersOf(price, false) }
        val events = mutableListOf<BasePackageSelectorViewModel.Event>()
        // Records every event emitted from here on; the empty list at the end shows that none
        // fired.
        selector.events.observeForever { events += it }
        val oneDay = PricePackageItem("pkg-1d", 59.0, "EUR", 1440, "1 day", null, null, Mileage(200, 0.29))
        (selector.uiState as MutableObservableState).let { it.value = it.value.copy(selectedPackage = BookingState.Package(oneDay)) }

        // Submits the selection that was written straight into the state, bypassing the sheet's
        // UI.
        selector.submitSelectedPackage()
        // isUpdating turns false once the request is over, whatever its outcome, so the checks
        // below run after it.
        waitFor { !selector.uiState.value.isUpdating }

        assertNull(backend.pricePackages.chosen[journey])
        assertNull(koin.get<StateHolder>().getId())
        assertEquals(emptyList<Any>(), events)
    }

    /** Books [vehicle] and waits until the app's journey bus carries the journey; gives its id. */
    private fun book(koin: org.koin.core.Koin, vehicle: String): String {
        // Reserves through the Retrofit instance that the app resolves under the "/journey/"
        // qualifier; blockingGet waits for the answer, and data!! fails the test if the body has
        // none.
        val journey = koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest(vehicle, "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet().data!!
        // The test observer is attached before the fetch starts, so a journey that the fetch
        // publishes is not missed.
        val bus = koin.get<ActionStateSource>().journeyObservable().test()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        // The wait ends as soon as any recorded value carries this journey's id.
        waitFor { bus.values().any { it.id == journey.id } }
        return journey.id!!
    }

    @Test
    fun theSelectorListsTheVehiclesPackagesAndBooksTheChosenOneForTheJourney() {
        val koin = signInAgainst(backend)
        val journey = book(koin, "vehicle-1")

        // A bare FragmentActivity hosts the sheet; setup() creates, starts and resumes it.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val selector = ChoosePackageFragment().apply {
            arguments = bundleOf("KEY_PRICING" to price,
                "KEY_FROM_RESERVE_BUTTON" to false)
        }
        // Added with a tag and pushed on the back stack under the same name; the disappearance of
        // the tag later shows that the sheet closed.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, selector, "packageSelectorSheet")
            .addToBackStack("packageSelectorSheet").commit()
        // Runs the queued commit and the first composition on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val compose = selector.requireView().findViewById<ComposeView>(R.id.composeView)
        // A lambda rather than a value, so every lookup reads the semantics root afresh and sees
        // the tree after recomposition.
        val root = { (compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
        // Both labels come from the backend's packages for vehicle-1.
        waitFor { texts(root()).containsAll(listOf("3 hours", "1 day")) }

        tap(root(), "1 day")
        // Lets the tap recompose first, so the confirm button submits the 1-day package.
        shadowOf(Looper.getMainLooper()).idle()
        tap(root(), screen.getString(R.string.pricing_package_confirm))

        waitFor { backend.pricePackages.chosen[journey] == "pkg-1d" }
        waitFor { screen.supportFragmentManager.findFragmentByTag("packageSelectorSheet") == null }
        // The chosen package id also reached the app's state holder.
        assertEquals("pkg-1d", koin.get<StateHolder>().getId())
        // The package's expiry notification waits for its expiry, a day from now.
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication()) as WorkManagerImpl
        // single() fails unless exactly one work item was enqueued under this unique name.
        val expired = workManager.getWorkInfosForUniqueWork("PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG").get().single()
        // The initial delay is stored in milliseconds; converted to minutes, a full day is 1440.
        val delay = TimeUnit.MILLISECONDS.toMinutes(workManager.workDatabase.workSpecDao().getWorkSpec(expired.id.toString())!!.initialDelay)
        // An expiry exactly one day after enqueueing gives 1440; the lower bound tolerates up to
        // ten minutes passing between the expiry being set and the work being enqueued.
        assertTrue(delay in 1430..1440)
    }
}
