/*
 * Shows vehicles, stations, areas or one selected vehicle as clustered Google Maps markers, and
 * reports camera moves back to the view model. onCreate initializes the Maps SDK, onCreateView
 * binds the layout to the view model, and onViewCreated requests the map asynchronously and asks
 * for location permission. renderState turns a MapState into MapItems with icons. Until both the
 * map and the cluster manager exist, it holds the state in pendingState. The getMapAsync callback
 * then builds the cluster manager and replays that state. Each render hands the previous marker
 * list and the new items to MapItemMerger, which returns the list kept for the next render.
 */
package com.we.weshare.rental.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.AnalyticsParam
import app.core.AppLogger2
import app.core.ClusterIconRenderer
import app.core.FragmentVehicleMapBinding
import app.core.LocationPermissionAsker
import app.core.MapController
import app.core.MapItem
import app.core.MapItemMerger
import app.core.MapState
import app.core.SnackBarHost
import app.core.SpeedSample
import app.core.TextResource
import app.core.TrackingEvent
import app.core.TrackingService
import app.core.Viewport
import app.core.bubbleText
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.clustering.ClusterManager
import com.we.weshare.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Represents a map of all relevant [MapItem].
 */
class WeShareMapFragment : Fragment() {

  /**
   * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var binding: FragmentVehicleMapBinding

  /** View model instance. */
  val viewModel: WeShareMapViewModel by viewModel()

  /**
   * Koin lazy injections. Each dependency is resolved on its first .value access, not when the
   * fragment is built.
   */
  private val snackbarLazy = inject<SnackBarHost>()
  val listeners = mutableListOf<Polygon>()
  private val itemMergerLazy = inject<MapItemMerger>()
  private val analyticsLazy = inject<TrackingService>()
  /**
   * These lazies read resources, so they must first be accessed while the fragment is attached to
   * a context.
   */
  val mapPaddingTopLazy = lazy { resources.getDimensionPixelOffset(R.dimen.map_padding_top) }

  /**
   * Half of fab_size in pixels, using integer division: 56 gives 28, and 57 also gives 28.
   */
  val fabHalfSizeLazy = lazy { resources.getDimensionPixelOffset(R.dimen.fab_size) / 2 }

  /**
   * Stays null until the getMapAsync callback runs, so every use goes through a null check, let or
   * a local copy.
   */
  var googleMap: GoogleMap? = null
  private var clusterManager: ClusterManager<MapItem>? = null
  private var isFirstLoad = true
  /**
   * The markers the cluster manager currently holds, as last returned by the merger. They are
   * passed as oldItems on the next render.
   */
  private var markerItems: List<MapItem> = emptyList()

  /** State that arrived before the map was ready; rendered once it is. */
  private var pendingState: MapState? = null

  private var mapController: MapController? = null

  var journeySource: Polygon? = null

  var pendingResult: Marker? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    AppLogger2.log("onCreate called")

