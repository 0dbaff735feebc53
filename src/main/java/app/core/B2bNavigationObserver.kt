package app.core

import com.we.weshare.b2bregistration.B2bSignupActivity
import org.koin.android.ext.android.getKoin

/**
 * The business-profile screen's navigation: home once the profile is added, else back. (The
 * decompiled screen named it NavigationObserver, the name of the registration menu's observer.)
 */
class B2bNavigationObserver(private val activity: B2bSignupActivity) : (BusinessProfileViewModel.NavigationEvent) -> Unit {

    override fun invoke(event: BusinessProfileViewModel.NavigationEvent) {
        when (event) {
            BusinessProfileViewModel.NavigationEvent.OpenMain ->
                activity.getKoin().rootScope.get<AppSession>().openMain(activity, true)
            BusinessProfileViewModel.NavigationEvent.Close -> Unit
        }
        activity.finish()
    }
}
