/*
 * RecyclerView view holder for an installment option row. It keeps the row's text view, looked up
 * once at construction, and a Context passed in with the view.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.we.weshare.R

class InstallmentOptionViewHolder(
    view: View,
    val localizedContext: Context,
) : RecyclerView.ViewHolder(view) {
    /**
     * Because this property is non-null, construction fails if the layout lacks this id.
     */
    val installmentText: TextView = view.findViewById(R.id.textView_installmentOption)
}
