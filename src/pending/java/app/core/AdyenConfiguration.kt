/*
 * Adyen checkout configuration that is built through Builder from a shopper locale, environment
 * and client key, or restored from a Parcel through CREATOR. Both constructors are private, so
 * instances come only from Builder.c() or createFromParcel.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.core.api.Environment
import app.core.dv0
import app.core.xv
import java.util.Locale

class AdyenConfiguration : dv0 {
    private constructor(builder: Builder) : super(
        builder.a,
        builder.b,
        builder.c,
    )

    private constructor(parcel: Parcel) : super(
        parcel,
    )

    class Builder : xv {
        constructor(shopperLocale: Locale, environment: Environment, clientKey: String) : super(
            shopperLocale,
            environment,
            clientKey,
        )

        // Builder that starts from an existing configuration instead of the three separate values.
        constructor(configuration: AdyenConfiguration): super(configuration)

        // The builder passes itself to the private constructor, which reads its a, b and c fields.
        override fun c(): dv0 {
            return AdyenConfiguration(this)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdyenConfiguration> {
        override fun createFromParcel(parcel: Parcel): AdyenConfiguration {
            return AdyenConfiguration(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<AdyenConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
