package app.core

import com.we.weshare.http.rental.dto.AreaOfOperationResponse
import com.we.weshare.http.rental.dto.LatLongResponse

/**
 * A city's home zone (or, with [forbidden], a zone inside it where rentals may not end): the
 * polygon's corners in order.
 */
data class AreaOfOperation(val area: List<WeLocation>, val forbidden: Boolean)

/** A missing corner list is an empty polygon, a missing flag an allowed zone. */
class AreaOfOperationMapper(
    private val mapper: Converter3<List<LatLongResponse>, List<WeLocation>>,
) : Converter3<AreaOfOperationResponse, AreaOfOperation> {
    override fun convert(input: AreaOfOperationResponse) = AreaOfOperation(
        area = mapper.convert(input.area.orEmpty()),
        forbidden = input.forbidden ?: false,
    )
}

/**
 * The list mapper [com.we.weshare.http.AreaOfOperationMapperFactoryDefinition] builds (kind 6, the
 * one kind a definition of this version builds): a zone's corners in order.
 */
class ListMapper(val kind: Int) : Converter3<List<LatLongResponse>, List<WeLocation>> {
    override fun convert(input: List<LatLongResponse>) = input.map { WeLocation(it.lat, it.lng) }
}
