package app.core

/** Base for operations that combine two ints into one. */
sealed class TernaryIntOperation(val operation: (Int, Int) -> Int)
