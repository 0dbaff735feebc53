/*
 * Nullable lists of location polygons for business areas and forbidden zones.
 */
package app.core

data class Zones(
    var businessAreas: List<List<WeLocation>>? = null,
    var forbiddenZones: List<List<WeLocation>>? = null,
)
