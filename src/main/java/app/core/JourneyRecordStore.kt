package app.core

/**
 * Adds the listener the item's tap goes to; the item itself comes from ModelBinding for HelpConfigItem.
 */
class JourneyRecordStore : ModelBinding<HelpConfigItem> () {
    lateinit var itemClickListener: TypedKey<HelpConfigItem>
}
