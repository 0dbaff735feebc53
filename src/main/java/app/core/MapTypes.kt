package app.core

/** The map screen's names for the lifecycle library types, joined to the library. */
typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
typealias HostLifecycleObserver = androidx.lifecycle.DefaultLifecycleObserver
typealias bl3 = androidx.lifecycle.LifecycleOwner
