/*
 * Marks the plain waiting screen view type, which adds no members to IBaseView.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IWaitView extends IBaseView {
}
