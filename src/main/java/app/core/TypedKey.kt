package app.core

/** Takes the taps on a list's items of type [T] (the help list's item binding hands them on). */
interface TypedKey<T>
