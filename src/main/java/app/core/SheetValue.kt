package app.core

/** The authorization state's mode, kept in UiPreferences.sheetState. */
typealias SheetValue = core.ProcessingMode
typealias AuthMode = core.ProcessingMode
