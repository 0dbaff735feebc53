/*
 * Gathers app-wide static helpers and small implementations of three interfaces. The helpers cover
 * argument checks, channel cancellation, activity and fragment transition animations, LiveData
 * observation and combination, data-binding inflation, activity-result registration, and boxing of
 * primitive Class objects. Server errors flow from parseErrorObject, which walks a JSON error
 * body, through parseErrorArray into createWeShareException, which maps the first numeric code to
 * an exception type. Both parsers pass any thrown exception through rethrow unchanged. The
 * instance methods answer feature and WebView converter queries, supply a value from a shared
 * holder and build an analytics component from a container.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.http.error.AccountDeletedException;
import com.we.weshare.http.error.ActivateSubscriptionException;
import com.we.weshare.http.error.AddBusinessProfileException;
import com.we.weshare.http.error.BusinessProfileSuspendedException;
import com.we.weshare.http.error.EndRentalException;
import com.we.weshare.http.error.EndRentalRetryException;
import com.we.weshare.http.error.EstimationPeriodExceededException;
import com.we.weshare.http.error.EstimationRangeExceededException;
import com.we.weshare.http.error.FeatureNotSupportedException;
import com.we.weshare.http.error.MobilizeVehicleDistanceException;
import com.we.weshare.http.error.NoStationsAvailable;
import com.we.weshare.http.error.OngoingCommandException;
import com.we.weshare.http.error.OutdatedAppException;
import com.we.weshare.http.error.PinCheckFailedException;
import com.we.weshare.http.error.PinResetException;
import com.we.weshare.http.error.PricingIdInvalidException;
import com.we.weshare.http.error.PromotionException;
import com.we.weshare.http.error.ReservationTimeout;
import com.we.weshare.http.error.StatusChangeException;
import com.we.weshare.http.error.TooManyRequestsException;
import com.we.weshare.http.error.UserAlreadyHasAPromotionException;
import com.we.weshare.http.error.UserIsApprovedException;
import com.we.weshare.http.error.UserNotApprovedException;
import com.we.weshare.http.error.UserServiceAgreementMissingException;
import com.we.weshare.http.error.UserServiceAgreementOutOfDateException;
import com.we.weshare.http.error.VehicleAlreadyTakenException;
import com.we.weshare.http.error.WeShareException;
import com.we.weshare.http.error.WeShareNetworkException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collection of app wide utils.
 */

 public class AppUtils implements WebViewBridge, InstanceFactory, ValueSupplier
 {
    /**
     * A shared empty array is returned by getFeatures, so no array is allocated per call.
     */
    public static final String[] NO_FEATURES = new String[0];
    public static final AppUtils INSTANCE = new AppUtils();
    public static final AppUtils SECOND_INSTANCE = new AppUtils();
    public static final Iterator SHARED_ITERATOR = new DefaultIterator();
    public static final Iterable SHARED_ITERABLE = new DefaultIterable();

    /**
     * Fails fast with a message that shows the whole entry. The key is checked first, so a null
     * key with a null value reports "null key in entry: null=null". Each builder's capacity is the
     * text length plus its fixed prefix length.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
          String str = String.valueOf(value);
          throw new NullPointerException(
              new StringBuilder(str.length() + 24).append("null key in entry: null=").append(str).toString());
        }
        if (value == null) {
          String str = String.valueOf(key);
          throw new NullPointerException(
              new StringBuilder(str.length() + 26).append("null value in entry: ").append(str).append("=null").toString());
        }
      }

      /**
       * Returns the value unchanged so the check can be used inline, and zero is accepted. For
       * example, (-1, "count") throws "count cannot be negative but was: -1".
       */
      public static int checkNonNegative(int value, String name) {
        if (value < 0) {
          throw new IllegalArgumentException(
              new StringBuilder(name.length() + 40).append(name).append(" cannot be negative but was: ").append(value).toString());
        }
        return value;
      }
  public static final void closeWithCause(MessageChannel channel, Throwable cause)
  {

    // A CancellationException cause is passed to cancel as it is. Any other non-null cause is
    // wrapped with the consumer-failed message, and a null cause cancels with null.
    CancellationException recvException = null;
    if (cause != null)
    {
      recvException = cause instanceof CancellationException ? (CancellationException)(cause instanceof CancellationException ? cause : null) : null;
      if (recvException == null)
      {
        recvException = CancellationExceptions.create("Channel was consumed, consumer had failed", cause);
      }
    }
    channel.cancel((CancellationException) recvException);
  }

  public static final void slideInRight(AppCompatActivity activity)
  {
    // Applies this animation pair to the activity's pending transition; slideInLeft uses the
    // mirrored pair.
    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_half);
  }

  public static final void slideInLeft(AppCompatActivity activity)
  {
    activity.overridePendingTransition(R.anim.slide_in_left_half, R.anim.slide_out_right);
  }

  public static final LiveData combineLiveData(LiveData liveDataA, LiveData liveDataB, TwoArgFunction mapFunction)
  {
    Intrinsics.checkNotNullParameter(mapFunction, "mapFunction");

    // Both refs are shared by the two observers. Each observer receives its own source's ref first
    // and the other source's ref second, together with the mediator and mapFunction.
    BaseViewModel5 mediatorLiveData = new BaseViewModel5<>();
    MutableRef dataSourceOne = new MutableRef<>();
    MutableRef dataSourceTwo = new MutableRef<>();

    mediatorLiveData.addSource(liveDataA, new FirstSourceObserver(mediatorLiveData, dataSourceOne, dataSourceTwo, mapFunction));
    mediatorLiveData.addSource(liveDataB, new SecondSourceObserver(mediatorLiveData, dataSourceTwo, dataSourceOne, mapFunction));

    return mediatorLiveData;
  }

  public static final void checkToIndex(int toIndex, int size)
  {
    // A toIndex equal to size passes, as expected for an exclusive end bound.
    if (toIndex > size)
    {
      throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
    }
  }

  public static final WeShareException parseErrorArray(JSONArray array) {
    try {
      // Each array element becomes a (message, code) pair, and missing fields take the optString
      // and optInt defaults.
      List errors = new ArrayList();
      int length = array.length();

      for (int i = 0; i < length; ++i) {
        JSONObject e = array.getJSONObject(i);
        String message = e.optString("message");
        int code = e.optInt("code");
        errors.add(new Pair(message, code));
      }

      // Only the first pair decides the exception type and message, while the full list is passed
      // along. For example, [{"message":"Wrong PIN","code":202}] yields
      // PinCheckFailedException("Wrong PIN"). If first returns null, both values are null, which
      // maps to the generic network exception.
      Pair firstError = (Pair) ListUtils.first(errors);
      Integer statusCode = firstError == null ? null : (Integer) firstError.second;
      Pair firstMessage = (Pair) ListUtils.first(errors);
      return createWeShareException(statusCode, firstMessage != null ? (String) firstMessage.first : null, errors);
    } catch (Throwable thrown) {
      // The declared RuntimeException return type lets the call be written as a throw statement,
      // so the compiler sees the method end. The caught JSONException or other Throwable itself
      // propagates unwrapped.
      throw rethrow(thrown);
    }
  }


    public static final WeShareException parseErrorObject(JSONObject object, Integer statusCode)
    {
      try
      {
        WeShareException exception;

        // The branches are tried in order: "error", top-level "errors", "details", and finally a
        // bare "message".
        if (object.has("error"))
        {
          // getJSONObject throws when "error" has no "details" object, and that exception is
          // rethrown.
          JSONObject details = object.getJSONObject("error").getJSONObject("details");
          if (details.has("errors"))
          {
            JSONArray errorsArray = details.getJSONArray("errors");
            Intrinsics.checkNotNullExpressionValue(errorsArray, "details.getJSONArray(\"errors\")");
            exception = parseErrorArray(errorsArray);
          }
          else
          {
            // A missing code defaults to 0, which createWeShareException maps to the generic
            // network exception.
            int code = details.optInt("code");
            String message = details.optString("message");
            exception = createWeShareException(code, message, null);
          }
        }
        else if (object.has("errors"))
        {
          JSONArray errorsArray = object.getJSONArray("errors");
          Intrinsics.checkNotNullExpressionValue(errorsArray, "getJSONArray(\"errors\")");
          exception = parseErrorArray(errorsArray);
        }
        else if (object.has("details"))
        {
          JSONObject detailsObj = object.getJSONObject("details");
          Intrinsics.checkNotNullExpressionValue(detailsObj, "details");

          // Recurses into the nested details object and keeps the same HTTP statusCode.
          exception = parseErrorObject(detailsObj, statusCode);
        }
        else
        {
          String message;
          if (object.has("message")) {
            message = object.getString("message");
          }
          else
          {
            message = "";
          }
          Intrinsics.checkNotNullExpressionValue(message, "if (has(\"message\")) getString(\"message\") else \"\"");

          // Only a 429 status yields TooManyRequestsException, and the message is dropped in that
          // case.
          if (statusCode == null || statusCode.intValue() != 429)
          {
            AppLogger2.logger.debug("cannot parse error message=" + message);
            // For example, status 500 with message "Down" gives the text "500: Down", while an
            // empty message gives null text.
            String text = message.length() > 0 ? statusCode + ": " + message : null;
            exception = new WeShareNetworkException(null, text, null, 5);
          }
          else
          {
            exception = new TooManyRequestsException((String) null, 1);
          }
        }
        return exception;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }


  public static final Class getJavaClass(KeyedValue keyedValue)
  {
    Intrinsics.checkNotNullParameter(keyedValue, "<this>");
    // The cast throws ClassCastException when keyedValue is not a ClassProvider.
    return ((ClassProvider) keyedValue).getType();
  }

  public static final Class getBoxedJavaClass(KeyedValue keyedValue)
  {
    Intrinsics.checkNotNullParameter(keyedValue, "<this>");
    Class type = ((ClassProvider) keyedValue).getType();
    // Non-primitive classes are already boxed and are returned as they are. Primitives are matched
    // by Class name, such as "int".
    if (!type.isPrimitive())
    {
      return type;
    }
    String name = type.getName();
      switch (name)
      {
          case "int":
              type = Integer.class;
              break;
          case "float":
              type = Float.class;
              break;
          case "byte":
              type = Byte.class;
              break;
          case "double":
              type = Double.class;
              break;
          case "long":
              type = Long.class;
              break;
          case "char":
              type = Character.class;
              break;
          case "boolean":
              type = Boolean.class;
              break;
          case "short":
              type = Short.class;
              break;
          case "void":
              type = Void.class;
              break;
      }

    return type;
  }

  public static final ViewDataBinding inflateBinding(ViewGroup group, int idRes, boolean attachToRoot) {
    // The inflater comes from the parent's context. The parent supplies layout params, and the
    // view is attached only when attachToRoot is true.
    LayoutInflater layoutInflater = LayoutInflater.from(group.getContext());
    Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(context)");

        ViewDataBinding binding = DataBindingUtil
                .inflate(layoutInflater, idRes, group, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, idRes, this, attachToRoot)");
        return binding;

  }

  public static final void observeActivityLiveData(AppCompatActivity activity, LiveData liveData, Function1 callback)
  {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        // The observer is bound to the activity's lifecycle, so callbacks stop once the activity
        // is destroyed.
        liveData.observe(activity, new CallbackObserver(callback, 0));
  }

  public static final void observeFragmentLiveData(Fragment fragment, LiveData liveData, Function1 callback)
  {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        // Binds to the fragment's own lifecycle, not to its view lifecycle.
        liveData.observe(fragment, new CallbackObserver(callback, 1));
  }

  public static final void setOnEditorAction(TextInputEditText editText, final NoArgAction callback) {
    Intrinsics.checkNotNullParameter(editText, "<this>");
    // A null callback leaves any existing editor-action listener in place.
    if (callback == null) {
      return;
    }
    editText.setOnEditorActionListener(new EditorActionHandler(callback, 1));
  }


  public static final ResultLauncher registerActivityResult(AppCompatActivity activity, RegistryProvider resultRegistryProvider, final Function1 callback) {
    Intrinsics.checkNotNullParameter(resultRegistryProvider, "resultRegistryProvider");
    ResultContract contract = new ResultContract();

    // A registry from the provider takes precedence, and the activity's own registry is used only
    // when the provider returns null.
    ActivityResultRegistry registryProvider = resultRegistryProvider.getRegistry();
    if (registryProvider == null)
    {
      registryProvider = activity.getActivityResultRegistry();
      Intrinsics.checkNotNullExpressionValue(registryProvider, "activityResultRegistry");
    }

    ResultLauncher launcher = activity.registerForActivityResult(contract, registryProvider, new CallbackConsumer(callback, 0));
    Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026       callback(it)\n    }");
    return launcher;
  }

  public static final FragmentTransaction withBottomSlideAnimation(FragmentTransaction transaction) {
    // Writing the four fields directly matches setCustomAnimations with these ids. The pop enter
    // and pop exit animations reuse the same pair.
    transaction.mEnterAnim = R.anim.slide_in_bottom;
    transaction.mExitAnim = R.anim.slide_out_bottom;
    transaction.mPopEnterAnim = R.anim.slide_in_bottom;
    transaction.mPopExitAnim = R.anim.slide_out_bottom;
    return transaction;
  }

    /**
     * Maps a server error code to the matching exception type.
     */
    public static final WeShareException createWeShareException(Integer statusCode, String message, List errors) {
        // A missing code yields the generic network exception. Together with the default branch,
        // it is the only result that keeps the errors list.
        if (statusCode == null) {
            return new WeShareNetworkException(errors, message, statusCode);
        }
        // Unlisted codes, such as 2206 and 2216 inside the end-rental ranges, fall to the default.
        // For example, 2223 gives an EndRentalRetryException carrying 2223.
        switch (statusCode.intValue()) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 2200:
            case 2201:
            case 2202:
            case 2203:
            case 2204:
            case 2205:
            case 2207:
            case 2208:
            case 2209:
            case 2210:
            case 2211:
            case 2212:
            case 2213:
            case 2214:
            case 2215:
            case 2217:
            case 2218:
            case 2219:
            case 2220:
            case 2221:
            case 2222:
                return new EndRentalException(message, statusCode.intValue());
            case 2223:
            case 2224:
                return new EndRentalRetryException(message, statusCode.intValue());
            case 2403:
            case 2406:
            case 2407:
            case 2408:
            case 2409:
                return new OngoingCommandException(message, statusCode.intValue());
            case 2250:
                return new FeatureNotSupportedException(message, 0, 2);
            case 202:
                return new PinCheckFailedException(message);
            case 403:
                return new UserNotApprovedException(message);
            case 409:
            case 410:
                return new VehicleAlreadyTakenException(message);
            case 1013:
                return new OutdatedAppException(message);
            case 2402:
                return new MobilizeVehicleDistanceException(message);
            case 3001:
            case 3002:
            case 4002:
                return new PromotionException(message);
            case 4106:
                return new UserIsApprovedException(message);
            case 4107:
                return new UserAlreadyHasAPromotionException(message);
            case 4108:
                return new UserServiceAgreementMissingException(message);
            case 4109:
                return new UserServiceAgreementOutOfDateException(message);
            case 4110:
                return new AccountDeletedException(message);
            case 4302:
            case 4303:
                return new PinResetException(message);
            case 4500:
                return new StatusChangeException(message);
            case 5001:
                return new ReservationTimeout(message);
            case 5110:
            case 5111:
            case 5112:
                return new AddBusinessProfileException(message, statusCode.intValue());
            case 5113:
                return new BusinessProfileSuspendedException(message, statusCode.intValue());
            case 6000:
                return new ActivateSubscriptionException(message, statusCode.intValue());
            case 6401:
                // This is the only mapped type that carries neither the message nor the code.
                return new NoStationsAvailable();
            case 2410:
                return new EstimationRangeExceededException(message, statusCode);
            case 2411:
                return new EstimationPeriodExceededException(message, statusCode);
            case 2413:
                return new PricingIdInvalidException(message, statusCode);
            default:
                return new WeShareNetworkException(errors, message, statusCode);
        }
    }

  public static final void logError(SnackBarHost host, int title, Object... args) {
          // The varargs array is copied so the host receives its own array. The title is shown at
          // MessageLevel.ERROR and formatted with those args.
          Object[] formatArgs = Arrays.copyOf(args, args.length);
          Intrinsics.checkNotNullParameter(host, "<this>");
          host.showFormattedMessage(title, MessageLevel.ERROR, formatArgs);
  }
    /**
     * Applies the same mapping as getBoxedJavaClass but compares against the primitive TYPE
     * constants. Any other class, including null, is returned unchanged.
     */
    public static Class toBoxedClass(Class primitiveClassOrIsIt) {
        Class boxed;
        if (primitiveClassOrIsIt == Integer.TYPE) {
            boxed = Integer.class;
        } else if (primitiveClassOrIsIt == Float.TYPE) {
            boxed = Float.class;
        } else if (primitiveClassOrIsIt == Byte.TYPE) {
            boxed = Byte.class;
        } else if (primitiveClassOrIsIt == Double.TYPE) {
            boxed = Double.class;
        } else if (primitiveClassOrIsIt == Long.TYPE) {
            boxed = Long.class;
        } else if (primitiveClassOrIsIt == Character.TYPE) {
            boxed = Character.class;
        } else if (primitiveClassOrIsIt == Boolean.TYPE) {
            boxed = Boolean.class;
        } else if (primitiveClassOrIsIt == Short.TYPE) {
            boxed = Short.class;
        } else {
            boxed = primitiveClassOrIsIt == Void.TYPE ? Void.class : primitiveClassOrIsIt;
        }

  return boxed;
}

    @Override
    public String[] getFeatures() {
        // Reports that no features are supported.
        return NO_FEATURES;
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // Always throws, because this object supplies no converter.
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public Object supply() {
        ValueDefault defaults = ValueDefaults.current;
        // Reads the current value from the shared supplier's delegate, whose result must be a
        // ValueHolder.
        return ((ValueHolder) SupplierHolder.INSTANCE.delegate.supply()).value();
    }

    @Override
    public Object create(ServiceContainer container) {
        // Builds the component by handing the container to the registrar's static factory lambda.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is
        // thrown as it is.
        throw (T) thrown;
    }
}
