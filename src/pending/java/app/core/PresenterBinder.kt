/*
 * ConfigProvider implementation that only holds the given BindingPresenter.
 */
package app.core

class PresenterBinder(
    val presenter: BindingPresenter,
) : ConfigProvider
