package app.core

import kotlinx.coroutines.DisposableHandle

// The coroutines handle under the name the coroutine copies use.
typealias Disposable4 = DisposableHandle
