// Stand-in for androidx.recyclerview:recyclerview-selection (not served here), with the members the
// city list calls: a tracker built on a RecyclerView that selects the item under a single tap
// (as the library does for a tap with a selection predicate that allows it), keeps the selected
// keys and tells its observers.
package androidx.recyclerview.selection

import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

abstract class ItemKeyProvider<K>(val scope: Int) {
    abstract fun getKey(position: Int): K?
    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
    }
}

abstract class ItemDetailsLookup<K> {
    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int
        abstract fun getSelectionKey(): K?
    }

    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?
}

class StorageStrategy<K> private constructor(val type: Class<K>) {
    companion object {
        @JvmStatic
        fun <K : Parcelable> createParcelableStorage(type: Class<K>) = StorageStrategy(type)
    }
}

object SelectionPredicates {
    @JvmStatic
    fun <K> createSelectSingleAnything(): SelectionTracker.SelectionPredicate<K> = object : SelectionTracker.SelectionPredicate<K>() {
        override fun canSetStateForKey(key: K, nextState: Boolean) = true
        override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
        override fun canSelectMultiple() = false
    }
}

class SelectionTracker<K> private constructor(private val predicate: SelectionPredicate<K>) {
    private val selected = LinkedHashSet<K>()
    private val observers = mutableListOf<SelectionObserver<K>>()

    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionChanged() {}
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean
        abstract fun canSelectMultiple(): Boolean
    }

    /**
     * The library's getSelection gives a Selection object. Here it is a Set copy of the keys taken
     * at call time, so later selects do not show in it.
     */
    val selection: Set<K> get() = selected.toSet()

    fun hasSelection() = selected.isNotEmpty()

    fun isSelected(key: K?) = key != null && key in selected

    fun addObserver(observer: SelectionObserver<K>) {
        observers += observer
    }

    fun select(key: K): Boolean {
        if (key in selected || !predicate.canSetStateForKey(key, true)) return false
        if (!predicate.canSelectMultiple()) selected.toList().forEach { deselect(it) }
        selected += key
        observers.forEach { it.onItemStateChanged(key, true) }
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    fun deselect(key: K): Boolean {
        if (!selected.remove(key)) return false
        observers.forEach { it.onItemStateChanged(key, false) }
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    /**
     * selectionId and storage are accepted but unused, so the selection is never saved or
     * restored. The library's tracker does this in onSaveInstanceState and onRestoreInstanceState
     * through its storage strategy.
     */
    class Builder<K>(
        selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        storage: StorageStrategy<K>,
    ) {
        private var predicate: SelectionPredicate<K> = object : SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean) = true
            override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
            override fun canSelectMultiple() = true
        }

        init {
            require(recyclerView.adapter != null) { "Adapter must be attached to RecyclerView." }
        }

        fun withSelectionPredicate(predicate: SelectionPredicate<K>) = apply { this.predicate = predicate }

        fun build(): SelectionTracker<K> {
            val tracker = SelectionTracker<K>(predicate)
            val taps = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
                    return tracker.select(key)
                }
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    taps.onTouchEvent(e)
                    return false
                }
            })
            return tracker
        }
    }
}
