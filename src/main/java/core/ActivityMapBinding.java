/*
 * Abstract binding for the map screen's layout: it holds eight views set once in the constructor
 * and two view models. The setters do not store the models themselves but pass them to setVariable
 * with ids 1 and 2, and the getters return the fields a subclass fills.
 */
package core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.we.weshare.rental.map.MainActivityViewModel;

import app.core.DLRevalidationMapBannerViewModel;

/**
 * Binding of R.layout.activity_map (the map with its drawer); app.MapBinding finds its views and
 * binds the MainActivityViewModel (variable 1) and the licence banner's view model (variable 2).
 */
public abstract class ActivityMapBinding extends app.core.DirtyFlagsBinding {

  public final FrameLayout bottomSheetContainer;
  public final TextView dlRevalidationBanner;
  public final DrawerLayout drawerLayout;
  public final FloatingActionButton fabCallSupport;
  public final ExtendedFloatingActionButton fabList;
  public final FrameLayout mapContainer;
  public final NavigationView navigationView;
  public final MaterialButton priceEstimatorButton;
  protected MainActivityViewModel viewModel;
  protected DLRevalidationMapBannerViewModel mapViewModel;

  /**
   * Parameters follow their own order, with fabList after navigationView; bottomSheetContainer and
   * mapContainer share a type, so swapping those two arguments compiles and binds the wrong
   * containers.
   */
  protected ActivityMapBinding(Object component, View root, int localFieldCount,
      FrameLayout bottomSheetContainer, TextView dlRevalidationBanner, DrawerLayout drawerLayout,
      FloatingActionButton fabCallSupport, FrameLayout mapContainer, NavigationView navigationView,
      ExtendedFloatingActionButton fabList, MaterialButton priceEstimatorButton) {
    super(component, root, localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.dlRevalidationBanner = dlRevalidationBanner;
    this.drawerLayout = drawerLayout;
    this.fabCallSupport = fabCallSupport;
    this.mapContainer = mapContainer;
    this.navigationView = navigationView;
    this.fabList = fabList;
    this.priceEstimatorButton = priceEstimatorButton;
  }

  public MainActivityViewModel getViewModel() {
    return viewModel;
  }

  /**
   * getViewModel only reflects this call once the subclass's setVariable stores id 1 in viewModel.
   */
  public void setViewModel(MainActivityViewModel viewModel) {
    setVariable(1, viewModel);
  }

  public DLRevalidationMapBannerViewModel getMapViewModel() {
    return mapViewModel;
  }

  /**
   * Same path as setViewModel, with id 2 for the licence banner's model.
   */
  public void setMapViewModel(DLRevalidationMapBannerViewModel mapViewModel) {
    setVariable(2, mapViewModel);
  }
}
