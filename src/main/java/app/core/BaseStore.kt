package app.core

/** A list item's view model: [ModelBinding] under the name the help item's view model extends. */
typealias BaseStore<M> = ModelBinding<M>
