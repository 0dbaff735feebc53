package app.core

/** The list screen's obfuscated library names, joined to the libraries they stand for. */
typealias yb4<T> = io.reactivex.Observable<T>
