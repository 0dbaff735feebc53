package app.core

/** A list adapter that a binding fills with its data. */
interface BindableAdapter<T> {
    fun setData(data: T)
}
