package app.core

/**
 * Adds the listener the item's tap goes to; the item itself comes from BaseStore for HelpConfigItem.
 */
class JourneyRecordStore : BaseStore<HelpConfigItem> () {
    lateinit var itemClickListener: TypedKey<HelpConfigItem>
}
