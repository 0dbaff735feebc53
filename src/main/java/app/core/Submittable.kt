package app.core

/** An adapter that takes its list from a data binding (the country list's `items`). */
interface Submittable {
    fun submit(list: Any)
}
