package app.core

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.core.api.Environment
import java.util.Locale

class ShopperConfiguration : CheckoutConfig {

    constructor(builder: Builder) : super(builder.shopperLocale, builder.environment, builder.clientKey)

    /**
     * Restores a configuration written to a Parcel and is called by CREATOR.
     */
    constructor(source: Parcel) : super(source)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android needs to recreate
        // Parcelables.
        @JvmField
        val CREATOR: Parcelable.Creator<ShopperConfiguration> =
            object : Parcelable.Creator<ShopperConfiguration> {
                override fun createFromParcel(p0: Parcel?): ShopperConfiguration? {
                    // A null parcel yields null instead of throwing.
                    return p0?.let { ShopperConfiguration(it) }
                }

                override fun newArray(p0: Int): Array<ShopperConfiguration?> {
                    // Slots stay null until the framework fills them.
                    return arrayOfNulls(p0)
                }
            }
    }

    class Builder : CheckoutConfigBuilder {

        /**
         * Constructor for [ShopperConfiguration.Builder].
         *
         * @param shopperLocale   The Locale of the shopper.
         * @param environment     The Adyen environment to connect to.
         * @param clientKey       Your clientKey.
         */
        constructor(shopperLocale: Locale, environment: Environment, clientKey: String) :
            super(
                shopperLocale,
                environment,
                clientKey
            )

        /**
         * Constructor for [ShopperConfiguration.Builder].
         * Returns an instance of Builder to edit configuration parameters.
         *
         * @param configuration The [ShopperConfiguration] to edit.
         */
        constructor(configuration: ShopperConfiguration) : super(configuration)

        /**
         * @return The [ShopperConfiguration] built from this builder.
         */
        override fun build(): CheckoutConfig {
            // The declared return type is CheckoutConfig, so callers needing ShopperConfiguration
            // must cast.
            return ShopperConfiguration(this)
        }
    }
}
