/*
 * Abstract base for the dial-code selector fragment's binding. It stores the two text views that
 * its Impl casts from the mapped views and keeps the FlagViewModel behind a public getter and an
 * abstract setter. The Impl implements the setter by storing the model, marking bit 0x4 and
 * requesting a rebind.
 */
package com.we.weshare.databinding;

import android.view.View;
import android.widget.TextView;


import app.core.FlagViewModel;

/**
 * Binding of R.layout.fragment_country_code_selector: the selected dial code and its region;
 * FragmentCountryCodeSelectorBindingImpl binds the FlagViewModel.
 */
public abstract class FragmentCountryCodeSelectorBinding extends app.core.DirtyFlagsBinding {
  public final TextView countryCode;
  public final TextView countryIso;
  protected FlagViewModel mViewModel;

  public FlagViewModel getViewModel() {
    return mViewModel;
  }

  protected FragmentCountryCodeSelectorBinding(Object bindingComponent, View root, int localFieldCount,
      TextView countryCode, TextView countryIso) {
    super(bindingComponent, root, localFieldCount);
    this.countryCode = countryCode;
    this.countryIso = countryIso;
  }

  public abstract void setViewModel(FlagViewModel viewModel);
}
