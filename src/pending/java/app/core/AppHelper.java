/*
 * Gathers static helpers for several screens: an instant-app check cached per application context,
 * marker images built through a factory that must be set beforehand, layout constraint arithmetic
 * on packed long values, parsing of a JSON payment-init response with an embedded JWT, price and
 * message-row builders, and small view and text utilities. Within the class, the static state is
 * the instant-app cache pair and bitmapDescriptorFactory. INSTANCE serves as the ValueSupplier,
 * whose get reads from FlagHolder.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.ExtractedText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.we.weshare.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper implements ValueSupplier {

    /**
     * Together with appContext this caches the last answer; null means nothing is cached.
     */
    public static Boolean instantAppCache;
    public static Context appContext;

    public static final AppHelper INSTANCE = new AppHelper();

    /**
     * Recomputes only when nothing is cached or when the application context is a different object
     * from the cached one; holding the class lock keeps the check and the update atomic across
     * threads.
     */
    public static boolean isInstantApp2(Context context) {
        synchronized (AppHelper.class) {
            // Cache the result per application context.
            Context applicationContext = context.getApplicationContext();
            if (appContext == null
                    || instantAppCache == null
                    || appContext != applicationContext) {

                // Cleared before computing, and appContext is set only after a result exists, so
                // an exception other than ClassNotFoundException leaves the cache empty and the
                // next call tries again.
                instantAppCache = null;
                // From Android O the package manager answers directly; older releases decide by
                // whether a runtime class loads from the context's class loader.
                if (GmsAvailability.isAtLeastO()) {
                    instantAppCache = applicationContext.getPackageManager().isInstantApp();
                } else {
                    try {
                        // Proxy on a class that is only provided as part of the instant apps
                        // dynamic feature.
                        context
                                .getClassLoader()
                                .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        instantAppCache = true;
                    } catch (ClassNotFoundException e) {
                        instantAppCache = false;
                    }
                }
                appContext = applicationContext;
            }
            return instantAppCache;
        }
    }


    /**
     * Every marker builder below goes through this getter, so bitmapDescriptorFactory must be
     * assigned first; a null factory is handed to Preconditions.checkNotNull with the message
     * shown.
     */
    public static ScaleRecognizer getFactory() {
        Preconditions.checkNotNull(bitmapDescriptorFactory, "IBitmapDescriptorFactory is not initialized");
        return bitmapDescriptorFactory;
    }

    /**
     * Each builder wraps the factory's result in a NativeImage and rethrows a RemoteException as
     * the unchecked RuntimeRemoteException, so callers need no throws clause.
     */
    public static NativeImage zoomTo(float zoom) {
        try {
            return new NativeImage(getFactory().defaultMarker(zoom));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static NativeImage fromBitmap(Bitmap image) {
        // The bitmap is checked before the factory is fetched, so a null image is reported even
        // when the factory is also missing.
        Preconditions.checkNotNull(image, "image must not be null");
        try {
            return new NativeImage(getFactory().fromBitmap(image));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Not assigned anywhere in this class; read only through getFactory.
     */
    public static ScaleRecognizer bitmapDescriptorFactory;

    public static NativeImage fromResource(int resourceId) {
        try {
            return new NativeImage(getFactory().fromResource(resourceId));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Appends "null" for a null object; otherwise appends a name, an opening brace and the
     * identity hash in hex, and writes no closing brace.
     */
    public static void appendObjectTag(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String name = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the binary name is cut after its
            // last dot: com.x.Outer$1 becomes Outer$1, and a name without a dot is kept whole.
            if (name.length() <= 0) {
                name = object.getClass().getName();
                int dot = name.lastIndexOf('.');
                if (dot > 0) {
                    name = name.substring(dot + 1);
                }
            }
            builder
                    .append(name)
                    .append('{')
                    .append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * Supported when a minimum SDK is known (not -1) and the device meets it, or when
     * Strings.isEnabled reports the feature regardless of SDK; for example, minSdk 26 on SDK 24
     * gives false unless isEnabled is true.
     */
    public static boolean isFeatureSupported(String apiName) {
        int featureIndex = Strings.featureIndex(apiName);
        int minSdk = Strings.minSdkFor(featureIndex);
        return (minSdk != -1 && Build.VERSION.SDK_INT >= minSdk) || Strings.isEnabled(featureIndex);
    }

    /**
     * Unavailable maps to PriceEmpty and Priced to a formatted PriceState.Price; any other Price,
     * null included, throws NoWhenBranchMatchedException.
     */
    public static final PriceState toCurrencyState(Price pf, CurrencyFormatter currencyFormat) {
        if (Intrinsics.areEqual(pf, Price.Unavailable.INSTANCE)) {
            return PriceState.PriceEmpty.INSTANCE;
        }
        if (pf instanceof Price.Priced) {
            // All amounts share the formatter and currency; base, day and kilometer prices pass 8
            // as the last argument, minute and parking prices pass 12. The raw minute and day
            // prices are passed as well, and an includedKilometers of 0 makes the flag before
            // plusTariff true.
            return new PriceState.Price(
                    CurrencyFormatter.formatCurrency(
                            currencyFormat, ((Price.Priced)pf).basePrice, ((Price.Priced)pf).currency,
                            0, 0, 8),
                    CurrencyFormatter.formatCurrency(
                            currencyFormat, ((Price.Priced)pf).minutePrice, ((Price.Priced)pf).currency,
                            0, 0, 12),
                    CurrencyFormatter.formatCurrency(
                            currencyFormat, ((Price.Priced)pf).parkingPrice, ((Price.Priced)pf).currency,
                            0, 0, 12),
                    CurrencyFormatter.formatCurrency(
                            currencyFormat, ((Price.Priced)pf).dayPrice, ((Price.Priced)pf).currency,
                            0, 0, 8),
                    ((Price.Priced)pf).includedKilometers,
                    CurrencyFormatter.formatCurrency(
                            currencyFormat, ((Price.Priced)pf).kilometerPrice, ((Price.Priced)pf).currency,
                            0, 0, 8),
                    ((Price.Priced)pf).includedKilometers == 0,
                    ((Price.Priced)pf).plusTariff,
                    ((Price.Priced)pf).minutePrice, ((Price.Priced)pf).dayPrice);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Puts the vehicle under ONBOARDING_VEHICLE_KEY in a new Bundle that replaces any arguments
     * the fragment had, and returns the same fragment for chaining.
     */
    public static final DialogFragment withOnboardingVehicle(OnboardingVehicle vehicle, DialogFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ONBOARDING_VEHICLE_KEY", vehicle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The checks run in order: width order, then height order, then non-negative minimums. The
     * first failure throws IllegalArgumentException naming the values, so a maximum that passes is
     * never negative. Example: constraints(-5, -1, 0, 0) passes both order checks and fails the
     * last.
     */
    public static final long constraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        if (!(maxWidth >= minWidth)) {
            String msg = "maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")";
            throw new IllegalArgumentException(msg.toString());
        }

        if (!(maxHeight >= minHeight)) {
            String msg = "maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")";
            throw new IllegalArgumentException(msg.toString());
        }

        if (!(minWidth >= 0 && minHeight >= 0)) {
            String msg = "minWidth(" + minWidth + ") and minHeight(" + minHeight + ") must be >= 0";
            throw new IllegalArgumentException(msg.toString());
        }

        return Constraints.Companion.create(minWidth, maxWidth, minHeight, maxHeight);
    }

    /**
     * Mask bits pick defaults: 1 sets minWidth to 0, 2 sets maxWidth to Integer.MAX_VALUE, 4 sets
     * minHeight to 0 and 8 sets maxHeight to MAX_VALUE. Example: mask 10 (2 and 8) keeps both
     * minimums and leaves both maximums unbounded; the result is still validated.
     */
    public static long constraintsWithDefaults(
            int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        minWidth = (mask & 1) != 0 ? 0 : minWidth;
        maxWidth = (mask & 2) != 0 ? Integer.MAX_VALUE : maxWidth;
        minHeight = (mask & 4) != 0 ? 0 : minHeight;
        maxHeight = (mask & 8) != 0 ? Integer.MAX_VALUE : maxHeight;
        return constraints(minWidth, maxWidth, minHeight, maxHeight);

    }

    // Packs the width bits into the high and the height bits into the low 32 bits.
    public static final long size(float width, float height) {
        long widthBits = Float.floatToIntBits(width);
        // Masking stops a negative height's sign bits from filling the high half when the int
        // widens to long; size(1f, 2f) packs 0x3F800000 and 0x40000000 into 0x3F80000040000000.
        long packed = Float.floatToIntBits(height) & 0xffffffffL | widthBits << 32;
        Size.SizeCompanion companion = Size.Companion;
        return packed;
    }

    /**
     * Same packing as size: scaleX's raw float bits go in the high 32 bits and scaleY's in the low
     * 32.
     */
    public static final long scaleFactor(float scaleX, float scaleY) {
        long scaleXBits = Float.floatToIntBits(scaleX);
        long packed = Float.floatToIntBits(scaleY) & 0xffffffffL | scaleXBits << 32;
        ScaleFactor.ScaleFactorCompanion companion = ScaleFactor.Companion;
        return packed;
    }

    /**
     * Reads ErrorNumber and Message from the outer JSON and builds a config only when ErrorNumber
     * is 0, which is also the default when the key is absent. Malformed JSON at any level throws
     * JSONException, and a JWT that CryptoUtils.decodeJwtPayload turns into null leaves config
     * unset.
     */
    public static CardinalInitResponse parseCardinalResponse(String response) throws JSONException {
        CardinalInitResponse langCode = new CardinalInitResponse();
        JSONObject json1 = new JSONObject(response);

        int status = json1.optInt("ErrorNumber", 0);
        langCode.errorNumber = status;
        langCode.message = json1.optString("Message", "");

        if (langCode.errorNumber == 0) {
            String jwt = json1.optString("CardinalJWT", "");
            if (jwt != null) {
                String jwtString = CryptoUtils.decodeJwtPayload(jwt);
                if (jwtString != null) {

                    JSONObject json2 = new JSONObject(jwtString);
                    String iss = json2.optString("iss", "");
                    String iat = json2.optString("iat", "");
                    String exp = json2.optString("exp", "");
                    String jti = json2.optString("jti", "");
                    langCode.consumerSessionId = json2.optString("ConsumerSessionId", "");
                    String referenceId = json2.optString("ReferenceId", "");
                    String aud = json2.optString("aud", "");

                    aud = json2.optString("jti", "");
                    jti = json2.optString("jti", "");

                    String payload = json2.optString("Payload", "");

                    CardinalConfig cardinalCfg = new CardinalConfig();
                    // An empty or absent Payload claim (optString defaults to "") sets error 10214
                    // and its fixed description on the config instead of parsing.
                    if (!payload.equals("")) {
                        JSONObject json3 = new JSONObject(payload);
                        String deviceFingerprintingURL = json3.optString("DeviceFingerprintingURL", "");
                        DeviceFingerprintConfig dataDyna = new DeviceFingerprintConfig();
                        // Fingerprint fields are filled only for a non-empty
                        // DeviceFingerprintingURL; otherwise the config still gets a default
                        // DeviceFingerprintConfig and an empty URL string.
                        if (!deviceFingerprintingURL.equals("")) {
                            Uri deviceFingerprintingUri = Uri.parse(deviceFingerprintingURL);

                            String scheme = deviceFingerprintingUri.getScheme();
                            String host = deviceFingerprintingUri.getAuthority();
                            String pathUrl = deviceFingerprintingUri.getPath();
                            if (pathUrl == null)
                            {
                                // Reached when Uri.getPath returns null, as it does for an opaque
                                // URI whose part after the scheme does not start with a slash.
                                throw new NullPointerException();
                            }
                            else
                            {
                                String[] pathParts = pathUrl.split("/");
                                String path = scheme + "://" + host + "/" + (pathParts.length > 1 ? pathParts[1] : "");
                                String dfp = deviceFingerprintingUri.getQueryParameter("orgUnitId");
                                if (dfp != null) {
                                    dataDyna.orgUnitId = dfp;
                                }
                                String hostedDFPUrl = deviceFingerprintingUri.getQueryParameter("referenceId");
                                if (hostedDFPUrl != null) {
                                    dataDyna.referenceId = hostedDFPUrl;
                                }
                                String radsEnabled = deviceFingerprintingUri.getQueryParameter("threatmetrix");
                                if (radsEnabled != null) {
                                    // Boolean.valueOf is true only for "true" in any letter case,
                                    // so other values turn the flag off; tmEventType is read only
                                    // when the flag is on and kept only if non-empty.
                                    boolean cardinalHashing = Boolean.valueOf(radsEnabled).booleanValue();
                                    dataDyna.threatMetrixEnabled = cardinalHashing;
                                    if (cardinalHashing) {
                                        String eventType = deviceFingerprintingUri.getQueryParameter("tmEventType");
                                        if (eventType != null && !eventType.isEmpty()) {
                                            dataDyna.eventType = eventType;
                                        }
                                    }
                                }
                                String locationConsent = deviceFingerprintingUri.getQueryParameter("geolocation");
                                if (locationConsent != null) {
                                    dataDyna.geolocationEnabled = Boolean.valueOf(locationConsent);
                                }
                                dataDyna.url = path;
                            }

                        }
                        cardinalCfg.fingerprintConfig = dataDyna;

                        cardinalCfg.fingerprintingUrl = deviceFingerprintingURL;
                        boolean cca = json3.optBoolean("EnabledCCA", false);
                        boolean discover = json3.optBoolean("EnabledDiscover", false);
                        boolean paypal = json3.optBoolean("EnabledPaypal", false);
                        // The Payload's own ErrorNumber and ErrorDescription go on the config,
                        // separate from the outer errorNumber stored on the response.
                        cardinalCfg.errorNumber = json3.optInt("ErrorNumber", 0);
                        String errorDescription = json3.optString("ErrorDescription", "");
                        cardinalCfg.errorDescription = errorDescription;
                    }
                    else
                    {
                        cardinalCfg.errorNumber = 10214;
                        cardinalCfg.errorDescription = "Cardinal Init Response Error. Missing field :Payload";
                    }
                    langCode.config = cardinalCfg;
                }
            }
        }

        return langCode;
    }

    /**
     * Retry row: resource text with an empty argument list, second flag false, third flag true,
     * the retry-button text, and 2 as the last argument.
     */
    public static final MessageItem buildRetryItem(int name) {
        return new MessageItem(
                new TextResource.FromResource(name, ListFactory.toList(new Object[0])),
                false, true,
                new TextResource.FromResource(
                        R.string.registration_payment_retry_button,
                        ListFactory.toList(new Object[0])),
                2);
    }

    /**
     * cond fills the second flag, the third is false, there is no button text, and 12 is the last
     * argument.
     */
    public static final MessageItem buildItem(int name, boolean cond) {
        return new MessageItem(
                new TextResource.FromResource(name, ListFactory.toList(new Object[0])),
                cond, false, null, 12);
    }

    /**
     * Passes p1's width through MathUtils.coerceIn with p's minimum and maximum width, does the
     * same for its height with p's height bounds, and packs the two results with IntSizeFactory.
     */
    public static final long getCellRange(long p, long p1) {
        return IntSizeFactory.create(MathUtils.coerceIn(PackedIntSize.unpackWidth(p1),
                Constraints.getMinWidth(p), Constraints.getMaxWidth(p)),
                MathUtils.coerceIn(PackedIntSize.unpackHeight(p1),
                Constraints.getMinHeight(p), Constraints.getMaxHeight(p)));
    }

    /**
     * Tests state against kinds 0 to 4 with DescriptionKind.matches and takes the first matching
     * string; no match returns the empty string. The start and end group calls bracket every read
     * and must stay paired on all paths, including the no-match one.
     */
    public static final String contentDescriptionFor(int state, Composer $composer) {

        String description = "";
        $composer.startReplaceableGroup(-845575816);
        $composer.consume(AndroidCompositionLocals.LocalConfiguration);

        Resources resources = $composer.consume(AndroidCompositionLocals.LocalContext).getResources();
        if (DescriptionKind.matches(state, 0)) {
            description = resources
                    .getString(R.string.navigation_menu);
        } else if (DescriptionKind.matches(state, 1)) {
            description = resources
                    .getString(R.string.close_drawer);
        } else if (DescriptionKind.matches(state, 2)) {
            description = resources
                    .getString(R.string.close_sheet);
        } else if (DescriptionKind.matches(state, 3)) {
            description = resources
                    .getString(R.string.default_error_message);
        } else if (DescriptionKind.matches(state, 4)) {
            description = resources
                    .getString(R.string.dropdown_menu);
        }
        $composer.endReplaceableGroup();
        return description;
    }

    /**
     * Shifts each bound by the delta and floors it at 0, but an unbounded maximum
     * (Integer.MAX_VALUE) stays unbounded. Example: width 10..50 with addWidth -20 gives 0..30,
     * and with a MAX_VALUE maximum it gives 0..MAX_VALUE. The result is revalidated by
     * constraints.
     */
    public static final long offsetConstraints(long source, int addWidth, int addHeight) {
        int minWidth = Constraints
                .getMinWidth(source);
        minWidth += addWidth;
        if (minWidth < 0) {
            minWidth = 0;
        }
        int maxWidth = Constraints
                .getMaxWidth(source);
        if (maxWidth != Integer.MAX_VALUE) {
            maxWidth += addWidth;
            if (maxWidth < 0) {
                maxWidth = 0;
            }
        }
        int minHeight = Constraints
                .getMinHeight(source);
        minHeight += addHeight;
        if (minHeight < 0) {
            minHeight = 0;
        }
        int maxHeight = Constraints
                .getMaxHeight(source);
        if (maxHeight != Integer.MAX_VALUE) {
            maxHeight += addHeight;
            if (maxHeight < 0) {
                maxHeight = 0;
            }
        }
        return constraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    /**
     * Returns the receiver joined through then with a new GloballyPositionedModifier that holds
     * the caller's callback, with ComposeDefaults.NO_OP as its second argument.
     */
    public static final Modifier onGloballyPositioned(Modifier $this$onGloballyPositioned, Function1<? super ComposeScope, Unit> onGloballyPositioned) {

        Function1 emptyCallback = ComposeDefaults.NO_OP;

        Function1 callback = emptyCallback;

        return $this$onGloballyPositioned.then(new GloballyPositionedModifier(onGloballyPositioned, callback));
    }

    /**
     * Only an Image2 state makes the view visible (0) and enqueues a load of the preview path into
     * it, with placeHolder as both placeholder and error image; any other state sets INVISIBLE
     * (4), which hides the view but keeps its layout space.
     */
    public static final void loadPreview(ImageView $this$loadPreview, VehicleOnboardingRepository.State state, int placeHolder,
                                         ImagePathResolver pathResolver) {

        if (state instanceof VehicleOnboardingRepository.State.Image2) {
            $this$loadPreview.setVisibility(0);
            String path = pathResolver.resolve(
                    ((VehicleOnboardingRepository.State.Image2)state).onboardingVehicle.baseUrl, ImageVariant.PREVIEW);
            Context context = $this$loadPreview.getContext();
            ImageLoader imageLoader = CommonUtils.imageLoader(context);
            Context requestContext = $this$loadPreview.getContext();
            ImageRequest.Builder builder = new ImageRequest.Builder(requestContext);
            builder.data = path;
            builder.target($this$loadPreview);
            builder.placeholderResId = placeHolder;
            builder.placeholderDrawable = null;
            builder.errorResId = placeHolder;
            builder.errorDrawable = null;
            imageLoader.enqueue(builder.build());
        } else {
            $this$loadPreview.setVisibility(4);
        }
    }

    /**
     * Checks the view's own view_tree_lifecycle_owner tag, then climbs through parents that are
     * Views and returns the first tag found; it returns null once the climb reaches a parent that
     * is not a View, or when there is no parent.
     */
    public static LifecycleOwner findLifecycleOwner(View view) {

        LifecycleOwner found = (LifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
        if (found != null) {
            return found;
        }
        ViewParent parentView = view.getParent();
        while (found == null && parentView instanceof View) {
            final View parentView1 = (View) parentView;
            found = (LifecycleOwner) parentView1.getTag(R.id.view_tree_lifecycle_owner);
            parentView = parentView1.getParent();
        }
        return found;
    }

    @Override
    public Object get() {
        // Returns the value of whatever FlagHolder.SUPPLIER currently supplies; the instance's own
        // state plays no part.
        FlagSet provider = FlagRegistry.CURRENT;
        return FlagHolder.SUPPLIER.get().value();
    }

    /**
     * Passes each of b's four bounds through MathUtils.coerceIn with a's matching range, widths
     * with a's width bounds and heights with a's height bounds. It then validates the result
     * through constraints, which throws if the coerced bounds break its rules.
     */
    public static final long lerpConstraints(long a, long b) {
        return constraints(MathUtils.coerceIn(Constraints.getMinWidth(b),
                Constraints.getMinWidth(a), Constraints.getMaxWidth(a)),
                MathUtils.coerceIn(Constraints.getMaxWidth(b),
                        Constraints.getMinWidth(a), Constraints.getMaxWidth(a)),
                MathUtils.coerceIn(Constraints.getMinHeight(b),
                        Constraints.getMinHeight(a), Constraints.getMaxHeight(a)),
                MathUtils.coerceIn(Constraints.getMaxHeight(b),
                        Constraints.getMinHeight(a), Constraints.getMaxHeight(a)));
    }

    /**
     * Single-value versions of lerpConstraints: b goes through MathUtils.coerceIn with a's height
     * range here and with a's width range below.
     */
    public static final int lerpMinHeight(long a, int b) {
        return MathUtils.coerceIn(b, Constraints.getMinHeight(a), Constraints.getMaxHeight(a));
    }

    public static final int lerpMinWidth(long a, int b) {
        return MathUtils.coerceIn(b, Constraints.getMinWidth(a), Constraints.getMaxWidth(a));
    }

    public static final Rect2 fromSp(long size) {
        Offset.OffsetCompanion companion = Offset.Companion;
        // Passes Offset.Zero as the origin, together with the packed size, to
        // CommonUtils.rectFromOffsetSize.
        return CommonUtils.rectFromOffsetSize(Offset.Zero, size);
    }

    /**
     * Null, blank or unmatched input falls back to CarModel.ID_3; otherwise the first model in
     * values() order whose label passes StringSearch.matches wins. The second constructor argument
     * is always the fixed string IRRELEVANT.
     */
    public static final OnboardingVehicle parseVehicleType(String onboardingVehicleType) {

        CarModel model;
        if (onboardingVehicleType == null || TextChecks.isBlank(onboardingVehicleType)) {
            model = CarModel.ID_3;
        } else{
            model = CarModel.ID_3;
            for (CarModel existingModel: CarModel.values())
            {
                if (StringSearch.matches(existingModel.label, onboardingVehicleType, false, 2))
                {
                    model = existingModel;
                    break;
                }
            }
        }
        return new OnboardingVehicle(model, "IRRELEVANT");
    }

    public static final long centerOf(long $this$center) {
        // Halves the packed width and height and packs them as an offset; a 200 by 100 size gives
        // (100, 50).
        return Offsets.of(Size.getWidth($this$center) / 2.0f, Size.getHeight($this$center) / 2.0f);
    }

    public static final ExtractedText toExtractedText(TextFieldValue value) {
        ExtractedText text = new ExtractedText();
        String content = value.annotatedString.text;
        text.text = content;
        text.startOffset = 0;
        text.partialEndOffset = content.length();
        // -1 means the report carries the whole text rather than a partial change, matching the
        // offsets 0 and full length above; min and max put a reversed selection back in order.
        text.partialStartOffset = -1;
        text.selectionStart = TextRanges.getMin(value.selection);
        text.selectionEnd = TextRanges.getMax(value.selection);
        // Marked as single line when the text has no line break.
        text.flags = !StringSearch.contains(value.annotatedString.text, '\n', false, 2) ? 1 : 0;
        return text;
    }
}
