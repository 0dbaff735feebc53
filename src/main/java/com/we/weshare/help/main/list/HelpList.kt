/*
 * A vertical RecyclerView that holds one HelpConfigListAdapter and passes items and the click
 * listener to it, so layouts can use it as a plain view.
 */
package com.we.weshare.help.main.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.HelpConfigItem
import app.core.HelpConfigListAdapter
import app.core.HelpConfigListAdapterFactory
import app.core.TypedKey

class HelpList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The factory serves as the lazy initializer, so the adapter is first built when init reads
     * it.
     */
    private val helpConfigListAdapterLazy = lazy(HelpConfigListAdapterFactory)

    private val helpConfigListAdapter: HelpConfigListAdapter
        get() = helpConfigListAdapterLazy.value

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        adapter = helpConfigListAdapter
    }

    fun setItemClickListener(
        itemClickListener: TypedKey<HelpConfigItem>
    ) {
        helpConfigListAdapter.setItemClickListener(itemClickListener)
    }

    /**
     * A null list is ignored, which leaves the rows already shown in place.
     */
    fun setItems(items: List<HelpConfigItem>?) {
        items?.let {
            helpConfigListAdapter.setItems(it)
        }
    }


}
