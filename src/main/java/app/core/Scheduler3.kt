package app.core

/** The RxJava 2 scheduler the view models observe on. */
typealias Scheduler3 = io.reactivex.Scheduler
