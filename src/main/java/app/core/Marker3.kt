/*
 * An empty interface: implementing it adds no members, only the type itself.
 */
package app.core

interface Marker3
