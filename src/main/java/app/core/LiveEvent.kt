package app.core

/** One-off screen events: the view models' name for [EventQueue]. */
typealias LiveEvent<T> = EventQueue<T>
