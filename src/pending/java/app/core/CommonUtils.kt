/*
 * Collects static helpers for image-loader setup, view-tree and layout-coordinate lookups, sRGB
 * color math, pointer events, JSON reads, preview parameters and payment-method list models. An
 * instance adds methods that compute an activity's window bounds and that fill popup and config
 * hooks. The image-loader cache is one volatile field guarded by a shared lock object, so
 * getAppComponent stores a loader at most once. Decoder, fetcher and mapper lookups all walk a
 * ComponentRegistry's lists in order, so list position decides which entry wins. getBounds reads
 * hidden platform fields through reflection and falls back to public display APIs when they are
 * absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.DisplayCutout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutNodeWrapper
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.we.weshare.R
import kotlin.jvm.KotlinReflectionNotSupportedError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.ui.geometry.Rect as GeometryRect

class CommonUtils : PopupWindowHelper, ConfigSource, ConfigValueSupplier {

    companion object {
        /**
         * Volatile so the unsynchronized first read in getAppComponent sees a loader stored by
         * another thread.
         */
        @Volatile
        var cachedComponent: ImageLoader? = null
        /**
         * Monitor object for the synchronized block in getAppComponent.
         */
        val lock = CommonUtils()

        /**
         * remember keeps one Animatable2Impl across recompositions for as long as this call stays
         * in the composition.
         */
        @Composable
        fun rememberComposeState(): Animatable2 =
            remember { Animatable2Impl() }

        fun getAppComponent(context: Context): ImageLoader {
            // Dynamically get the singleton image loader if the `applicationContext` implements `ImageLoaderProvider`.
            // Otherwise, return a new image loader and cache it for the lifetime of the app.
            return cachedComponent ?: synchronized(lock) {
                // Second check inside the lock: a thread that lost the race returns the loader the
                // winner stored instead of building another.
                cachedComponent ?: run {
                    var loader: ImageLoader? = null
                    val applicationContext = context.applicationContext
                    if (applicationContext is ImageLoaderProvider) {
                        loader = applicationContext.imageLoader()
                    }
                    // Reached when the application context is not a provider or when its
                    // imageLoader() returned null.
                    if (loader == null) {
                        loader = ImageLoader.newImageLoader(context)
                    }
                    cachedComponent = loader
                    loader
                }
            }
        }

        val defaultInstance = CommonUtils()
        val sharedInstance = CommonUtils()

        /**
         * Returns the owner tagged on the view itself, otherwise the owner on the nearest ancestor
         * View that carries the tag, or null once a parent is not a View.
         */
        fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? {
            var result = view.getTag(R.id.view_tree_view_model_store_owner) as ViewModelStoreOwner?
            if (result != null) return result

            var parent = view.parent
            while (result == null && parent is View) {
                val v = parent as View
                result = v.getTag(R.id.view_tree_view_model_store_owner) as ViewModelStoreOwner?
                parent = v.parent
            }

            return result
        }

        /**
         * The first decoder in registry order whose canHandle accepts the source and MIME type is
         * returned.
         */
        fun findDecoder(
            registry: ComponentRegistry,
            data: Any,
            source: DecodeSource,
            mimeType: String?
        ): PaymentHandler {
            val decoders = registry.decoders
            val size = decoders.size
            var i = 0
            while (true) {
                if (i >= size) {
                    // checkNotNull on null always throws IllegalStateException with this message,
                    // so the loop never reads past the end of the list.
                    checkNotNull(null) { "Unable to decode data. No decoder supports: $data" }
                }
                val decoder = decoders[i]
                if (decoder.canHandle(source, mimeType)) {
                    return decoder
                }
                i += 1
            }
        }

        /**
         * A fetcher matches only if data is an instance of its registered type and its own matches
         * check accepts the data; the first such entry in registry order is returned, and none
         * throws IllegalStateException.
         */
        fun findFetcher(registry: ComponentRegistry, data: Any): SearchResultSource {
            val fetchers = registry.fetchers
            val size = fetchers.size
            var i = 0
            while (true) {
                if (i >= size) {
                    checkNotNull(null) { "Unable to fetch data. No fetcher supports: $data" }
                }
                val (fetcher, type) = fetchers[i]
                if (type.isAssignableFrom(data.javaClass) && fetcher.matches(
                        data
                    )
                ) {
                    return fetcher
                }
                i += 1
            }
        }

        /**
         * sRGB decoding to linear light, using the linear segment up to 0.04045 and the 2.4 power
         * curve above it. Example: 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214, and 0.04 gives
         * 0.04 / 12.92 ≈ 0.0031.
         */
        fun srgbToLinear(c: Float): Float {
            return if (c <= 0.04045f) c / 12.92f else Math.pow(((c + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble())
                .toFloat()
        }

        /**
         * Inverse of srgbToLinear. 0.0031308 is the linear value of the 0.04045 threshold, so
         * 0.214 maps back to about 0.5.
         */
        fun linearToSrgb(c: Float): Float {
            return if (c <= 0.0031308f) c * 12.92f else (Math.pow(c.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f
                    - 0.055f).toFloat()
        }

        /**
         * A method of type "scheme" becomes a card model with brand, last four digits and expiry;
         * any other type, including a null type, becomes a generic model. Each missing field is
         * replaced by an empty string.
         */
        fun toPaymentMethodModel(method: StoredPaymentMethod, isSelected: Boolean): BaseListItem {
            return if (method.type == "scheme") {
                StoredCardModel(
                    id = method.id ?: "",
                    brand = method.brand ?: "",
                    isSelected = isSelected,
                    lastFour = method.lastFour ?: "",
                    expiryMonth = method.expiryMonth ?: "",
                    expiryYear = method.expiryYear ?: ""
                )
            } else {
                GenericStoredModel(
                    id = method.id ?: "",
                    type = method.type ?: "",
                    isSelected = isSelected,
                    name = method.name ?: ""
                )
            }
        }

        /**
         * True only when every bit of buttonMask is set in the button state, and an empty mask is
         * never pressed. With state 0b101, mask 0b100 gives true and mask 0b110 gives false.
         */
        fun isButtonPressed(event: MotionEvent, buttonMask: Int): Boolean {
            if (buttonMask == 0) {
                return false
            }
            return (event.buttonState and buttonMask) == buttonMask
        }

        /**
         * 1 is MotionEvent.BUTTON_PRIMARY.
         */
        fun isPrimaryButtonPressed(event: MotionEvent): Boolean = isButtonPressed(event, 1)

        /**
         * 4 is MotionEvent.BUTTON_TERTIARY.
         */
        fun isTertiaryButtonPressed(event: MotionEvent): Boolean = isButtonPressed(event, 4)

        /**
         * 2 is MotionEvent.ACTION_MOVE; actionMasked strips the pointer-index bits before the
         * comparison.
         */
        fun isMoveEvent(event: MotionEvent): Boolean = event.actionMasked == 2

        /**
         * toInt truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
         */
        fun getPoint(event: MotionEvent): Point = Point(event.x.toInt(), event.y.toInt())

        /**
         * Mappers run as a chain in registry order: each one whose type and handles check accept
         * the current value replaces it, and later mappers see the replaced value. With no match
         * the input is returned unchanged.
         */
        fun mapData(registry: ComponentRegistry, data: Any): Any {
            var result = data
            val mappers = registry.mappers
            for (index in 0 until mappers.size) {
                val (mapper, type) = mappers[index]
                if (type.isAssignableFrom(result.javaClass) && mapper.handles(result)) {
                    result = mapper.map(result)
                }
            }
            return result
        }

        /**
         * isNull is true both for a missing key and for an explicit JSON null, so either case
         * yields fallback. Other values go through optString, which returns non-string values in
         * their string form.
         */
        fun optStringOrDefault(json: JSONObject, key: String, fallback: String?): String? {
            if (json.isNull(key)) {
                return fallback
            }
            return json.optString(key, fallback)
        }

        /**
         * Null when the key is absent or when getJSONArray throws because the value is not an
         * array.
         */
        fun getJSONArrayOrNull(json: JSONObject, key: String): JSONArray? {
            try {
                if (json.has(key)) {
                    return json.getJSONArray(key)
                }
            } catch (e: JSONException) {
            }
            return null
        }

        /**
         * Empty string when the key is absent or when getString throws JSONException.
         */
        fun getStringOrEmpty(json: JSONObject, key: String): String {
            try {
                if (json.has(key)) {
                    return json.getString(key)
                }
            } catch (e: JSONException) {
            }
            return ""
        }

        /**
         * Offset.Zero is the layout's own top-left corner, so these helpers return that corner in
         * root or window coordinates.
         */
        fun positionInRoot(coordinates: LayoutCoordinates): Offset =
            coordinates.localToRoot(Offset.Zero)

        fun positionInWindow(coordinates: LayoutCoordinates): Offset =
            coordinates.localToWindow(Offset.Zero)

        /**
         * Example: offset (10, 20) with size 30 x 40 gives left 10, top 20, right 40, bottom 60.
         */
        fun rectOf(offset: Offset, size: Size): GeometryRect =
            GeometryRect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)

        /**
         * Without a parent, the bounds are the layout's own size anchored at the origin.
         */
        fun boundsInParent(coordinates: LayoutCoordinates): GeometryRect =
            coordinates.parentLayoutCoordinates?.localBoundingBoxOf(coordinates)
                ?: GeometryRect(0.0f, 0.0f, coordinates.size.width.toFloat(), coordinates.size.height.toFloat())

        /**
         * Measured against the outermost coordinates that findRoot returns.
         */
        fun boundsInRoot(coordinates: LayoutCoordinates): GeometryRect =
            findRoot(coordinates).localBoundingBoxOf(coordinates)

        /**
         * First climbs parentLayoutCoordinates to the topmost layout. If that layout is a
         * LayoutNodeWrapper, it then follows wrappedBy to the outermost wrapper; otherwise the
         * topmost layout itself is returned.
         */
        fun findRoot(coordinates: LayoutCoordinates): LayoutCoordinates {
            var root = coordinates
            var parent = root.parentLayoutCoordinates
            while (parent != null) {
                root = parent
                parent = root.parentLayoutCoordinates
            }
            // Climb further through the wrappers that enclose the topmost layout.
            var rootWrapper = root as? LayoutNodeWrapper ?: return root
            var parentWrapper = rootWrapper.wrappedBy
            while (parentWrapper != null) {
                rootWrapper = parentWrapper
                parentWrapper = parentWrapper.wrappedBy
            }
            return rootWrapper
        }

        /**
         * Results by case: delta >= 0 with no input gives 0, and delta < 0 with no input gives 1.
         * With an input, a negative delta uses resolveNegative and a non-negative one uses
         * resolvePositive, giving 1 and 0 respectively when resolver is null. A NaN delta is not
         * negative, so it takes the non-negative path.
         */
        fun resolveFraction(input: FractionInput?, resolver: FractionResolver?, delta: Float): Float {
            var fraction = 1.0f
            if (!(delta < 0.0f) || input != null) {
                if (input != null) {
                    if (delta < 0.0f) {
                        if (resolver == null) {
                            return fraction
                        }
                        return resolver.resolveNegative(input)
                    }
                    if (resolver != null) {
                        return resolver.resolvePositive(input)
                    }
                }
                fraction = 0.0f
            }
            return fraction
        }

        /**
         * Blends two ARGB colors, interpolating the color channels in linear space.
         */
        fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors skip the conversions, so the result is the input bit for bit.
            if (startColor == endColor) {
                return startColor
            }
            // Alpha stays in plain 0..1 units; only red, green and blue are converted to linear
            // light before interpolation.
            val startA = (startColor shr 24 and 0xff) / 255.0f
            val startR = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
            val startG = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
            val startB = srgbToLinear((startColor and 0xff) / 255.0f)
            val endR = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
            val endG = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
            val endB = srgbToLinear((endColor and 0xff) / 255.0f)
            val a = FloatMath.interpolate((endColor shr 24 and 0xff) / 255.0f, startA, fraction, startA)
            val r = FloatMath.interpolate(endR, startR, fraction, startR)
            val g = FloatMath.interpolate(endG, startG, fraction, startG)
            val b = FloatMath.interpolate(endB, startB, fraction, startB)
            // The channels are converted back to sRGB and scaled to 0..255 before rounding.
            val red = linearToSrgb(r) * 255.0f
            val green = linearToSrgb(g) * 255.0f
            val blue = linearToSrgb(b) * 255.0f
            // Packs the result as ARGB: alpha in bits 24-31, red in 16-23, green in 8-15 and blue
            // in 0-7. For example, a = 1.0 rounds to 255, which gives 0xFF000000 before the color
            // bits are ORed in.
            val alphaBits = Math.round(a * 255.0f) shl 24
            val rgb = Math.round(red) shl 16 or alphaBits or (Math.round(green) shl 8)
            return Math.round(blue) or rgb
        }

        /**
         * Uses the lifecycle's coroutineScope extension, whose jobs are cancelled when the
         * lifecycle is destroyed.
         */
        fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope =
            owner.lifecycle.coroutineScope

        /**
         * A null provider class yields an empty array. A negative index returns every value in an
         * array sized by the provider's count; a non-negative index returns a one-element array
         * holding the value at that index.
         */
        fun getPreviewProviderParameters(
            parameterProviderClass: Class<out PreviewParameterProvider<*>>?,
            parameterProviderIndex: Int
        ): Array<Any?> {
            if (parameterProviderClass != null) {
                try {
                    // Only a parameterless constructor is accepted, and it is made accessible so
                    // non-public provider classes can be created. Without one,
                    // IllegalArgumentException is thrown, and the catch below does not intercept
                    // it.
                    val constructor = parameterProviderClass.constructors
                        .singleOrNull { it.parameterTypes.isEmpty() }
                        ?.apply { isAccessible = true }
                        ?: throw IllegalArgumentException("PreviewParameterProvider constructor can not have parameters")
                    val provider = constructor.newInstance() as PreviewParameterProvider<*>
                    if (parameterProviderIndex < 0) {
                        val values = provider.values
                        val count = provider.count
                        val iterator = values.iterator()
                        // The array length comes from count, so a count larger than the number of
                        // values makes iterator.next throw NoSuchElementException.
                        return Array<Any?>(count) { iterator.next() }
                    }
                    return arrayOf<Any?>(provider.values.elementAt(parameterProviderIndex))
                } catch (e: KotlinReflectionNotSupportedError) {
                    throw IllegalStateException("Deploying Compose Previews with PreviewParameterProvider arguments requires adding a dependency to the kotlin-reflect library.\nConsider adding 'debugImplementation \"org.jetbrains.kotlin:kotlin-reflect:\$kotlin_version\"' to the module's build.gradle.")
                }
            }
            return emptyArray()
        }

        fun hasAnyPart(parts: OptionalParts): Boolean =
            parts.tertiary != null || parts.secondary != null || parts.primary != null

        /**
         * Sums the element hashes, with null counting as 0, so iteration order does not change the
         * result and Int overflow wraps silently.
         */
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (element in set) {
                hash += element?.hashCode() ?: 0
            }
            return hash
        }

        /**
         * Copies source[startIndex, endIndex) into destination, starting at destinationOffset.
         * Example: "hello" with offset 2, start 1 and end 4 writes 'e', 'l', 'l' into
         * destination[2..4]. Out-of-range indices throw an IndexOutOfBoundsException.
         */
        fun copyChars(
            source: String,
            destination: CharArray,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = source.length
        ) {
            for (index in startIndex until endIndex) {
                destination[destinationOffset + index - startIndex] = source[index]
            }
        }

        /**
         * min is checked first, so if min > max, a value below min returns min and any other value
         * above max returns max. NaN fails both comparisons and is returned unchanged.
         */
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Checks in the same order as clampFloat. With min 0 and max 10, -3 gives 0, 15 gives 10
         * and 7 stays 7.
         */
        fun clampInt(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * True if any bit of flag is set, unlike isButtonPressed, which needs all of them: flags
         * 0b0110 with flag 0b0011 gives true.
         */
        fun hasFlag(flags: Int, flag: Int): Boolean = (flags and flag) != 0
    }


    /**
     * Starts from the hidden window configuration's bounds: the full window bounds in multi-window
     * mode and the app bounds otherwise, or the display's rect size if reflection fails. It then
     * extends the rect over areas inset only by a navigation bar or display cutout, so those edges
     * reach the real display edges.
     */
    fun getBounds(activity: Activity): Rect {
        val rect = Rect()
        val configuration = activity.resources.configuration

        /*
         * Try the hidden window configuration's getBounds() and getAppBounds() to get the safe
         * bounds. Fall back to using defaultDisplay.getRectSize() if unable to.
         */
        try {
            val windowConfigurationField = Configuration::class.java.getDeclaredField("windowConfiguration")
            // The field is not public, so access checks must be switched off before reading it.
            windowConfigurationField.isAccessible = true

            val windowConfigurationValue = windowConfigurationField[configuration]

            if (activity.isInMultiWindowMode) {
                val boundsMethod = windowConfigurationValue.javaClass.getDeclaredMethod("getBounds")

                val bounds = boundsMethod.invoke(windowConfigurationValue) as Rect
                rect.set(bounds)
            } else {
                val appBoundsMethod = windowConfigurationValue.javaClass.getDeclaredMethod("getAppBounds")

                val bounds = appBoundsMethod.invoke(windowConfigurationValue) as Rect
                rect.set(bounds)
            }
        } catch (e: ReflectiveOperationException) {
            activity.windowManager.defaultDisplay.getRectSize(rect)
        }

        // Adjust the values in the Rect if it is the safe bounds.
        val display = activity.windowManager.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)

        // Insets caused by a translucent navigation bar; not applied in multi-window mode.
        if (!activity.isInMultiWindowMode) {
            val inset = getNavigationBarHeight(activity)
            // Only one edge is adjusted, tried in the order bottom, right, left. Example: real
            // height 2400, rect bottom 2274 and inset 126 give bottom 2400.
            if (rect.bottom + inset == realSize.y) {
                rect.bottom += inset
            } else if (rect.right + inset == realSize.x) {
                // Right inset caused by the navigation bar.
                rect.right += inset
            } else if (rect.left == inset) {
                // Left inset caused by the navigation bar in landscape.
                rect.left = 0
            }
        }

        // If the rect is still smaller than the real display size, extend it over the display
        // cutout areas it is inset by.
        if ((rect.width() < realSize.x || rect.height() < realSize.y) && !activity.isInMultiWindowMode) {
            var cutout: DisplayCutout? = null

            // Read the cutout from the hidden DisplayInfo of the display.
            try {
                // DisplayInfo is a hidden class: the instance is filled by the display's hidden
                // getDisplayInfo, and then its cutout field is read. Any reflection failure leaves
                // cutout null and skips the cutout step.
                val displayInfoConstructor = Class.forName("android.view.DisplayInfo").getConstructor()
                displayInfoConstructor.isAccessible = true

                val displayInfo = displayInfoConstructor.newInstance()
                val getDisplayInfoMethod = display.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                getDisplayInfoMethod.isAccessible = true
                getDisplayInfoMethod.invoke(display, displayInfo)

                val displayCutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                displayCutoutField.isAccessible = true
                cutout = displayCutoutField[displayInfo] as? DisplayCutout
            } catch (e: ReflectiveOperationException) {
                cutout = null
            }

            // Each edge is extended only when its gap to the display edge equals that side's safe
            // inset exactly; for example, top 80 with safeInsetTop 80 becomes 0.
            if (cutout != null) {
                // The app is inset by the left cutout.
                if (rect.left == cutout.safeInsetLeft) {
                    rect.left = 0
                }

                // The app is inset by the right cutout.
                if (realSize.x - rect.right == cutout.safeInsetRight) {
                    rect.right += cutout.safeInsetRight
                }

                // The app is inset by the top cutout.
                if (rect.top == cutout.safeInsetTop) {
                    rect.top = 0
                }

                // The app is inset by the bottom cutout.
                if (realSize.y - rect.bottom == cutout.safeInsetBottom) {
                    rect.bottom += cutout.safeInsetBottom
                }
            }
        }

        return rect
    }

    /**
     * Get the navigation bar height from the [Resources] associated with the given [Context]
     * or 0 if no nav bar exists.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when no such resource exists, so only a positive id is looked
        // up.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    override fun onScrollChanged(scrollView: View?, scrollX: Int, scrollY: Int) = Unit

    override fun updateViewLayout(windowManager: WindowManager, view: View?, params: ViewGroup.LayoutParams) {
        windowManager.updateViewLayout(view, params)
    }

    override fun getVisibleFrame(composeView: View, outRect: Rect) {
        composeView.getWindowVisibleDisplayFrame(outRect)
    }

    /**
     * Reads the current value from ConfigHolder's supplier, casts it to ConfigValues (a
     * ClassCastException is thrown otherwise) and converts the value with toInt.
     */
    override fun resolveDefault(): Any {
        val registry = ConfigRegistry.registry
        return (ConfigHolder.instance.supplier.get() as ConfigValues).value().toInt()
    }
}
