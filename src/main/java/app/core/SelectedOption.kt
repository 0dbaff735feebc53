package app.core

/** The route option the price estimator has selected; none until it selects one. */
sealed class SelectedOption {
    object None : SelectedOption()
}
