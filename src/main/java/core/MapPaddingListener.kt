package core

/** The map's host: a bottom sheet of [heightToAdd] pixels (0: none) pushes the map up. */
interface MapPaddingListener {
    fun updateMapPadding(heightToAdd: Int)
}
