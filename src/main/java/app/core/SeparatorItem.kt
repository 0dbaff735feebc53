package app.core

/** The line between the phone's own country and the list of all countries. */
object SeparatorItem : CountryListItem
