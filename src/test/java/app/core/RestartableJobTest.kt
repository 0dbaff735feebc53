package app.core

import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** A restartable job runs its block on play; release only stops it. */
class RestartableJobTest {

    @Test
    fun playRunsTheBlockAndReleaseDoesNot() {
        var runs = 0
        val job = RestartableJob(Dispatchers.Unconfined) { runs++ }

        job.play()
        assertEquals(1, runs)
        job.release()
        assertEquals(1, runs)
    }
}
