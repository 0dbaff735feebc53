/*
 * Builds lookup tables when the class loads, mapping enum ordinals to case numbers 1 to 3 for
 * switch statements. Each write has its own catch, so a missing enum constant leaves its slot at 0
 * instead of failing class initialisation.
 */
package app.core;

public final class SwitchMaps {
    public static final int[] $SwitchMap$app$core$FieldJavaType = new int[FieldJavaType.values().length];
    public static final int[] valueKindMap;

    static {
        try {
            $SwitchMap$app$core$FieldJavaType[FieldJavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$FieldJavaType[FieldJavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FieldJavaType stringType = FieldJavaType.STRING;
            $SwitchMap$app$core$FieldJavaType[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        valueKindMap = new int[WireKinds.all().length];
        try {
            valueKindMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            valueKindMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            valueKindMap[0] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
