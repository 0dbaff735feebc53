package app.core

/** A tap on a list item, reported under the item's own tracking name. */
class ItemTapEvent(trackingId: String) : TrackingEvent(trackingId)
