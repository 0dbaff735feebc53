/*
 * Supplies the current UI state result for a City value.
 */
package app.core

public interface UiStateProvider {
    public fun getUiState(): UiStateWrapper.UiStateResult<City>
}
