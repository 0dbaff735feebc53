/*
 * Stream channel that pairs a ChannelHandle with its source and sink. Closing it only calls
 * channel.release with fixed arguments and never calls the base close.
 */
package app.core

import okio.Source

class ChannelCloser(
    val channel: ChannelHandle,
    val channelSource: Source,
    val channelSink: ByteSink2,
    flag: Boolean,
    innerSource: Source,
    innerSink: ByteSink2,
) : StreamSession.ChannelBase(
        flag = flag,
        source = innerSource,
        sink = innerSink
    ) {
    override fun close() {
        channel.release(-1L, true, true, null)
    }
}
