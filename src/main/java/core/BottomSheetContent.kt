package core

import app.core.FragmentHost

/** A fragment the map shows in its bottom-sheet container. */
interface BottomSheetContent {
    /** The host that shows, hides and retries this sheet. */
    fun attachHost(host: FragmentHost)

    /** The sheet was shown again after being hidden. */
    fun onSheetShown()
}
