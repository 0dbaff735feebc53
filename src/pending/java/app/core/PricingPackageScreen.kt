/*
 * Builds the pricing package screen in Compose. showPackageContent lays out a column with a back
 * bar, a spacer, and the minute and daily rate cards. showSubscribeSheet places that column in a
 * sheet box and puts the subscribe button at the bottom. Each card reads the view model's uiState
 * and calls select with its option when tapped. Each function opens a restart group with a fixed
 * key and, once it ends, registers a lambda that calls it again with changed or 1 when its scope
 * is invalidated.
 */
package app.core

import com.we.weshare.R

class PricingPackageScreen(val viewModel: PricingPackageViewModel) {

    /**
     * Reads go through state.value during composition, so a change of uiState invalidates the
     * scopes that read it.
     */
    val state: StateHolder<PricingPackageViewModel.UiState> = viewModel.uiState

    fun showSubscribeSheet(composer: ComposerRef, changed: Int) {
        val c = composer.startRestartGroup(1690590919)
        SheetLayout.layout(
            null, false, false, false, false, false,
            ComposeRuntime.composableLambda(c, -819895582, true, object : LambdaBase(2), Fn2 {
                override fun invoke(o1: Any?, o2: Any?): Any? {
                    val ht = o1 as ComposerRef
                    // Skips only when the bits of changed masked with 0xb equal exactly 2. For
                    // example, 2 xor 2 is 0, so it skips if isSkipping. With 3, masking gives 3
                    // and 3 xor 2 is 1, so it composes.
                    if ((((o2 as Number).toInt() and 0xb) xor 2) == 0 && ht.isSkipping()) {
                        ht.skipToGroupEnd()
                    } else {
                        val modifier = UiModifier.Empty.INSTANCE
                        val padded = UiHelpers.paddingHv(
                            SizeModifiers.fillSize(modifier, 0.0f, 1), 0.0f, Dimens.current(ht).pagePadding, 1,
                        )
                        val screen = this@PricingPackageScreen
                        ht.startReplaceableGroup(-1990474327)
                        // The lines from here build the box layout node by hand. The measure
                        // policy aligns children top-start by default.
                        val policy = BoxPolicies.rememberPolicy(Alignments.Defaults.topStart, false, ht, 0)
                        ht.startReplaceableGroup(1376089394)
                        val density = ht.consume(Locals.density)
                        val layoutDirection = ht.consume(Locals.layoutDirection)
                        val viewConfiguration = ht.consume(Locals.viewConfiguration)
                        val factory = UiNode.Setters.nodeFactory
                        val materializer = LayoutMaterializer.materializerOf(padded)
                        // The node can only be created under a NodeApplier. Any other applier is
                        // reported through invalidApplier.
                        if (ht.currentApplier() !is NodeApplier) {
                            ComposeRuntime.invalidApplier()
                        }
                        ht.startReusableNode()
                        // A node is created only while inserting. On recomposition, the existing
                        // node is reused.
                        if (ht.isInserting()) {
                            ht.createNode(factory)
                        } else {
                            ht.useNode()
                        }
                        ht.disableReusing()
                        // The measure policy, density, layout direction and view configuration are
                        // pushed onto the node before its modifier is materialized.
                        Updaters.set(ht, policy, UiNode.Setters.setMeasurePolicy)
                        Updaters.set(ht, density, UiNode.Setters.setDensity)
                        Updaters.set(ht, layoutDirection, UiNode.Setters.setLayoutDirection)
                        val update = LayoutHelpers.finishNodeSetup(ht, viewConfiguration, UiNode.Setters.setViewConfiguration, ht)
                        materializer.invoke(update, ht, 0)
                        ht.startReplaceableGroup(2058660585)
                        ht.startReplaceableGroup(-1253629305)
                        // The column content goes first, so the button composed after it is drawn
                        // over it.
                        showPackageContent(screen, ht, 8)
                        val alignment = Alignments.Defaults.bottom
                        val inspectorInfo = InspectorInfos.noInspectorInfo
                        // The button receives the bottom-aligned box child modifier directly,
                        // which keeps it at the bottom of the sheet box.
                        val boxChild = BoxChildModifier(alignment, false, inspectorInfo)
                        modifier.then(boxChild)
                        WeShareWidgets.primaryButton(
                            boxChild, SubscribePrimaryAction(screen), SubscribeSecondaryAction(screen), false, true,
                            R.string.weshareplus_subscribe_sheet_primary, ht, 27648, 0,
                        )
                        GroupEnds.closeLayout(ht)
                    }
                    return UnitValue.INSTANCE
                }
            }),
            c, 1572864, 63,
        )
        // endRestartGroup returns null when nothing in the group needs restarting. In that case no
        // restart lambda is registered.
        val scope = c.endRestartGroup()
        if (scope != null) {
            scope.updateScope(object : LambdaBase(2), Fn2 {
                override fun invoke(o1: Any?, o2: Any?): Any? {
                    val ht2 = o1 as ComposerRef
                    (o2 as Number).toInt()
                    // Setting bit 0 of changed forces the restarted call to recompose rather than
                    // skip.
                    this@PricingPackageScreen.showSubscribeSheet(ht2, changed or 1)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    fun showDailyRate(composer: ComposerRef, changed: Int) {
        val c = composer.startRestartGroup(132447368)
        // enable is computed once per composition. It goes both to the card's selected state and
        // to its content.
        val enable = state.value.selection == PricingOption.FakeDaily
        RateWidgets.rateCard(
            UiHelpers.paddingEdges(UiModifier.Empty.INSTANCE, 0.0f, Dimens.current(c).itemSpacing, 0.0f, 0.0f, 13),
            enable,
            object : LambdaBase(0), Fn0 {
                override fun invoke(): Any? {
                    viewModel.select(PricingOption.FakeDaily)
                    return UnitValue.INSTANCE
                }
            },
            ComposeRuntime.composableLambda(c, -819893755, true, DailyRateContent(enable, this)),
            c, 3072, 0,
        )
        val scope = c.endRestartGroup()
        if (scope != null) {
            scope.updateScope(object : LambdaBase(2), Fn2 {
                override fun invoke(o1: Any?, o2: Any?): Any? {
                    val ht2 = o1 as ComposerRef
                    (o2 as Number).toInt()
                    this@PricingPackageScreen.showDailyRate(ht2, changed or 1)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    /**
     * Follows the same pattern as showDailyRate, but the content is built inline and reads the
     * selection again from state when it runs.
     */
    fun showMinuteRate(composer: ComposerRef, changed: Int) {
        val c = composer.startRestartGroup(1239185144)
        val onSelect = object : LambdaBase(0), Fn0 {
            override fun invoke(): Any? {
                viewModel.select(PricingOption.FakeMinute)
                return UnitValue.INSTANCE
            }
        }
        val content = object : LambdaBase(2), Fn2 {
            override fun invoke(o1: Any?, o2: Any?): Any? {
                val ht = o1 as ComposerRef
                if ((((o2 as Number).toInt() and 0xb) xor 2) == 0 && ht.isSkipping()) {
                    ht.skipToGroupEnd()
                } else {
                    // The title comes from a string resource. The subtitle formats
                    // state.value.minutePrice into the minute price string.
                    RateWidgets.rateCardContent(
                        null,
                        state.value.selection == PricingOption.FakeMinute,
                        UiHelpers.stringRes(R.string.pricing_package_min_rate_title, ht),
                        UiHelpers.stringResWithArgs(
                            R.string.pricing_detail_minute_price, arrayOf<Any?>(state.value.minutePrice), ht,
                        ),
                        null, ht, 0, 17,
                    )
                }
                return UnitValue.INSTANCE
            }
        }
        // The last argument to rateCard here is 1 where showDailyRate passes 0, while the two
        // calls supply different arguments first.
        RateWidgets.rateCard(
            null, state.value.selection == PricingOption.FakeMinute, onSelect,
            ComposeRuntime.composableLambda(c, -819893117, true, content), c, 3072, 1,
        )
        val scope = c.endRestartGroup()
        if (scope != null) {
            scope.updateScope(object : LambdaBase(2), Fn2 {
                override fun invoke(o1: Any?, o2: Any?): Any? {
                    val ht2 = o1 as ComposerRef
                    (o2 as Number).toInt()
                    this@PricingPackageScreen.showMinuteRate(ht2, changed or 1)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    /**
     * Holds the daily card's content, with the selection captured when it is built. Besides the
     * title and daily price, it adds a DailyRateExtraContent section built from the same screen
     * and selection.
     */
    class DailyRateContent(val selected: Boolean, val screen: PricingPackageScreen) : LambdaBase(2), Fn2 {
        override fun invoke(o1: Any?, o2: Any?): Any? {
            val ht = o1 as ComposerRef
            if ((((o2 as Number).toInt() and 0xb) xor 2) == 0 && ht.isSkipping()) {
                ht.skipToGroupEnd()
            } else {
                RateWidgets.rateCardContent(
                    null,
                    selected,
                    UiHelpers.stringRes(R.string.pricing_package_day_rate_title, ht),
                    UiHelpers.stringResWithArgs(
                        R.string.pricing_detail_daily_price, arrayOf<Any?>(screen.state.value.dailyPrice), ht,
                    ),
                    ComposeRuntime.composableLambda(ht, -819893472, true, DailyRateExtraContent(screen, selected)),
                    ht, 24576, 1,
                )
            }
            return UnitValue.INSTANCE
        }
    }

    companion object {
        @JvmStatic
        fun showDayRateDescription(screen: PricingPackageScreen, enable: Boolean, composer: ComposerRef, changed: Int) {
            val c = composer.startRestartGroup(506270002)
            RateWidgets.rateDescription(
                UiHelpers.stringResWithArgs(
                    R.string.pricing_package_day_rate_description,
                    arrayOf<Any?>(72, screen.state.value.dayRateAmount, screen.state.value.dayRateExtra),
                    c,
                ),
                enable, c, (changed shl 3) and 0x70,
            )
            val scope = c.endRestartGroup()
            if (scope != null) {
                // The restart lambda holds the same screen, enable and changed values, so a
                // restart redraws the same description.
                scope.updateScope(DayRateDescriptionRestart(screen, enable, changed))
            }
        }

        @JvmStatic
        fun showPackageContent(screen: PricingPackageScreen, composer: ComposerRef, changed: Int) {
            val c = composer.startRestartGroup(190446396)
            val horizontal = Alignments.Defaults.centerHorizontally
            val modifier = UiModifier.Empty.INSTANCE
            // The modifiers apply in this order: horizontal page padding, full width, wrapped
            // height, then vertical section spacing around the whole column.
            val columnModifier = UiHelpers.paddingHv(
                SizeModifiers.wrapHeight(
                    SizeModifiers.fillWidth(
                        UiHelpers.paddingHv(modifier, Dimens.current(c).pagePadding, 0.0f, 2), 0.0f, 1,
                    ),
                    null, false, 3,
                ),
                0.0f, Dimens.current(c).sectionSpacing, 1,
            )
            c.startReplaceableGroup(-1113030915)
            // Children stack from the top and are centered horizontally.
            val policy = ColumnPolicies.measurePolicy(Arrangements.top, horizontal, c, 48)
            c.startReplaceableGroup(1376089394)
            val density = c.consume(Locals.density)
            val layoutDirection = c.consume(Locals.layoutDirection)
            val viewConfiguration = c.consume(Locals.viewConfiguration)
            val factory = UiNode.Setters.nodeFactory
            val materializer = LayoutMaterializer.materializerOf(columnModifier)
            if (c.currentApplier() !is NodeApplier) {
                ComposeRuntime.invalidApplier()
            }
            c.startReusableNode()
            if (c.isInserting()) {
                c.createNode(factory)
            } else {
                c.useNode()
            }
            c.disableReusing()
            Updaters.set(c, policy, UiNode.Setters.setMeasurePolicy)
            Updaters.set(c, density, UiNode.Setters.setDensity)
            Updaters.set(c, layoutDirection, UiNode.Setters.setLayoutDirection)
            val update = LayoutHelpers.finishNodeSetup(c, viewConfiguration, UiNode.Setters.setViewConfiguration, c)
            materializer.invoke(update, c, 0)
            c.startReplaceableGroup(2058660585)
            c.startReplaceableGroup(276693625)
            WeShareWidgets.backNavBar(
                null, UiHelpers.stringRes(R.string.pricing_package_title, c), false, PricingBackAction(screen), c, 0, 5,
            )
            // The spacer adds sectionSpacing above the cards, below the back bar.
            Spacers.spacer(
                UiHelpers.paddingEdges(modifier, 0.0f, Dimens.current(c).sectionSpacing, 0.0f, 0.0f, 13), c, 0,
            )
            // Both cards get changed 8. The minute card is composed above the daily card.
            screen.showMinuteRate(c, 8)
            screen.showDailyRate(c, 8)
            // The groups and the node close in the reverse order they opened here, so each end
            // call pairs with the matching start above.
            c.endReplaceableGroup()
            c.endReplaceableGroup()
            c.endNode()
            c.endReplaceableGroup()
            c.endReplaceableGroup()
            val scope = c.endRestartGroup()
            if (scope != null) {
                // The restart lambda re-runs this function with the same screen and changed value.
                scope.updateScope(PackageContentRestart(screen, changed))
            }
        }
    }
}
