/*
 * Abstract base for checkout configurations of issuer-list payment components, created from
 * locale, environment and a string or restored from a Parcel. Its nested generic Builder, typed by
 * the concrete configuration, can start from an existing configuration or from the same three
 * values, all passed on to the shared base classes.
 */
package app.core;

import android.os.Parcel;

import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

public abstract class IssuerListConfiguration extends CheckoutConfigurationBase
{
    public IssuerListConfiguration(final Locale locale, final Environment environment, final String s) {
        super(locale, environment, s);
    }
    
    public IssuerListConfiguration(final Parcel parcel) {
        super(parcel);
    }
    
    public abstract static class Builder<IssuerListConfigurationT extends IssuerListConfiguration> extends CheckoutConfigurationBuilder<IssuerListConfigurationT>
    {
        public Builder(final IssuerListConfigurationT issuerListConfigurationT) {
            super(issuerListConfigurationT);
        }
        
        public Builder(final Locale locale, final Environment environment, final String s) {
            super(locale, environment, s);
        }
    }
}
