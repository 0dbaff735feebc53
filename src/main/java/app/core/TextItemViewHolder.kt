/*
 * A RecyclerView holder that looks up the row's text view once, when created, for reuse on each
 * bind.
 */
package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.we.weshare.R

class TextItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    val text: TextView = rootView.findViewById(R.id.textView_text)
}
