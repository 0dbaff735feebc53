/*
 * Bridges a Venmo vault result to a BraintreeFragment. On failure the exception is passed on; on
 * success the vaulted method is stored and a PaymentMethodCreatedTask is queued. Each path then
 * reports a fixed event string.
 */
package app.core;

import com.braintreepayments.api.BraintreeFragment;

public final class VenmoVaultCallback implements VaultResultCallback {
  public final BraintreeFragment fragment;
  
  public VenmoVaultCallback(BraintreeFragment paramBraintreeFragment) {
    this.fragment = paramBraintreeFragment;
  }
  
  @Override
  public void onFailure(Exception paramException) {
    this.fragment.v(paramException);
    this.fragment.y("pay-with-venmo.vault.failed");
  }
  
  @Override
  public void onSuccess(VaultedPaymentMethod paramVaultedPaymentMethod) {
    BraintreeFragment braintreeFragment = this.fragment;
    braintreeFragment.i.add(0, paramVaultedPaymentMethod);
    braintreeFragment.x(new PaymentMethodCreatedTask(braintreeFragment, paramVaultedPaymentMethod));
    this.fragment.y("pay-with-venmo.vault.success");
  }
}
