/*
 * Tells DiffUtil how to compare permission rows: only two PermissionItems with an equal permission
 * count as the same item, and any other pair of rows is treated as different.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil

class PermissionDiffCallback : DiffUtil.ItemCallback<PermissionRow>() {

    override fun areItemsTheSame(oldItem: PermissionRow, newItem: PermissionRow): Boolean {
        return if (oldItem is PermissionItem && newItem is PermissionItem) {
            oldItem.permission == newItem.permission
        } else {
            false
        }
    }

    /**
     * Always false, so every pair DiffUtil treats as the same item is reported as changed and
     * rebound.
     */
    override fun areContentsTheSame(oldItem: PermissionRow, newItem: PermissionRow): Boolean = false
}
