package com.we.weshare

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import app.core.PreferenceStore3
import app.core.ScreenStateHolder.LoadState
import app.core.SharedPreferenceService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KoinDefinitionsTest {

    @After
    fun tearDown() = stopKoin()

    /** Definitions whose implementation is a feature not in the build yet (none now). */
    private val knownGapsOfFeaturesNotInBuild = emptySet<String>()

    @Test
    fun everyLoadedDefinitionResolves() {
        val app = RuntimeEnvironment.getApplication() as WeshareApplication
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadState.READY, app.state.currentState())

        val koin = GlobalContext.get().koin
        val failures = koin.rootScope.beanRegistry.getAllDefinitions()
            .filter { it.primaryType.java.name !in knownGapsOfFeaturesNotInBuild }
            .mapNotNull { definition ->
                try {
                    koin.rootScope.get<Any>(definition.primaryType, definition.qualifier, null)
                    null
                } catch (e: Exception) {
                    val cause = generateSequence(e as Throwable) { it.cause }.last()
                    // A definition built from its caller's parameters (the PIN screens') is left
                    // to its caller.
                    if (cause is NoParameterFoundException) null else "$definition: $cause"
                }
            }
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun everyScreenOfTheManifestFindsTheDefinitionsItAsksFor() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()

        // Each of the app's activities opens as from a plain intent. One that needs its caller's
        // extras may stop for that; none may stop for a definition the app's modules lack.
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            .activities.map { it.name }.filter { it.startsWith("com.we.weshare.") }
        val missing = screens.mapNotNull { name ->
            try {
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(name) as Class<Activity>
                Robolectric.buildActivity(screen, Intent(app, screen)).setup().pause().stop().destroy()
                shadowOf(Looper.getMainLooper()).idle()
                null
            } catch (e: Exception) {
                generateSequence(e as Throwable) { it.cause }.firstOrNull { it is NoBeanDefFoundException }
                    ?.let { "$name: ${it.message}" }
            }
        }
        assertEquals("", missing.joinToString("\n"))
    }

    @Test
    fun theAppsPreferenceStoreIsItsPreferenceService() {
        RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()

        // What the first commit's PreferenceStore3 users (PresenterDefinition's store) write, the
        // app's own preference service reads.
        val koin = GlobalContext.get().koin
        koin.get<PreferenceStore3>().putString("last_seen_email", "ann@example.com", null)
        assertEquals("ann@example.com", koin.get<SharedPreferenceService>().getString("last_seen_email", null))
    }
}
