package app.core;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Written by hand (no data-binding compiler runs here): the binding of
 * revalidation_drivers_license_banner, which the licence revalidation's DataBinderMapperImpl builds
 * from the layout's root views. The layout binds no variable.
 */
public class RevalidationDriversLicenseBannerBinding extends DirtyFlagsBinding {

  public RevalidationDriversLicenseBannerBinding(DataBindingComponent component, View[] views) {
    super(component, views[0], 0);
    views[0].setTag(null);
    setRootTag(views);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    invalidateAll(1L);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    takeDirtyFlags();
  }
}
