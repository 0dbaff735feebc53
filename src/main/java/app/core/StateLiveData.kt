package app.core

/** A view model's state for its screen, set with post (the same LiveData as its events). */
typealias StateLiveData<T> = EventQueue<T>
