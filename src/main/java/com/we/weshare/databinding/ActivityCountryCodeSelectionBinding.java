/*
 * Abstract base for the country-code list screen's binding. It stores the toolbar and list views
 * passed in by a subclass and exposes the view model through a getter, while assignment goes
 * through the abstract setViewModel that the subclass implements.
 */
package com.we.weshare.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.core.CountryCodeViewModel;
import app.core.DirtyFlagsBinding;

/**
 * Binding of R.layout.activity_country_code_selection: the toolbar and the country list;
 * app.ActivityCountryCodeSelectionBinding binds the CountryCodeViewModel.
 */
public abstract class ActivityCountryCodeSelectionBinding extends DirtyFlagsBinding {
  public final Toolbar toolbar;
  public final RecyclerView countryList;
  /**
   * Stays null until a subclass assigns it, so getViewModel can return null.
   */
  protected CountryCodeViewModel mViewModel;

  protected ActivityCountryCodeSelectionBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar,
      RecyclerView countryList) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.countryList = countryList;
  }

  public CountryCodeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(CountryCodeViewModel viewModel);
}
