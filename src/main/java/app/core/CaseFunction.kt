package app.core

import io.reactivex.functions.Function

/**
 * Cases 6 (the e-mail damage report of the user and the journey), 9 (the charging stations of a search), 19 (the city of the map's viewport) and 20 (the
 * camera on the selected city) of the merged functions; the other cases wait in src/pending/java/app/core/CaseFunction.java until
 * their types are in the build, and throw here.
 */
class CaseFunction<T : Any, R : Any>(val target: Any, val caseId: Int) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = when (caseId) {
        6 -> {
            val services = target as JourneyServices
            val (user, journey) = value as Pair<com.we.weshare.account.data.UserDetails, Journey>
            // A journey without a pending booking is labelled "TNB"; otherwise "RX".
            val bookingType = if (journey.isBookPending()) "RX" else "TNB"
            // A missing vehicle gives a null plate in both the subject and the body.
            val plate = journey.vehicle?.vehiclePlate
            val subject = TextResource.Resource(com.we.weshare.R.string.report_damage_mail_subject, listOf(plate) as List<Any>)
            // The timestamp is taken when the report is built, not from the journey.
            val body = TextResource.Resource(com.we.weshare.R.string.report_damage_mail,
                listOf(plate, user.firstName + " " + user.lastName, services.dateFormattingService.formatDateTime(java.util.Date()), bookingType) as List<Any>)
            val contact = TextResource.Resource(com.we.weshare.R.string.report_damage_contact_email, emptyList())
            DamageReport(contact, subject, body) as R
        }
        9 -> {
            val repository = target as ChargingStationRepository
            val stations = value as List<com.we.weshare.http.rental.dto.ChargingStationResponse>
            // One station per input, order kept, empty stays empty.
            stations.map { repository.chargingStationMapper.convert(it) } as R
        }
        19 -> {
            val dependencies = target as MapDependencies
            val (state, cities) = value as Pair<Triple<Viewport, *, *>, List<City>>
            // The closest city is always wrapped, so an empty result still reaches the observer.
            OptionalValue(dependencies.mapUtility.find(state.first, cities)) as R
        }
        20 -> {
            val throwable = target as Throwable
            val city = value as City
            // Only the exception type is passed on: an AppException animates the move.
            MapCameraState.MoveTo(city.midpoint, throwable is AppException) as R
        }
        else -> throw IllegalArgumentException("CaseFunction($caseId) is not in the build")
    }
}
