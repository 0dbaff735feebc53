/*
 * RecyclerView holder that exposes its bound city and adapter position as a UI state for touch
 * handling.
 */
package app.core

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val binding: ContentBinding) :
    RecyclerView.ViewHolder(binding.root), UiStateProvider {
    /**
     * Stays null until assigned, and data() returns it as is.
     */
    var item: City? = null

    override fun getUiState(): UiStateWrapper.UiStateResult<City> {
        return object : UiStateWrapper.UiStateResult<City> {
            override fun position(): Int {

                // Equals RecyclerView.NO_POSITION while the holder has no bound adapter position.
                return bindingAdapterPosition
            }

            override fun data(): City? {
                return item
            }

            override fun onTouch(event: MotionEvent): Boolean {

                return true
            }
        }
    }

}
