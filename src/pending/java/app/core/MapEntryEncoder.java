/*
 * Encodes a Map.Entry as two fields, its key under MAP_KEY_DESC and then its value under
 * MAP_VALUE_DESC, written to the ObjectEncoderContext passed as the second argument. INSTANCE
 * holds no state and can be shared.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        encoderContext.add(ProtobufDataEncoderContext.MAP_KEY_DESC, entry.getKey());
        encoderContext.add(ProtobufDataEncoderContext.MAP_VALUE_DESC, entry.getValue());
    }
}
