package app.core

import com.we.weshare.rental.map.WeShareMapViewModel
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Cases 15 (the map's camera state), 16 (the location for the charging stations of the viewport)
 * and 17 (the camera when the initial focus failed) of the merged mappers; the other cases wait
 * in src/pending/java/app/core/ResultMapper.java until their types are in the build, and throw here.
 */
class ResultMapper<T : Any, R : Any>(val owner: Any, val caseId: Int) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = when (caseId) {
        15 -> {
            val mapViewModel = owner as WeShareMapViewModel
            // Initial and animated MoveTo are forwarded and leave the camera marked busy;
            // non-animated MoveTo and Idle mark it idle.
            val cameraIdle = when (val mapCameraState = value as MapCameraState) {
                is MapCameraState.Initial -> {
                    mapViewModel.mapStateSubject.postValue(mapCameraState)
                    false
                }
                is MapCameraState.MoveTo -> {
                    mapViewModel.mapStateSubject.postValue(mapCameraState)
                    !mapCameraState.animated
                }
                MapCameraState.Idle -> true
            }
            mapViewModel.mapService.setCameraIdle(cameraIdle)
            Unit as R
        }
        16 -> {
            // The viewport value is unused; only the first location emitted is taken.
            (owner as LocationViewportMapper).locationSource.observeLocation().firstElement() as R
        }
        17 -> {
            val journeyDependencies = owner as JourneyDependencies
            val cameraError = value as Throwable
            // Waits at most one second for the selected city, else the initial camera.
            journeyDependencies.cityService.getCityFlow().timeout(1L, TimeUnit.SECONDS).firstOrError()
                .map(CaseFunction<City, MapCameraState>(cameraError, 20))
                .onErrorReturnItem(MapCameraState.Initial()) as R
        }
        else -> throw IllegalArgumentException("ResultMapper($caseId) is not in the build")
    }
}
