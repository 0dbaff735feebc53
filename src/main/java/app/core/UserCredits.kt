package app.core

/** The user's credits as the credit list reports them: the available total in [currency] and each credit. */
data class UserCredits(
    val totalAmountAvailable: Double,
    val currency: String,
    val items: List<Credit>
)
