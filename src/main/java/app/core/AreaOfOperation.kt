package app.core

import com.we.weshare.http.rental.dto.AreaOfOperationResponse

/**
 * A city's home zone (or, with [forbidden], a zone inside it where rentals may not end): the
 * polygon's corners in order.
 */
data class AreaOfOperation(val area: List<WeLocation>, val forbidden: Boolean)

/** A missing corner list is an empty polygon, a missing flag an allowed zone. */
class AreaOfOperationMapper : Converter3<AreaOfOperationResponse, AreaOfOperation> {
    override fun convert(input: AreaOfOperationResponse) = AreaOfOperation(
        area = input.area.orEmpty().map { WeLocation(it.lat, it.lng) },
        forbidden = input.forbidden ?: false,
    )
}
