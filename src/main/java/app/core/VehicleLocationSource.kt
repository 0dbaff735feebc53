package app.core

/** The container's tracker of the nearest vehicle's selection: no caller calls a member of it. */
class VehicleLocationSource
