package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Calls the customer support: opens the dialer with the support number of the selected city.
 * Without a selected city the dialer opens empty.
 */
class CustomerCallHelper(private val context: Context, private val cityService: CityService) {
    fun dialCustomerSupport() {
        val number = cityService.getSelectedCity()?.supportPhoneNumber.orEmpty().replace(" ", "")
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
