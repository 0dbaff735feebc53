package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.we.weshare.R

/** The damage list's rows: per area with damages a header, then one row per photo (ResultMapper2 case 0). */
@Suppress("UNCHECKED_CAST")
fun toUiItems(groups: List<ItemGroup>): List<Category> = ResultMapper2(null, 0).apply(groups) as List<Category>

/** The damage list's state: the list is shown ([UiState.Idle]) or not yet ([UiState.Loading]). */
fun toUiState(showDamages: Boolean): UiState = if (showDamages) UiState.Idle else UiState.Loading

/** The status line of a damage list in [this] state. */
fun UiState.getLabelRes(): Int = when (this) {
    UiState.Idle -> R.string.report_damage_list_status
    UiState.Loading -> R.string.report_damage_list_loading
    is UiState.ShowError -> R.string.banner_unknown_error_description
}

/** [combine] of the latest values of both sources, once each has one. */
fun <A, B, R> LiveData<A>.combineLiveData(other: LiveData<B>, combine: (A, B) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    val update = {
        val a = value
        val b = other.value
        if (a != null && b != null) result.value = combine(a, b)
    }
    result.addSource(this) { update() }
    result.addSource(other) { update() }
    return result
}
