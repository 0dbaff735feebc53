package app.core

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.core.api.Environment
import java.util.Locale

class AddressConfiguration : BaseCheckoutConfiguration {
    /**
     * Both constructors are private, so instances come only from Builder or from a Parcel through
     * CREATOR.
     */
    private constructor(builder: Builder) : super(builder.shopperLocale, builder.environment, builder.clientKey)

    private constructor(parcel: Parcel) : super(parcel)

    class Builder : BaseConfigurationBuilder {
        /**
         * Instantiates an AddressConfiguration.Builder.
         *
         * @param shopperLocale             The ShopperLocale in which to show address components.
         * @param environment               The environment of the shopper.
         * @param clientKey                 The client key for the Adyen account.
         */
        constructor(shopperLocale: Locale, environment: Environment, clientKey: String) : super(
                shopperLocale,
                environment,
                clientKey
        )

        /**
         * Instantiates an AddressConfiguration.Builder.
         *
         * @param configuration             To create A Builder based on this configuration.
         */
        constructor(configuration: AddressConfiguration) : super(configuration)

        /**
         * @return [AddressConfiguration] instance with all the provided configurations set.
         */
        override fun buildConfiguration(): BaseCheckoutConfiguration = AddressConfiguration(this)
    }

    companion object {
        /**
         * Necessary to unparcel the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressConfiguration?> = object : Parcelable.Creator<AddressConfiguration?> {
            // @JvmField exposes CREATOR as a static Java field, which is how Android finds a
            // Parcelable creator.
            override fun createFromParcel(`in`: Parcel): AddressConfiguration = AddressConfiguration(`in`)

            // Returns an array of the given size filled with nulls.
            override fun newArray(size: Int): Array<AddressConfiguration?> = arrayOfNulls(size)
        }
    }
}
