/*
 * Implements several single-method callback interfaces in one class, and the int type given at
 * construction decides which branch each call runs. The shared constants are ready-made instances
 * for fixed type values; for example, eightAdapter is passed to the array parser to read thread
 * frames. parse reads JSON report pieces, transform handles cursor, lock-failure and byte results,
 * extract reads app details from a Context, and test answers yes/no questions about state objects.
 * The remaining methods do not look at type.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.Objects;

import org.acra.config.DefaultRetryPolicy;
import org.acra.plugins.Plugin;
import org.acra.plugins.ServicePluginLoader;
import org.acra.util.InstanceCreator;
import org.acra.util.Predicate;

public final class AdapterSelector implements TextTransformation, EventStore.Function, VersionComponent.Extractor, ReportJsonParser.ObjectParser, Condition, Continuation, Continuation2, Predicate, InstanceCreator.Fallback {
    public static final AdapterSelector eightAdapter = new AdapterSelector(8);
    public static final AdapterSelector eighteenAdapter = new AdapterSelector(18);
    public static final AdapterSelector elevenAdapter = new AdapterSelector(11);
    public static final AdapterSelector fifteenAdapter = new AdapterSelector(15);
    public static final AdapterSelector fiveAdapter = new AdapterSelector(5);
    public static final AdapterSelector fourAdapter = new AdapterSelector(4);
    public static final AdapterSelector fourteenAdapter = new AdapterSelector(14);
    public static final AdapterSelector nineAdapter = new AdapterSelector(9);
    public static final AdapterSelector nineteenAdapter = new AdapterSelector(19);
    public static final AdapterSelector sevenAdapter = new AdapterSelector(7);
    public static final AdapterSelector sixAdapter = new AdapterSelector(6);
    public static final AdapterSelector sixteenAdapter = new AdapterSelector(16);
    public static final AdapterSelector seventeenAdapter = new AdapterSelector(17);
    public static final AdapterSelector tenAdapter = new AdapterSelector(10);
    public static final AdapterSelector thirteenAdapter = new AdapterSelector(13);
    public static final AdapterSelector threeAdapter = new AdapterSelector(3);
    public static final AdapterSelector twelveAdapter = new AdapterSelector(12);
    public static final AdapterSelector twentyAdapter = new AdapterSelector(20);
    public static final AdapterSelector twoAdapter = new AdapterSelector(2);
    public static final AdapterSelector zeroAdapter = new AdapterSelector(0);
    /**
     * Selects the branch inside each switch. A value that a method does not name falls into that
     * method's default branch.
     */
    public final int type;

    public AdapterSelector(int i2) {
        this.type = i2;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Type 6 parses an entry, type 7 a thread object, and every other type, including the 8
        // used for frames, parses a single frame.
        switch (this.type) {
            case 6:
                return ReportJsonParser.parseEntry(jsonReader);
            case 7:
                JsonDataEncoder encoder = ReportJsonParser.JSON_ENCODER;
                jsonReader.beginObject();
                String name = null;
                Integer importance = null;
                ItemList frames = null;
                // Keys may come in any order. Unknown keys are skipped, and a repeated key keeps
                // its last value.
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "frames":
                            frames = ReportJsonParser.parseArray(jsonReader, eightAdapter);
                            continue;
                        case "name":
                            name = jsonReader.nextString();
                            // A null name fails here with NullPointerException, before the
                            // missing-property check runs.
                            Objects.requireNonNull(name, "Null name");
                            continue;
                        case "importance":
                            importance = jsonReader.nextInt();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                // Collects every absent required field so that one error names them all. For
                // example, an object holding only frames throws with "Missing required properties:
                // name importance".
                String missing;
                if (name == null) {
                    missing = " name";
                } else {
                    missing = "";
                }
                if (importance == null) {
                    missing = Strings.concat(missing, " importance");
                }
                if (frames == null) {
                    missing = Strings.concat(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
                }
                return new ThreadReport(name, importance, frames, null);
            default:
                return ReportJsonParser.parseFrame(jsonReader);
        }
    }

    @Override
    public Object transform(Object obj) {
        // Type 2 reports whether the cursor has at least one row. Type 3 turns a lock-wait failure
        // into a SynchronizationException that keeps the cause. Every other type returns the byte
        // array unchanged.
        switch (this.type) {
            case 2:
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                return cursor.getCount() > 0;
            case 3:
                Throwable cause = (Throwable) obj;
                PayloadEncoding lockEncoding = EventStore.DEFAULT_ENCODING;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            default:
                return (byte[]) obj;
        }
    }

    @Override
    public String extract(Object obj) {
        String str = "";
        // Type 4 returns the target SDK version as text. Other types return the installer package
        // name passed through FirebaseCommonRegistrar.a. Both return the empty string when the
        // value is unavailable.
        switch (this.type) {
            case 4:
                ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : str;
            default:
                Context context = (Context) obj;
                // getInstallerPackageName can return null, for example for an app installed
                // outside a store, and that leads to the empty string below.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : str;
        }
    }

    public TransformedText createText(AnnotatedString annotatedString) {
        TextTransformation.Companion companion = TextTransformation.Companion.INSTANCE;
        Intrinsics.checkNotNullParameter(annotatedString, "text");
        int mode = IntTransformHolder.DEFAULT;
        IntTransformHolder identity = ((IntTransformHolder.Companion) null).Identity;
        return new TransformedText(annotatedString, identity);
    }

    @Override
    public boolean test(Object obj) {
        // Types 12 to 17 and the default branch reject a null argument through
        // checkNotNullParameter. Type 9 would instead fail when unboxing null.
        switch (this.type) {
            case 9:
                // Negates the flag, so false passes and true is rejected.
                return !((Boolean) obj).booleanValue();
            case 12:
                FeatureToggle toggle = (FeatureToggle) obj;
                Intrinsics.checkNotNullParameter(toggle, "it");
                return toggle.enabled;
            case 13:
                DocumentCheck.Status status = (DocumentCheck.Status) obj;
                Intrinsics.checkNotNullParameter(status, "it");
                return status instanceof DocumentCheck.Status.Verified;
            case 14:
                CreditState creditState = (CreditState) obj;
                Intrinsics.checkNotNullParameter(creditState, "type");
                return creditState instanceof CreditState.Credit.CreditSuccess;
            case 15:
                Boolean flag = (Boolean) obj;
                Intrinsics.checkNotNullParameter(flag, "it");
                return !flag.booleanValue();
            case 16:
                Journey journey = (Journey) obj;
                Intrinsics.checkNotNullParameter(journey, "it");
                String vehicleNumber = journey.vehicleNumber;
                // Passes only journeys whose vehicle number is non-empty; null and "" are both
                // rejected.
                return !(vehicleNumber == null || vehicleNumber.length() == 0);
            case 17:
                OnboardingState state = (OnboardingState) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                // Passes every state except loading.
                return !(state instanceof OnboardingState.Loading);
            default:
                StatusCheck.Result result = (StatusCheck.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // Reached by any type not listed above, such as 18, and passes only results that
                // are of the Passed kind.
                return result instanceof StatusCheck.Result.Passed;
        }
    }

    @Override
    public Object then(Task task) {
        Object emptyResult = TaskResults.EMPTY;
        return 403;
    }

    @Override // org.acra.util.Predicate
    public boolean apply(Object obj) {
        return ServicePluginLoader.b((Plugin) obj);
    }

    @Override // org.acra.util.InstanceCreator.Fallback
    public Object get() {
        return new DefaultRetryPolicy();
    }
}
