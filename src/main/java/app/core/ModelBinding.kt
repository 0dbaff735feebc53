package app.core

import androidx.databinding.BaseObservable

/**
 * Binds a model to data-binding observers.
 */
open class ModelBinding<M : Any> : BaseObservable() {

    /**
     * Must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: M

    /** Tells the bindings that observe this that the model changed. */
    fun notifyModelChanged() = notifyChange()
}
