// Stand-in for the de.p72b geo library's ResolvedDirections (a Directions API answer; the library
// is not served to this build): the routes found.
package de.p72b.geo.google

class ResolvedDirections(val list: List<DirectionsRoute>?)
