package app.core

/** The obfuscated stream name of StateHolder and VehicleOnboardingRepository, joined to RxJava's Observable. */
typealias StateStream<T> = io.reactivex.Observable<T>
