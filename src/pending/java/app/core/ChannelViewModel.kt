/*
 * View model for one-shot screen events: producers send them into eventChannel, and the UI
 * collects them through events.
 */
package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

import com.adyen.checkout.core.log.LogUtil

class ChannelViewModel(
  val savedState: SavedStateHandle
) : BaseViewModel() {
  val eventChannel: Channel<ScreenEvent> = Channel(-2)
  /**
   * receiveAsFlow consumes each event, so with several collectors every event reaches only one of
   * them.
   */
  val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

  companion object {
    val TAG: String = LogUtil.getTag()
  }
}
