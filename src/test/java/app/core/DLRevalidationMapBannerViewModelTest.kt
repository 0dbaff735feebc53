/*
 * Drives DLRevalidationMapBannerViewModel with three inputs: the DL revalidation flag switched on
 * through stored feature preferences, an account whose licence revalidation action is REJECTED,
 * and a journey status subject the test can push to. The banner is expected to be RejectedBanner
 * while the status is IDLE and HiddenBanner once any other status arrives. The main looper is
 * idled after each change so main-thread deliveries reach bannerState before it is read.
 */
package app.core

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.we.weshare.account.data.AccountAction
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.account.data.UserAccountStatus
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DLRevalidationMapBannerViewModelTest {

    /**
     * Builds a dynamic proxy of interface T whose every method returns null. It fills
     * JourneyServices slots that this test doesn't drive.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aRejectedLicenceShowsItsBannerOnlyWhileNoJourneyRuns() {
        val app = RuntimeEnvironment.getApplication()
        // FirebaseRemoteConfig.getInstance needs a default FirebaseApp. Initialising a second
        // default app throws, so it is created only when none exists yet.
        if (FirebaseApp.getApps(app).isEmpty())
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId(app.packageName).build())
        val prefs = app.getSharedPreferences("features", 0)
        // commit, unlike apply, writes the flag synchronously, so the FeatureConfigService built
        // below can already read it.
        prefs.edit().putString(RemoteConfigKey.DL_REVALIDATION.key, "true").commit()
        val rejected = UserAccountStatus(null, null,
            listOf(AccountAction.RevalidationDriversLicense(ActionStatus.REJECTED)))
        // BehaviorSubject replays its latest value to each new subscriber, so the view model sees
        // IDLE as soon as it subscribes.
        val journeyStatus = BehaviorSubject.createDefault(Journey.JourneyStatus.IDLE)
        val journeyBus = object : ActionStateSource {
            override fun journeyObservable() = Observable.never<Journey>()
            override val events: Observable<Journey.JourneyStatus> = journeyStatus
            override fun setState(journey: Journey) {}
        }
        val accounts = object : AccountService {
            override val userAccountStatus = Observable.just(rejected)
            override fun currentUser() = Observable.never<com.we.weshare.account.data.User>()
            override fun refresh() {}
            override fun getUserId() = throw UnsupportedOperationException()
        }
        val vm = DLRevalidationMapBannerViewModel(
            FeatureConfigService(FirebaseRemoteConfig.getInstance(), prefs),
            AccountStatusSource(accounts),
            JourneyServices(unused(), unused(), journeyBus),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DLRevalidationMapBannerViewModel.Banner.RejectedBanner, vm.bannerState.value)

        // Takes the first status that isn't IDLE, whichever it is, so the test doesn't depend on
        // one particular journey state.
        journeyStatus.onNext(Journey.JourneyStatus.values().first { it != Journey.JourneyStatus.IDLE })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DLRevalidationMapBannerViewModel.Banner.HiddenBanner, vm.bannerState.value)
    }
}
