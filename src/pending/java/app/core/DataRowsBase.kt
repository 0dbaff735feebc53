/*
 * Finds the RecyclerView child under a touch event's coordinates and returns the UI state of its
 * view holder, or null when no child lies there.
 */
package app.core

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Objects

public class ItemDetailsTouchProvider(private val recyclerView: RecyclerView) : UiStateWrapper<City>() {
  override fun getItemDetails(event: MotionEvent): UiStateResult<City>? {
    val view: View? = recyclerView.findChildViewUnder(event.x, event.y)
    view?.let {
      val holder: RecyclerView.ViewHolder? = recyclerView.getChildViewHolder(it)
      Objects.requireNonNull(holder, "null cannot be cast to non-null type com.we.weshare.registration.city.ItemDetailsViewHolder")
      // Throws ClassCastException when the holder does not implement UiStateProvider.
      return (holder as UiStateProvider).uiState
    }
    return null
  }
}
