package app.core

import android.app.Activity
import android.content.Intent

/**
 * The country list's selection: the picked dial code goes back to the country-code selector
 * (CountryCodeSelectorFragment reads it under "result_key" from an OK result).
 */
class CountryClickListener(private val activity: Activity) : CountryListAdapter.CountrySelectListener {
    override fun onCountrySelected(country: String) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result_key", country))
        activity.finish()
    }
}
