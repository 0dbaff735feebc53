/*
 * Each table holds one int slot per enum constant, and that slot stores a small case number from 1
 * upward. Slots never assigned stay 0, and a switch over the table treats 0 as matching no case.
 * Each assignment sits in its own try block that catches NoSuchFieldError. If a constant is
 * missing from the enum at run time, only its entry is skipped and class initialisation still
 * completes.
 */
package app.core;

// Ordinal lookup tables for switches over ProtoFieldType and ProtoJavaType
public final class EnumSwitchMaps {
  /**
   * Sized from values(), so the table always has exactly as many slots as the enum has constants
   * at run time.
   */
  public static final int[] $SwitchMap$app$core$ProtoFieldType = new int[ProtoFieldType.values().length];
  public static final int[] $SwitchMap$app$core$ProtoJavaType;

  static {
    try {
      // The case numbers 1 to 18 are fixed by this block, wherever each constant sits in the enum.
      // For example, if DOUBLE had ordinal 5, slot 5 would hold 1.
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.DOUBLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.FLOAT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.INT64.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.UINT64.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.INT32.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.FIXED64.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.FIXED32.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.BOOL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.GROUP.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.MESSAGE.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.STRING.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.BYTES.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.UINT32.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.SFIXED32.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.SFIXED64.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.SINT32.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.SINT64.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoFieldType[ProtoFieldType.ENUM.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$core$ProtoJavaType = new int[ProtoJavaType.values().length];
    try {
      ProtoJavaType type = ProtoJavaType.INT;
      // These six entries write fixed slots 0 to 5 instead of using ordinal(), so they match only
      // while INT, LONG, FLOAT, DOUBLE, BOOLEAN and STRING are the enum's first six constants, in
      // that order. Reading the constant into the local still raises NoSuchFieldError when it is
      // missing.
      $SwitchMap$app$core$ProtoJavaType[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.LONG;
      $SwitchMap$app$core$ProtoJavaType[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.FLOAT;
      $SwitchMap$app$core$ProtoJavaType[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.DOUBLE;
      $SwitchMap$app$core$ProtoJavaType[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.BOOLEAN;
      $SwitchMap$app$core$ProtoJavaType[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      ProtoJavaType type = ProtoJavaType.STRING;
      $SwitchMap$app$core$ProtoJavaType[5] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      // From BYTE_STRING onward the slot comes from ordinal() again, so 7, 8 and 9 land wherever
      // those constants actually sit.
      $SwitchMap$app$core$ProtoJavaType[ProtoJavaType.BYTE_STRING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoJavaType[ProtoJavaType.ENUM.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$core$ProtoJavaType[ProtoJavaType.MESSAGE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
  }
}
