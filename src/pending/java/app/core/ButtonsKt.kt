/*
 * Builds a base button composable and three variants that call it, all written directly against
 * the composer's restart-group protocol. Each function packs a three-bit change field per
 * parameter into an Int named dirty. Those fields come from the caller's changed flags, the
 * defaults bits for omitted arguments and the composer's own comparisons, and the function skips
 * its body when nothing relevant changed. The variants choose colors and a border, then remap
 * their bit fields into Button's parameter order. Button resolves defaults from the theme, then
 * hands shape, colors, padding, elevation and a text lambda to BaseButton.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import com.we.weshare.R

fun Button(
    modifier: UiModifier?,
    text: String,
    shape: BorderSpec?,
    containerColor: Long,
    contentColor: Long,
    onClick: () -> Unit,
    composer: UiComposer,
    changed: Int,
    defaults: Int
) {
    // The parameters are shadowed by vars so the defaults block can replace omitted values and the
    // restart lambda sees the resolved ones.
    var modifier: UiModifier? = modifier
    var dirty: Int = changed
    var shape: BorderSpec? = shape
    var containerColor: Long = containerColor
    var contentColor: Long = contentColor
    // Must be paired with endRestartGroup below on every path, including the skip path.
    val restartComposer: UiComposer = composer.startRestartGroup(1123185301)
    // The modifier slot is bits 1–3. A defaulted argument gets 0b0110. Otherwise, if the caller
    // left the slot at zero, the composer's comparison sets 0b0100 for a changed value or 0b0010
    // for an equal one; a non-zero caller slot is kept as given.
    if (defaults and 0b0001 != 0) {
        dirty = changed or 0b0110
    } else if (changed and 0b1110 == 0) {
        dirty =
            changed or (if (restartComposer.changed(modifier)) 0b0100 else 0b0010)
    }
    // Same scheme for text three bits higher (bits 4–6); each later parameter's slot sits three
    // bits above the previous one.
    if (defaults and 0b0010 != 0) {
        dirty = dirty or 0b00110000
    } else if (changed and 0b01110000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(text)) 0b00100000 else 0b00010000)
    }
    if (defaults and 0b0100 != 0) {
        dirty = dirty or 0b110000000
    } else if (changed and 0b001110000000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(shape)) 0b0100000000 else 0b010000000)
    }
    // containerColor has no defaulted shortcut. When defaulted it is marked 0b0010 in bits 10–12
    // without any comparison, because its theme value is read only later in the defaults block.
    if (changed and 0b1110000000000 == 0) {
        dirty =
            dirty or (if (defaults and 0b1000 == 0 && restartComposer.changedLong(containerColor)) 0b00100000000000 else 0b00010000000000)
    }
    if (defaults and 0b00010000 != 0) {
        dirty = dirty or 0b110000000000000
    } else if (changed and 0b01110000000000000 == 0) {
        dirty =
            dirty or (if (restartComposer.changedLong(contentColor)) 0b0100000000000000 else 0b010000000000000)
    }
    if (defaults and 0b00100000 != 0) {
        dirty = dirty or 0b0110000000000000000
    } else if (changed and 0b1110000000000000000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(onClick)) 0b100000000000000000 else 0b010000000000000000)
    }
    // If every slot reports an equal value, dirty is 0x2+0x10+0x80+0x400+0x2000+0x10000 = 0x12492,
    // the masked xor is zero, and a skipping composer jumps to the group end. Bit 0, which a
    // restart sets, lies inside the mask and always makes the body run.
    if (dirty and 0x5b6db xor 0x12492 != 0 || !restartComposer.skipping) {
        restartComposer.startDefaults()
        // When bit 0 is set and defaults are still valid, the passed values are the ones the
        // restart lambda captured after resolution, so the defaults group is skipped rather than
        // re-reading the theme.
        if (changed and 0b0001 != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            if (defaults and 0b1000 != 0) {
                // Clears the containerColor slot, so the flags passed to buttonColors carry zero
                // for that color instead of the unchanged mark.
                dirty = dirty and 0b1110000000000.inv()
            }

        } else {
            // Omitted arguments take their defaults: the base UiModifier, no border, the theme's
            // buttonColor and ColorValue.DefaultContent.
            if (defaults and 0b0001 != 0) {
                modifier = UiModifier
            }
            if (defaults and 0b0100 != 0) {
                shape = null
            }
            if (defaults and 0b1000 != 0) {
                containerColor = restartComposer.consume(LocalThemeColors).buttonColor
                dirty = dirty and 0b1110000000000.inv()
            }
            if (defaults and 0b00010000 != 0) {
                contentColor = ColorValue.DefaultContent
            }

        }
        restartComposer.endDefaults()
        // The button shape is fixed; the shape parameter reaches BaseButton separately, as a
        // border spec.
        val buttonShape: ShapeSpec = ButtonShapes.Default
        // In the flags, dirty shr 9 and 0b1110 moves the containerColor slot (bits 10–12) into
        // bits 1–3, the slot of buttonColors' first argument.
        val colors: ButtonColorSpec = SurfaceDefaults.buttonColors(
            containerColor,
            0L,
            0L,
            0L,
            restartComposer,
            dirty shr 9 and 0b1110 or 0b00001000000000000000,
            0b1110
        )
        val padding: InsetValues =
            SizeModifiers.paddingValues(Dimens.current(restartComposer).base)
        // These copies are captured by the text lambda, so it reads the resolved content color and
        // this pass's dirty bits.
        val normal =
            contentColor
        val i: Int = dirty
        // BaseButton's flags remap onClick from bits 16–18 to 1–3, modifier from 1–3 to 4–6 and
        // shape from 7–9 to 19–21. They also give the content lambda's slot (bits 28–30) the
        // pattern a defaulted argument gets.
        SurfaceDefaults.elevation(
            Dimens.current(restartComposer).base,
            Dimens.current(restartComposer).base, 0f, 0f, 0f, restartComposer, 0b11100
        ).also { buttonElevation ->
            BaseButton(
                onClick,
                modifier,
                false,
                null,
                buttonElevation,
                buttonShape,
                shape,
                colors,
                padding,
                ComposeUtils.composableLambda(
                    restartComposer, -819892625, true
                ) { scope: RowScope, contentComposer: UiComposer, intValue: Int ->
                    if (intValue and 0b01010001 xor 0b00010000 != 0 || !contentComposer.skipping) {
                        // In the text flags, i shr 3 moves text's slot (bits 4–6) to bits 1–3, and
                        // i shr 6 moves contentColor's slot (bits 13–15) to bits 7–9. These match
                        // text's first and third arguments.
                        contentComposer.consume(LocalAppTypography)
                            .button
                            .also { k ->
                                TextComposables.text(
                                    text,
                                    SizeModifiers.padding(
                                        UiModifier,
                                        Dimens.current(contentComposer).textPadding
                                    ),
                                    normal,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    null,
                                    k,
                                    contentComposer,
                                    (i shr 3 and 0b00001110) or (i shr 6 and 0b001110000000),
                                    0,
                                    0b0111111111111000
                                )
                            }

                    } else {
                        contentComposer.skipToGroupEnd()
                    }
                },
                restartComposer,
                0b00110000000000000000000000000000 or (i shr 15 and 0b1110) or (i shl 3 and 0b01110000) or (i shl 12 and 0x380000),
                0b1100
            )
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    // A non-null handle stores a lambda that re-invokes Button with the current values and bit 0
    // of changed set, which forces the body past the skip check.
    val scope: RestartHandle? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope {
                innerComposer: UiComposer, _: Int ->
            Button(
                modifier,
                text,
                shape,
                containerColor,
                contentColor,
                onClick,
                innerComposer,
                changed or 1,
                defaults
            )
        }

    }
}

fun PrimaryButton(text: String, modifier: UiModifier?, onClick: () -> Unit, composer: UiComposer, changed: Int, defaults: Int) {
    var modifier: UiModifier? = modifier
    var dirty: Int = changed
    val restartComposer: UiComposer = composer.startRestartGroup(-1330765570)
    if (defaults and 0b0001 != 0) {
        dirty = changed or 0b0110
    } else if (changed and 0b1110 == 0) {
        dirty =
            changed or (if (restartComposer.changed(text)) 0b0100 else 0b0010)
    }
    if (defaults and 0b0010 != 0) {
        dirty = dirty or 0b00110000
    } else if (changed and 0b01110000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(modifier)) 0b00100000 else 0b00010000)
    }
    if (defaults and 0b0100 != 0) {
        dirty = dirty or 0b110000000
    } else if (changed and 0b001110000000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(onClick)) 0b0100000000 else 0b010000000)
    }
    // Same slot scheme with three parameters: text in bits 1–3, modifier in 4–6 and onClick in
    // 7–9. The skip pattern 0b10010010 is 0x2+0x10+0x80, all three marked unchanged.
    if (dirty and 0b1011011011 xor 0b10010010 != 0 || !restartComposer.skipping
    ) {
        if (defaults and 0b0010 != 0) {
            modifier = UiModifier
        }
        // The flags move text to Button's bits 4–6, modifier to 1–3 and onClick to 16–18. defaults
        // 20 is 0b10100, so Button sets shape to null and replaces the 0L content color with
        // ColorValue.DefaultContent.
        Button(
            modifier,
            text,
            null,
            restartComposer.consume(LocalThemeColors).primaryButtonColor,
            0L,
            onClick,
            restartComposer,
            dirty shr 3 and 0b00001110 or (dirty shl 3 and 0b01110000) or (dirty shl 9 and 0b01110000000000000000),
            20
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope: RestartHandle? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope {
                innerComposer: UiComposer, _: Int ->
            PrimaryButton(
                text,
                modifier,
                onClick,
                innerComposer,
                changed or 1,
                defaults
            )
        }
    }
}

fun SecondaryButton(text: String, modifier: UiModifier?, onClick: () -> Unit, composer: UiComposer, changed: Int, defaults: Int) {
    var modifier: UiModifier? = modifier
    var dirty: Int = changed
    val restartComposer: UiComposer = composer.startRestartGroup(209667788)
    if (defaults and 0b0001 != 0) {
        dirty = changed or 0b0110
    } else if (changed and 0b1110 == 0) {
        dirty =
            changed or (if (restartComposer.changed(text)) 0b0100 else 0b0010)
    }
    if (defaults and 0b0010 != 0) {
        dirty = dirty or 0b00110000
    } else if (changed and 0b01110000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(modifier)) 0b00100000 else 0b00010000)
    }
    if (defaults and 0b0100 != 0) {
        dirty = dirty or 0b110000000
    } else if (changed and 0b001110000000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(onClick)) 0b0100000000 else 0b010000000)
    }
    if (dirty and 0b1011011011 xor 0b10010010 != 0 || !restartComposer.skipping
    ) {
        if (defaults and 0b0010 != 0) {
            modifier = UiModifier
        }
        // defaults 0 means Button uses every value as passed: a one-unit neutral-light border, the
        // theme's secondaryButtonColor as container and its buttonColor as content.
        Button(
            modifier,
            text,
            ComposeUtils.border(1, ColorResources.color(R.color.palette_neutral_light, restartComposer)),
            restartComposer.consume(LocalThemeColors).secondaryButtonColor,
            restartComposer.consume(LocalThemeColors).buttonColor,
            onClick,
            restartComposer,
            dirty shr 3 and 0b00001110 or (dirty shl 3 and 0b01110000) or (dirty shl 9 and 0b01110000000000000000),
            0
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope: RestartHandle? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope {
                innerComposer: UiComposer, _: Int ->
            SecondaryButton(
                text,
                modifier,
                onClick,
                innerComposer,
                changed or 1,
                defaults
            )
        }
    }
}

fun TextButton(text: String, modifier: UiModifier?, onClick: () -> Unit, composer: UiComposer, changed: Int, defaults: Int) {
    var modifier: UiModifier? = modifier
    var dirty: Int = changed
    val restartComposer: UiComposer = composer.startRestartGroup(1539224074)
    if (defaults and 0b0001 != 0) {
        dirty = changed or 0b0110
    } else if (changed and 0b1110 == 0) {
        dirty =
            changed or (if (restartComposer.changed(text)) 0b0100 else 0b0010)
    }
    if (defaults and 0b0010 != 0) {
        dirty = dirty or 0b00110000
    } else if (changed and 0b01110000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(modifier)) 0b00100000 else 0b00010000)
    }
    if (defaults and 0b0100 != 0) {
        dirty = dirty or 0b110000000
    } else if (changed and 0b001110000000 == 0) {
        dirty =
            dirty or (if (restartComposer.changed(onClick)) 0b0100000000 else 0b010000000)
    }
    if (dirty and 0b1011011011 xor 0b10010010 != 0 || !restartComposer.skipping
    ) {
        if (defaults and 0b0010 != 0) {
            modifier = UiModifier
        }
        // defaults 28 is 0b11100, so Button discards both 0L colors, taking the theme's
        // buttonColor as container and ColorValue.DefaultContent as content, and uses no border.
        Button(
            modifier,
            text,
            null,
            0L,
            0L,
            onClick,
            restartComposer,
            dirty shr 3 and 0b00001110 or (dirty shl 3 and 0b01110000) or (dirty shl 9 and 0b01110000000000000000),
            28
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope: RestartHandle? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope {
                innerComposer: UiComposer, _: Int ->
            TextButton(
                text,
                modifier,
                onClick,
                innerComposer,
                changed or 1,
                defaults
            )
        }
    }
}
