package app.core

/**
 * Adds no members; all storage behaviour comes from BaseStore for HelpConfigItem.
 */
class JourneyRecordStore : BaseStore<HelpConfigItem> ()
