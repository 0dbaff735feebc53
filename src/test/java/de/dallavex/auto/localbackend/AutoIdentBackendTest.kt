package de.dallavex.auto.localbackend

import android.app.Application
import de.dallavex.auto.localbackend.AutoIdentBackend.Country
import de.dallavex.auto.localbackend.AutoIdentBackend.DocumentKind
import de.dallavex.auto.localbackend.AutoIdentBackend.RequiredDocument
import de.dallavex.auto.modules.Network.AutoServiceProvider
import de.dallavex.auto.startOrderService
import de.dallavex.auto.modules.Network.Models.CheckStatusRequest
import de.dallavex.auto.modules.Network.Models.NorrilinFlowSaveDataRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

/** The flow's AutoService, built by AutoServiceProvider on autoid_base_url, against the stand-in on 127.0.0.1:8788. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoIdentBackendTest {

    private val backend = startOrderService()
    private val service = AutoServiceProvider(RuntimeEnvironment.getApplication()).service

    @After
    fun tearDown() = backend.stop()

    private fun jpeg(): String {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out)
        return Base64.getMimeEncoder().encodeToString(out.toByteArray())
    }

    @Test
    fun getOrderHandsOverTheSeededOrderAndItsDocuments() {
        val order = backend.addOrder("ORDER-0000000001", listOf(
            RequiredDocument(DocumentKind.ID_CARD, listOf(Country("DE")), pages = 2),
            RequiredDocument(DocumentKind.DRIVERS_LICENCE, listOf(Country("DE"), Country("AT", prio = 2)))))

        val response = service.doGetOrder(order.orderId).execute().body()!!
        response.decryptDocInstance()
        assertEquals(order.token, response.token)
        assertNull(response.idnowToken)
        assertEquals(order.identityInstance!!.id, response.docInstances.idInstanceId)
        assertEquals(order.licenceInstance!!.id, response.docInstances.driveInstanceId)
        assertEquals(backend.baseUrl, response.docInstances.endpoint.assureid)

        val documents = service.getDocumentList(order.orderId).execute().body()!!
        assertNull(documents.passport)
        assertEquals(2, documents.idCard.pages)
        assertEquals(listOf("DE", "AT"), documents.driversLicens.countries.map { it.сountry })
    }

    @Test
    fun checkStatusReportsTheResultOfTheSavedData() {
        val order = backend.addOrder("ORDER-0000000002", listOf(RequiredDocument(DocumentKind.PASSPORT, listOf(Country("DE")))))
        assertEquals(412, service.doCheckStatus(order.orderId, CheckStatusRequest(order.token)).execute().code())

        val save = service.doSaveDataNorrilinFlow(order.orderId, NorrilinFlowSaveDataRequest(jpeg()).apply { frontId = jpeg() }).execute()
        assertEquals("ident-${order.orderId}", save.body()!!.pusher.channel)

        assertEquals("success", service.doCheckStatus(order.orderId, CheckStatusRequest(order.token)).execute().body()!!.result)
        // A finished identification answers getOrder with the code the client shows as "already finished".
        assertEquals(409, service.doGetOrder(order.orderId).execute().code())
    }

    @Test
    fun anUnknownOrderIsNotFound() {
        assertEquals(404, service.doGetOrder("ORDER-UNKNOWN-0001").execute().code())
    }
}
