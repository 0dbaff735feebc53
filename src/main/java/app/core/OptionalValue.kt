package app.core

/** A value that may be absent, for streams that cannot carry null. */
class OptionalValue<T>(@JvmField val value: T?)
