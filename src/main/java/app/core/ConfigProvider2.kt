package app.core

/** The error handler under the name some view models give it. */
typealias ConfigProvider2 = ErrorHandler
