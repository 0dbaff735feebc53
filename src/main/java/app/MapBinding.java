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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.we.weshare.R;
import com.we.weshare.rental.map.MainActivityViewModel;

import app.core.ColorState;
import app.core.DLRevalidationMapBannerViewModel;

/**
 * Binds the map's licence banner to the banner view model's bannerState (LiveData slot 0): its
 * text, its colour and whether it shows; a tap reports the banner shown. Dirty bits: 0x1 slot 0, 0x2 viewModel, 0x4 mapViewModel,
 * 0x8 full rebind.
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
  }

  public MapBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
  }

  private MapBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1, (FrameLayout) bindings[4], (TextView) bindings[2], (DrawerLayout) bindings[0],
        (FloatingActionButton) bindings[3], (FrameLayout) bindings[1], (NavigationView) bindings[5]);
    drawerLayout.setTag(null);
    dlRevalidationBanner.setOnClickListener(v -> { if (mapViewModel != null) mapViewModel.onBannerClicked(); });
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      viewModel = (MainActivityViewModel) variable;
      rebindVariable(0x2L, 1);
      return true;
    }
    if (2 == variableId) {
      mapViewModel = (DLRevalidationMapBannerViewModel) variable;
      rebindVariable(0x4L, 2);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    takeDirtyFlags();
    DLRevalidationMapBannerViewModel model = mapViewModel;
    LiveData<DLRevalidationMapBannerViewModel.Banner> bannerData = model != null ? model.getBannerState() : null;
    updateLiveDataRegistration(0, bannerData);
    DLRevalidationMapBannerViewModel.Banner banner = bannerData != null ? bannerData.getValue() : null;
    boolean visible = banner != null && banner.isVisible();
    dlRevalidationBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
    dlRevalidationBanner.setText(visible && banner.getText() != null ? banner.getText().resolve(getRoot().getContext()) : null);
    if (visible && banner.getColor() instanceof ColorState.Res) {
      dlRevalidationBanner.setBackgroundColor(
          ContextCompat.getColor(getRoot().getContext(), ((ColorState.Res) banner.getColor()).getId()));
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x8L);
  }
}
