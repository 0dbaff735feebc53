/*
 * Checks that the document selection screen offers the identity documents from an order's document
 * list. The test adds an order to AutoIdentBackend, builds FragmentHolderActivity, fetches the
 * list through AutoServiceProvider, stores the mapped list in the document repository, then opens
 * the selection screen and reads its spinner.
 */
package de.dallavex.auto

import android.app.Application
import android.os.Looper
import android.widget.Spinner
import de.dallavex.auto.dependency.MainDependency
import de.dallavex.auto.localbackend.AutoIdentBackend
import de.dallavex.auto.localbackend.AutoIdentBackend.Country
import de.dallavex.auto.localbackend.AutoIdentBackend.DocumentKind
import de.dallavex.auto.localbackend.AutoIdentBackend.RequiredDocument
import de.dallavex.auto.models.documents.RequiredDocumentBLModel
import de.dallavex.auto.modules.Network.AutoServiceProvider
import de.dallavex.auto.ui.FragmentHolderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The document step of the flow offers the identity documents of the order's document list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentSelectionTest {

    /**
     * Each test instance starts its own backend, which tearDown stops.
     */
    private val backend = AutoIdentBackend().start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theDocumentChoiceLeavesOutTheDriversLicence() {
        val order = backend.addOrder("ORDER-0000000201", listOf(
            RequiredDocument(DocumentKind.DRIVERS_LICENCE, listOf(Country("DE"))),
            RequiredDocument(DocumentKind.ID_CARD, listOf(Country("DE"))),
            RequiredDocument(DocumentKind.CUSTOM, listOf(Country("DE")), label = "Residence card")))
        val flow = Robolectric.buildActivity(FragmentHolderActivity::class.java).setup().get()

        // execute() makes the request on the test thread, so the list is in hand before the next
        // line runs.
        val list = AutoServiceProvider(flow).service.getDocumentList(order.orderId).execute().body()
        // The list goes into the repository before the selection screen opens, and the screen's
        // spinner entries are read only after that.
        MainDependency.getDependency().repository.docRepository.putRequiredDocuments(RequiredDocumentBLModel.map(list))
        flow.navigator.openDocumentSelection()
        shadowOf(Looper.getMainLooper()).idle()

        val spinner = flow.findViewById<Spinner>(R.id.type_selection_spinner)
        // Only entries from index 1 onward are compared. The set ignores their order.
        val offered = (1 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }.toSet()
        // The drivers licence must be absent; the custom document shows its label, "Residence
        // card".
        assertEquals(setOf(flow.getString(R.string.id_card), "Residence card"), offered)
    }
}
