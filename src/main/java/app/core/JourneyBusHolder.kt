/*
 * Wraps a single ActionStateSource, exposed read-only as journeyBus.
 */
package app.core

class JourneyBusHolder(
    val journeyBus: ActionStateSource
)
