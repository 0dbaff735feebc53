/*
 * Holds the city selection screen's content layout, toolbar, city list and submit button as final
 * fields, plus a protected view model slot for subclasses. The constructor passes the component,
 * root and local field count on and stores the four views.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.design.view.LoadingFAB;

/**
 * Binding of R.layout.activity_city_selection; app.CitySelectionBinding finds its views and binds
 * the RegistrationCityViewModel (variable 4).
 */
public abstract class ActivityCitySelectionBinding extends DirtyFlagsBinding {

  public final LinearLayout cityContent;
  public final Toolbar toolbar;
  public final RecyclerView cityList;
  public final LoadingFAB citySubmit;
  /**
   * Null until assigned; nothing in this class sets it.
   */
  protected RegistrationCityViewModel viewModel;

  public ActivityCitySelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cityContent, Toolbar toolbar, RecyclerView cityList, LoadingFAB citySubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityContent = cityContent;
    this.toolbar = toolbar;
    this.cityList = cityList;
    this.citySubmit = citySubmit;
  }
}
