package app.core

import android.graphics.SurfaceTexture
import org.robolectric.RuntimeEnvironment
import de.valvidex.core.IDnowOrchestrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CameraControllerTest {

    /** A camera that doesn't open (the device has none) leaves the open lock free for the next open and the release. */
    @Test
    fun aCameraThatFailsToOpenLeavesTheOpenLockFree() {
        IDnowOrchestrator.appContext = RuntimeEnvironment.getApplication()
        val camera = CameraController()
        assertThrows(RuntimeException::class.java) { camera.open(SurfaceTexture(0), CameraSettings(), false) }
        assertEquals(1, camera.cameraLock.availablePermits())
        camera.release()
        assertEquals(null, camera.cameraDevice)
    }
}
