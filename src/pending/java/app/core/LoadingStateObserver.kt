/*
 * Callback that copies each loading flag into the view model's loadingState.
 */
package app.core

class LoadingStateObserver(private val viewModel: UpdateViewModel) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        viewModel.loadingState.value = isLoading
    }
}
