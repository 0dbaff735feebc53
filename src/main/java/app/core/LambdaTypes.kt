package app.core

// The Kotlin function type under the name the library copies use.
typealias OneArgFunction<P, R> = Function1<P, R>