    // Runs before super.onCreate and before any map or BitmapDescriptorFactory use. It takes the
    // application context rather than the activity.
    MapsInitializer.initialize(requireActivity().applicationContext)

    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    AppLogger2.log("onCreateView called")
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_map, container, false)
    binding.setViewModel(this@WeShareMapFragment.viewModel)
    // Layout LiveData bindings follow the view lifecycle, so they stop updating once the view is
    // destroyed.
    binding.lifecycleOwner = viewLifecycleOwner

    // Let the view model follow the fragment's lifecycle
    lifecycle.addObserver(viewModel)
    return binding.root
  }

  /**
   * Only the request code and grant results reach the view model; the permissions array is not
   * passed on.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
  ) = viewModel.handlePermissionUpdate(requireActivity(), requestCode, grantResults)

  override fun onResume() {
    AppLogger2.log("onResume called")

    // The view model and its location tracking use case are resumed before super.onResume.
    viewModel.onResume()
    viewModel.locationTrackingUseCase.onResume()

    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Configure Maps
    initMap()
    // The user's location needs the permission; the answer comes to onRequestPermissionsResult.
    get<LocationPermissionAsker>().ask(this, false, {}) {}
  }

  /** Asynchronously loads maps controller and sets its callback. */
  private fun initMap() {
    AppLogger2.log("initMap called")
    // If the child with id map is not a SupportMapFragment, no map is ever set. renderState then
    // keeps buffering states in pendingState.
    val fragment = childFragmentManager.findFragmentById(R.id.map)

    if (fragment is SupportMapFragment) {
      fragment.getMapAsync { map ->
        googleMap = map

        initClusterManager()
        // Replays a state that arrived while the map was still loading.
        pendingState?.let { renderState(it) }
      }
    }

    // Errors are observed with the view lifecycle. Null errors are dropped by showSnackbar.
    viewModel.locationTrackingUseCase.errors.observe(viewLifecycleOwner) { showSnackbar(it) }

    // The map may still be null here, so any renderState call made at this point only stores the
    // state.
    viewModel.attach(this)
  }

  /** Sets up the Google Maps cluster manager. */
  fun initClusterManager() {
    // Both the map and an attached activity are required, because the cluster manager and its
    // renderer need them.
    if (googleMap == null || activity == null) return

    // A new cluster manager starts empty, so the merger must not treat earlier items as present.
    markerItems = emptyList()
    clusterManager = ClusterManager<MapItem>(
      activity,
      googleMap!!,
    ).also { clusterManager ->
      clusterManager.renderer = ClusterIconRenderer(
        requireActivity(),
        googleMap!!,
        clusterManager,
      )
      // Tapping a cluster zooms one level in, centered on it; for example, zoom 12 becomes 13. It
      // returns false when there is no camera position.
      clusterManager.setOnClusterClickListener { cluster ->
        val zoom = googleMap?.cameraPosition?.zoom ?: return@setOnClusterClickListener false
        moveCamera(zoom + 1f, cluster.position)
        true
      }
      // Runs an initial clustering pass for the current camera before any idle event arrives.
      clusterManager.onCameraIdle()
      // Returning true consumes the click, so the map's default marker handling does not run.
      clusterManager.setOnClusterItemClickListener { item ->
        viewModel.onMapItemClicked(item)
        true
      }
    }

    // Reclusters after every pan or zoom and tells the view model the new viewport; this replaces
    // any earlier idle listener on the map.
    googleMap?.setOnCameraIdleListener {
      clusterManager?.onCameraIdle()
      googleMap?.let { viewModel.onCameraIdle(Viewport(it.projection.visibleRegion, SpeedSample(it.cameraPosition.zoom))) }
    }
    // Marker clicks are routed through the cluster manager's MarkerManager so that the cluster and
    // item listeners above receive them.
    googleMap?.setOnMarkerClickListener(clusterManager?.markerManager)
  }

  /** Turns the given state into map markers, or keeps it until the map is ready. */
  fun renderState(state: MapState) {
    // Local copies allow smart casts and keep both values fixed for the rest of this render.
    val map = googleMap
    val mgr = clusterManager

    if (map == null || mgr == null) {
      // Only the latest state is kept; an earlier pending state is overwritten.
      pendingState = state
      return
    }

    val items = when (state) {
      is MapState.Vehicles -> {
        // The event reports how many vehicles arrived, before any icon is built.
        analyticsLazy.value.track(
          TrackingEvent.UpdateMapMarkers,
          customProperties = mapOf(AnalyticsParam.ItemCount to state.vehicles.size),
        )

        // The flag is read once per render and applied to every vehicle.
        val fetchRentalCompany = viewModel.featureConfigService.isId4TooltipEnabled()

        state.vehicles.map { vehicle ->
          val item = MapItem.VehicleItem(vehicle)
          val promotion = vehicle.promotion
          val tripReward = vehicle.tripReward
          // Priority runs ID.4 label (when the flag is on), then promotion, then trip reward. A
          // vehicle with both a promotion and a trip reward shows the promotion text.
          val topBubbleText = when {
            vehicle.modelName == "ID.4" && fetchRentalCompany -> TextResource.Text(vehicle.modelName)

            promotion != null -> promotion.bubbleText()

            tripReward != null -> tripReward.bubbleText()

            else -> null
          }

          var bitmap = topBubbleText?.let { resource ->
            // Create a custom layout with the text bubble
            val inflater = LayoutInflater.from(requireContext())
            // The fragment's root view is passed as parent only for layout params, because
            // attachToRoot is false. This cast requires the fragment's view to exist.
            val root = inflater.inflate(R.layout.vehicle_pin, view as ViewGroup, false)
              as ViewGroup

            val text = resource.resolve(requireContext())
            (root.findViewById<TextView>(R.id.pinTooltip)).text = text

            // Measure and layout the custom marker view
            val measureSpec =
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // UNSPECIFIED in both directions lets the pin take its natural wrap-content size.
            root.measure(measureSpec, measureSpec)

            val markerWidth = root.measuredWidth
            val markerHeight = root.measuredHeight

            // The view must be laid out before draw, otherwise it renders at zero size.
            root.layout(0, 0, markerWidth, markerHeight)

            // Create a bitmap from the custom view
            val bitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)

            BitmapDescriptorFactory.fromBitmap(bitmap)
          }

          if (bitmap == null) {
            // Vehicles without bubble text share the default pin descriptor.
            bitmap = PINS_DEFAULT.value
          }

          // The icon is set on the item, and apply returns that same item into the mapped list.
          item.apply { icon = bitmap }
        }
      }

      is MapState.Stations -> {
        state.stations.map { station ->
          val item = MapItem.StationItem(station)
          // All stations share one lazily created descriptor.
          item.apply { icon = PINS_PRIMARY.value }
        }
      }

      is MapState.Areas -> {
        state.areas.map { area ->
          val item = MapItem.AreaItem(area)
          // All areas share the cluster pin descriptor.
          item.apply { icon = PINS_CLUSTER.value }
        }
      }

      is MapState.SelectedVehicle -> listOfNotNull(
        state.vehicle?.let { vehicle ->
          MapItem.VehicleItem(vehicle).apply { icon = PINS_UNKNOWN.value }
        },
      )
    }

    // For a SelectedVehicle with a null vehicle, items is empty, so the merge receives no new
    // items. The merger's result becomes the old list for the next render.
    markerItems = itemMergerLazy.value.merge(
      oldItems = markerItems,
      newItems = items,
      clusterManager = mgr,
    )
    // Cleared after a successful render so the map callback does not replay a stale state.
    pendingState = null
  }

  /**
   * These are created lazily because fromResource needs the initialized Maps SDK. Each descriptor
   * is then reused across renders.
   */
  private val PINS_PRIMARY = lazy { BitmapDescriptorFactory.fromResource(R.drawable.pins_primary) }
  private val PINS_CLUSTER = lazy { BitmapDescriptorFactory.fromResource(R.drawable.pins_cluster) }
  private val PINS_UNKNOWN = lazy { BitmapDescriptorFactory.fromResource(R.drawable.pins_unknown) }
  private val PINS_DEFAULT = lazy { BitmapDescriptorFactory.fromResource(R.drawable.pins_default) }

  fun colorOf(
    res: Int,
  ): Int {
    // A null theme resolves the color without theme attributes.
    return ResourcesCompat.getColor(resources, res, null)
  }

  /** Animates the camera to a desired map focus. */
  fun moveCamera(
    zoom: Float,
    latLng: LatLng,
  ) {
    AppLogger2.log("mapFocus changed $zoom $latLng")
    // Animates rather than jumps. It does nothing while the map is null.
    googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
  }

  /** Displays the given text in a snackbar. */
  fun showSnackbar(resource: TextResource?) {
    // A null message is silently ignored.
    if (resource == null) return
    val text = resource.resolve(requireContext())
    snackbarLazy.value.showMessage(text)
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
