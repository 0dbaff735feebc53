/*
 * Interface extending Modifier.Lifecycle that lets a presenter, which may be null, be attached.
 */
package app.core

import androidx.lifecycle.Lifecycle

interface PresenterView : Modifier.Lifecycle {
    fun attachPresenter(presenter: DrawScope?)
}
