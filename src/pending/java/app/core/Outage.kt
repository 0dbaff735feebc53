/*
 * Holds an outage as a list of IndexedBase components.
 */
package app.core

data class Outage (
    val components: List<IndexedBase>,
)
