package app.core

/** A subject that keeps its latest value for new subscribers. */
typealias StateSubject<T> = io.reactivex.subjects.BehaviorSubject<T>
