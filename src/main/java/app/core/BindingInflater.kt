package app.core

/** The screens' name for the data-binding library's DataBindingUtil (setContentView, inflate). */
typealias BindingInflater = androidx.databinding.DataBindingUtil
