/*
 * Drives the map screen's licence banner, list button and price button from two view models set as
 * variables 1 and 2. Each rebind re-reads all five LiveData and registers them in slots 0-4, so a
 * later change calls back and asks for a rebind. The dirty bits are taken but not tested, so any
 * change redraws everything. The banner's click listener is set once and reads mapViewModel at tap
 * time, so it follows later setVariable calls.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.we.weshare.R;
import com.we.weshare.rental.map.MainActivityViewModel;

import app.core.ColorState;
import app.core.DLRevalidationMapBannerViewModel;
import app.core.DrawableProvider;
import app.core.PriceEstimatorViewModel;
import app.core.TextResource;

/**
 * Binds the map's licence banner to the banner view model's bannerState (LiveData slot 0): its
 * text, its colour and whether it shows, and a tap reports the banner shown; the list button to
 * the view model's isListVisible (slot 1) and the price button to its price estimator's text, icon
 * and isEnabled (slots 2-4). Dirty bits:
 * 0x1-0x10 slots 0-4, 0x20 viewModel, 0x40 mapViewModel, 0x80 full rebind.
 */
public class MapBinding extends core.ActivityMapBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.mapContainer, 1);
    viewIds.put(R.id.dlRevalidationBanner, 2);
    viewIds.put(R.id.fabCallSupport, 3);
    viewIds.put(R.id.bottomSheetContainer, 4);
    viewIds.put(R.id.navigationView, 5);
    viewIds.put(R.id.fabList, 6);
    // These are indexes into the mapBindings array, where index 0 is the root DrawerLayout, so
    // eight slots are mapped.
    viewIds.put(R.id.priceEstimatorButton, 7);
  }

  public MapBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIds));
  }

  private MapBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 5, (FrameLayout) bindings[4], (TextView) bindings[2], (DrawerLayout) bindings[0],
        (FloatingActionButton) bindings[3], (FrameLayout) bindings[1], (NavigationView) bindings[5],
        (ExtendedFloatingActionButton) bindings[6], (MaterialButton) bindings[7]);
    drawerLayout.setTag(null);
    // A tap while no banner view model is set does nothing.
    dlRevalidationBanner.setOnClickListener(v -> { if (mapViewModel != null) mapViewModel.onBannerClicked(); });
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      viewModel = (MainActivityViewModel) variable;
      rebindVariable(0x20L, 1);
      return true;
    }
    if (2 == variableId) {
      mapViewModel = (DLRevalidationMapBannerViewModel) variable;
      rebindVariable(0x40L, 2);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are taken only to clear them; every binding below runs whichever bit was set.
    takeDirtyFlags();
    DLRevalidationMapBannerViewModel model = mapViewModel;
    LiveData<DLRevalidationMapBannerViewModel.Banner> bannerData = model != null ? model.getBannerState() : null;
    updateLiveDataRegistration(0, bannerData);
    DLRevalidationMapBannerViewModel.Banner banner = bannerData != null ? bannerData.getValue() : null;
    // A null banner, whether from no view model or no value yet, hides the banner just as an
    // isVisible of false does.
    boolean visible = banner != null && banner.isVisible();
    dlRevalidationBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
    // The text is resolved against the root's context only when the banner is visible; a hidden
    // banner gets null text.
    dlRevalidationBanner.setText(visible && banner.getText() != null ? banner.getText().resolve(getRoot().getContext()) : null);
    // Only a ColorState.Res changes the background, so any other ColorState, or a hidden banner,
    // keeps the colour last set.
    if (visible && banner.getColor() instanceof ColorState.Res) {
      dlRevalidationBanner.setBackgroundColor(
          ContextCompat.getColor(getRoot().getContext(), ((ColorState.Res) banner.getColor()).getId()));
    }
    // The list button shows only on a TRUE value; a null LiveData, no value yet or false all hide
    // it.
    LiveData<Boolean> listVisible = viewModel != null ? viewModel.isListVisible() : null;
    updateLiveDataRegistration(1, listVisible);
    fabList.setVisibility(listVisible != null && Boolean.TRUE.equals(listVisible.getValue()) ? View.VISIBLE : View.GONE);
    // When viewModel or its estimator is null, slots 2-4 are registered with null and the price
    // button hides with no text and no icon.
    PriceEstimatorViewModel price = viewModel != null ? viewModel.getPriceEstimationUiModel() : null;
    LiveData<TextResource> priceText = price != null ? price.getPriceCheckStateLiveData() : null;
    LiveData<DrawableProvider> priceIcon = price != null ? price.getIconStateLiveData() : null;
    LiveData<Boolean> priceEnabled = price != null ? price.isEnabled() : null;
    updateLiveDataRegistration(2, priceText);
    updateLiveDataRegistration(3, priceIcon);
    updateLiveDataRegistration(4, priceEnabled);
    priceEstimatorButton.setVisibility(priceEnabled != null && Boolean.TRUE.equals(priceEnabled.getValue()) ? View.VISIBLE : View.GONE);
    // Text and icon are resolved against the root's context at bind time, and a null LiveData or
    // null value clears them.
    priceEstimatorButton.setText(priceText != null && priceText.getValue() != null ? priceText.getValue().resolve(getRoot().getContext()) : null);
    priceEstimatorButton.setIcon(priceIcon != null && priceIcon.getValue() != null ? priceIcon.getValue().createDrawable(getRoot().getContext()) : null);
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x80L);
  }
}
