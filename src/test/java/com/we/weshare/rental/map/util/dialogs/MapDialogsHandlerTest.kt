package com.we.weshare.rental.map.util.dialogs

import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The map's dialogs handler on its host, MainActivity, with the local status page. */
@RunWith(RobolectricTestRunner::class)
class MapDialogsHandlerTest {

    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        signInAgainst(backend).get<FeatureConfigService>()
            .setValue(RemoteConfigKey.STATUS_PAGE_URL.key, "${backend.baseUrl}/status/")
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aPartialOutageOnTheStatusPageShowsTheOutageAlertOnTheMapUntilTheMapPauses() {
        backend.statusComponents["app"] = "partial_outage"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val outageDialogs = controller.get().dialogsHandler.value.outageDialogHelper
        waitFor { outageDialogs.dialog?.isShowing == true }
        val alert = outageDialogs.dialog!!

        controller.pause()
        assertFalse(alert.isShowing)
        assertNull(outageDialogs.dialog)
    }
}
