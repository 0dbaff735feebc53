package app.core

import com.we.weshare.R

/** A row of the business trip history. */
typealias TripItem = Appointment.Business

/**
 * The business trip as its row: dates and times in the user's format, the duration as the
 * personal list shows it, and the name of the user's business profile (empty until it is known).
 */
fun BusinessTripsViewModel.TripItem(trip: Trip, dateFormattingService: DateFormattingService) = TripItem(
    id = "${trip.startDate}+${trip.endDate}",
    startDate = dateFormattingService.formatShortDate(trip.startDate),
    startTime = dateFormattingService.formatTimeFromDate(trip.startDate),
    endTime = dateFormattingService.formatTimeFromDate(trip.endDate),
    startAddress = emptyIfNull(trip.startAddress.streetAddress),
    endAddress = emptyIfNull(trip.endAddress.streetAddress),
    duration = formatDuration(trip.duration),
    vehicleModel = trip.vehicle.name,
    vehiclePlate = trip.vehicle.licensePlate,
    businessName = TextResource.Formatted(R.string.trip_history_business_name, listOf(emptyIfNull(business?.name))),
)
