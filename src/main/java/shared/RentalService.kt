package shared

/** The renting sheets' name for the renting part's navigation. */
typealias RentalService = app.core.RentalNavigator
