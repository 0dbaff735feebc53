package app.core

/** Kotlin's Unit under a shortened name: AssetsApi.createDamageReport answers a body-less Response. */
typealias p87 = Unit
