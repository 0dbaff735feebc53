package app.core

import android.content.Context
import android.telephony.TelephonyManager

/**
 * The country of the mobile network (PhoneCountryDetector's first choice for the phone step's
 * prefix): [title] is its lower-case ISO code, null where no network tells one.
 */
interface LabelProvider {
    fun title(): String?
}

class NetworkCountryLabelProvider(private val context: Context) : LabelProvider {
    override fun title(): String? =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso?.ifEmpty { null }
}
