package app.core;

public final class EncodedMessageInfo implements MessageSchemaInfo {

  public final ProtoMessage defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public EncodedMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;

    int position = 0;
    // Read the first character as an int. If the value is < 0xd800 then this is the flags. Otherwise
    // the flags occupies multiple characters and we need to decode the full value.
    char value = info.charAt(position++);
    if (value < 0xd800) {
      flags = value;
    } else {
      // Each char of 0xd800 or more adds its low 13 bits, and the first char below 0xd800 ends the
      // value. For example, 0xd801 then 0x0002 gives 0x1801 | (2 << 13) = 0x5801.
      int result = value & 0x1fff;
      int shift = 13;
      while ((value = info.charAt(position++)) >= 0xd800) {
        result |= (value & 0x1fff) << shift;
        shift += 13;
      }
      flags = result | (value << shift);
    }
  }

  @Override
  public final int getSyntax() {
    // Bit 1 set means syntax 1, otherwise 2.
    int field = flags & 1;
    return field == 1 ? 1 : 2;
  }

  @Override
  public final boolean isMessageSetWireFormat() {
    return (flags & 2) == 2;
  }

  @Override
  public final ProtoMessage getDefaultInstance() {
    return defaultInstance;
  }
}
