package app.core

/**
 * The address search of the Places library, as the price estimator's address selection holds it:
 * the search intent's fields, country, hint and colours are built where it is opened
 * (AddressSelectionFragment), so nothing here is called.
 */
class PlacesRepository
