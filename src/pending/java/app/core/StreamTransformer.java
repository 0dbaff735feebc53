/*
 * Turns an upstream DataStream into a StreamSource with another element type.
 */
package app.core;

public interface StreamTransformer<Upstream, Downstream> {

    StreamSource<Downstream> apply(DataStream<Upstream> upstream);

}
