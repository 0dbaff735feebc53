// The rest of app.core.LocationSource (src/main/java): the members the map's location layer
// calls (LocationPermissionManager, LocationTracker); HostActivity and LocationStatus are not in
// the build yet.
//
//    fun start()
//    fun stop()
//    /**
//     * This returns a non-null Location, so an implementation must have one even before any update
//     * arrives.
//     */
//    fun getLocation(): Location
//    fun setListener(value: HostActivity)
//    fun checkRequest(value: VehicleInfo): Boolean
//    fun getStatusUpdates(): Single<LocationStatus>
//    fun getLocationUpdates(): Single<Location>
//    fun getPermissionState(): MutableLiveData<Boolean>
