package app.core

import androidx.compose.runtime.mutableStateOf

/** An [ObservableState] its owner writes. */
interface MutableObservableState<T> : ObservableState<T> {
    override var value: T
}

/** A state holding [initial]; the Compose views that read it are drawn again when it changes. */
fun <T> createState(initial: T): MutableObservableState<T> = object : MutableObservableState<T> {
    private val state = mutableStateOf(initial)
    override var value: T
        get() = state.value
        set(value) {
            state.value = value
        }
}
