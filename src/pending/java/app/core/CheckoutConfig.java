/*
 * A checkout configuration that carries a locale, an environment and a client key. It is built
 * through the nested Builder or restored from a Parcel via CREATOR, and reading from a Parcel is
 * left to the base class constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

public class CheckoutConfig extends BaseCheckoutConfig {
  /**
   * Android calls CREATOR to rebuild single instances and arrays when unparceling.
   */
  public static final Parcelable.Creator<CheckoutConfig> CREATOR = new Parcelable.Creator() {
      @Override
      public CheckoutConfig createFromParcel(Parcel param1Parcel) {
        return new CheckoutConfig(param1Parcel);
      }
      
      @Override
      public CheckoutConfig[] newArray(int param1Int) {
        return new CheckoutConfig[param1Int];
      }
    };
  
  public CheckoutConfig(Builder paramBuilder) {
    super(paramBuilder.locale, paramBuilder.environment, paramBuilder.clientKey);
  }
  
  public CheckoutConfig(Parcel paramParcel) {
    super(paramParcel);
  }
  
  public static final class Builder extends BaseConfigBuilder {
    public Builder(Locale paramLocale, Environment paramEnvironment, String paramString) {
      super(paramLocale, paramEnvironment, paramString);
    }
    
    @Override
    public BaseCheckoutConfig build() {
      // Declared to return the base type, so callers that need a CheckoutConfig must cast.
      return new CheckoutConfig(this);
    }
    
    /**
     * Starts a builder from an existing config through the base builder's copy constructor.
     */
    public Builder(CheckoutConfig paramCheckoutConfig) {
      super(paramCheckoutConfig);
    }
  }
}
