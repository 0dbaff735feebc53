package app.core

/** The date formats under the name the credit history screen takes from Koin. */
typealias DateFormatter = DateFormattingService
