/*
 * Bundles several unrelated roles behind three untyped fields, config, source and target, whose
 * meaning is fixed by the constructor used. The version constructor either records a log file
 * name, class name and provider value, or fills config with a class-to-reader map. The
 * logger-and-queue constructor turns the log methods into producers of LogRecord objects on a
 * queue. The url-and-factory constructor backs request building and the header and parameter
 * helpers, and the three-argument one serves task completion, value providing and log file access.
 * Most methods cast the fields to the types of one role, so they work only on an instance built
 * for that role.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.cardinalcommerce.shared.cs.utils.CCInitProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONObject;

public class AppLogger implements CompletionListener, ValueProvider, Logger2 {
    public Object config;
    public Object source;
    public Object target;

    public AppLogger(int version) {

        // Version 2 sets up the log-file values; every other version builds the reader registry
        // instead.
        if(version == 2){
            config = "cca_logs.txt";
            source = AppLogger.class.getSimpleName();
            target = CCInitProvider.a;
        } else {
            // The map starts with capacity 100 and maps each Class to the reader used for it. The
            // primitive and boxed short arrays reuse the int and Integer array readers, since no
            // short-specific reader is registered.
            ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(100);
            config = concurrentHashMap;
            concurrentHashMap.put(Date.class, BeanReaders.dateReader);
            ((ConcurrentHashMap) this.config).put(int[].class, ArrayReaders.intArrayReader);
            ((ConcurrentHashMap) this.config).put(Integer[].class, ArrayReaders.integerArrayReader);
            ((ConcurrentHashMap) this.config).put(short[].class, ArrayReaders.intArrayReader);
            ((ConcurrentHashMap) this.config).put(Short[].class, ArrayReaders.integerArrayReader);
            ((ConcurrentHashMap) this.config).put(long[].class, ArrayReaders.longArrayReader);
            ((ConcurrentHashMap) this.config).put(Long[].class, ArrayReaders.boxedLongArrayReader);
            ((ConcurrentHashMap) this.config).put(byte[].class, ArrayReaders.byteArrayReader);
            ((ConcurrentHashMap) this.config).put(Byte[].class, ArrayReaders.boxedByteArrayReader);
            ((ConcurrentHashMap) this.config).put(char[].class, ArrayReaders.charArrayReader);
            ((ConcurrentHashMap) this.config).put(Character[].class, ArrayReaders.characterArrayReader);
            ((ConcurrentHashMap) this.config).put(float[].class, ArrayReaders.floatArrayReader);
            ((ConcurrentHashMap) this.config).put(Float[].class, ArrayReaders.boxedFloatArrayReader);
            ((ConcurrentHashMap) this.config).put(double[].class, ArrayReaders.doubleArrayReader);
            ((ConcurrentHashMap) this.config).put(Double[].class, ArrayReaders.boxedDoubleArrayReader);
            ((ConcurrentHashMap) this.config).put(boolean[].class, ArrayReaders.booleanArrayReader);
            ((ConcurrentHashMap) this.config).put(Boolean[].class, ArrayReaders.boxedBooleanArrayReader);
            // The same DefaultValueReader is kept in source and registered for four JSON-related
            // types below. The OrderedValueReader kept in target is not put into the map here.
            DefaultValueReader defaultReader = (DefaultValueReader) (this.source = new DefaultValueReader<>(this));
            this.target = new OrderedValueReader(this);
            ((ConcurrentHashMap) this.config).put(JsonAwareExtended.class, defaultReader);
            ((ConcurrentHashMap) this.config).put(NamedItem.class, (ValueReader) this.source);
            ((ConcurrentHashMap) this.config).put(JsonArrayValue.class, (ValueReader) this.source);
            ((ConcurrentHashMap) this.config).put(JsonObjectValue.class, (ValueReader) this.source);
        }
    }

    public AppLogger(Object config, Object source, Object target) {
        this.config = config;
        this.source = source;
        this.target = target;
    }

    public AppLogger(DelegatingLogger logger, Queue queue) {
        this.source = logger;
        // In this role getName returns the wrapped logger's name and every log call appends a
        // record to the queue.
        config = logger.name;
        this.target = queue;
    }

    public AppLogger(String url, HttpClientFactory factory) {
        CrashLog defaultLogger = CrashLog.defaultLogger;
        // A null url is rejected with IllegalArgumentException before any field is assigned.
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        target = defaultLogger;
        this.source = factory;
        this.config = url;
    }

    @Override
    public void info(String format, Object arg) {
        // Level numbers used by these overloads are 1 error, 2 warn, 3 info and 5 trace. Single or
        // paired arguments are wrapped in an array, so log always receives an Object[] or null.
        log(3, format, new Object[]{arg}, null);

    }

    @Override
    public void error(String msg) {
        log(1, msg, null, null);

    }

    @Override
    public void trace(String format, Object arg) {
        log(5, format, new Object[]{arg}, null);

    }

    @Override
    public void error(String msg, Throwable t) {
        log(1, msg, null, t);

    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        log(5, format, new Object[]{arg1, arg2}, null);

    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        log(2, format, new Object[]{arg1, arg2}, null);

    }

    @Override
    public void trace(String msg) {
        log(5, msg, null, null);

    }

    @Override
    public String getName() {
        // Returns config as a String: the file name for version-2 objects, the logger's name for
        // queue objects and the url for request objects. A map-backed instance fails this cast.
        return (String) this.config;
    }

    @Override
    public void error(String format, Object... args) {
        log(1, format, args, null);

    }

    @Override
    public void info(String msg, Throwable t) {
        log(3, msg, null, t);

    }

    @Override
    public void trace(String msg, Throwable t) {
        log(5, msg, null, t);

    }

    @Override
    public void info(String msg) {
        log(3, msg, null, null);

    }

    @Override
    public void traceMessage(String msg) {
        log(5, msg, null, null);

    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        log(3, format, new Object[]{arg1, arg2}, null);

    }

    @Override
    public void onComplete(Task task) {
        // Expects the three-argument constructor with a TaskRegistry, the task's key and its
        // ScheduledFuture. The key is removed while holding the pendingTasks lock so other users
        // of that collection see a consistent state. The future is then cancelled with
        // mayInterruptIfRunning false, so a task already running is not interrupted.
        TaskRegistry registry = (TaskRegistry) this.config;
        String str = (String) this.source;
        ScheduledFuture scheduledFuture = (ScheduledFuture) this.target;
        synchronized (registry.pendingTasks) {
            registry.pendingTasks.remove(str);
        }
        scheduledFuture.cancel(false);
    }

    public HttpRequest addCrashlyticsHeaders(final HttpRequest request, final SettingsRequest settings) {
        // Every header goes through addHeader, so a null setting, such as a missing device model,
        // just leaves that header out. The installation id is fetched from its provider on each
        // call.
        this.addHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settings.googleAppId);
        this.addHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        this.addHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.2.10");
        this.addHeader(request, "Accept", "application/json");
        this.addHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settings.deviceModel);
        this.addHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.osBuildVersion);
        this.addHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.osDisplayVersion);
        this.addHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdProvider) settings.installIdProvider).getInstallationId());
        return request;
    }

    public void addHeader(final HttpRequest request, final String s, final String s2) {
        if (s2 != null) {
            request.headers.put(s, s2);
        }
    }

    public HttpRequest createRequest(Map map) {
        HttpClientFactory factory = (HttpClientFactory) this.source;
        String str = (String) this.config;
        // Throws NullPointerException if no factory was supplied. Otherwise it builds a request
        // for the stored url with the given parameter map and two fixed headers.
        Objects.requireNonNull(factory);
        HttpRequest request = new HttpRequest(str, map);
        request.headers.put("User-Agent", "Crashlytics Android SDK/18.2.10");
        request.headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
        return request;
    }

    public JSONObject parseJson(String s) {
        // Any failure, not only a JSONException, yields null instead of an exception, so callers
        // must handle a null result.
        try {
            return new JSONObject(s);
        } catch (Exception ex) {
            Objects.requireNonNull((CrashLog) this.target);
            Objects.requireNonNull((CrashLog) this.target);
            return null;
        }
    }

    public Map buildInstanceParams(SettingsRequest settings) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", settings.buildVersion);
        hashMap.put("display_version", settings.displayVersion);
        // source is stored as a decimal string, so 4 becomes "4". instance is added only when the
        // id is neither null nor empty.
        hashMap.put("source", Integer.toString(settings.source));
        final String f = settings.instanceId;
        if (!TextUtils.isEmpty((CharSequence) f)) {
            hashMap.put("instance", f);
        }
        return hashMap;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void log(int level, String format, Object[] argArray, Throwable t) {
        // Each level-specific method funnels here without a marker.
        enqueueLog(level, (LogMarker) null, format, argArray, t);
    }

    public void enqueueLog(int level, LogMarker marker, String format, Object[] argArray, Throwable t) {
        // The time stamp and thread name are captured at call time on the caller's thread, so
        // whoever drains the queue later still sees when and where the message arose. The message
        // stays unformatted, with its arguments kept beside it.
        LogRecord logRecord = new LogRecord();
        logRecord.timeStamp = System.currentTimeMillis();
        logRecord.level = level;
        logRecord.logger = (DelegatingLogger) this.source;
        logRecord.message = format;
        logRecord.argArray = argArray;
        logRecord.threadName = Thread.currentThread().getName();
        logRecord.throwable = t;
        ((Queue) this.target).add(logRecord);
    }

    @Override
    public Object getValue() {
        // Requires all three fields to be ValueProviders, the third also a ContextProvider. Each
        // call asks the providers anew and builds a fresh ClientWrapper.
        final Object value = ((ValueProvider) this.config).getValue();
        final ClientDependency dependency = (ClientDependency) ((ValueProvider) this.source).getValue();
        final Context context = ((ContextProvider) (ValueProvider) this.target).getContext();
        return new ClientWrapper((ClientConfig) value, dependency, context);
    }

    public void writeLogFile(String logContent) {
        // target must be a Context. Opening with MODE_PRIVATE and no append flag replaces the
        // file, so it holds only the last string written. An IOException is caught and not passed
        // on.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(((Context) target).openFileOutput("cca_logs.txt", Context.MODE_PRIVATE))) {
            outputStreamWriter.append(logContent);
        } catch (IOException e) {
            e.getLocalizedMessage();
        }
    }

    public String readLogFile() {
        // Starts empty, so a missing file, which openFileInput reports as FileNotFoundException,
        // or any other read error yields an empty result.
        String epsData = "";
        try (InputStream inputStream = ((Context) target).openFileInput("cca_logs.txt");
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader reader = new BufferedReader(inputStreamReader)
        ) {
            if (inputStream != null) {
                StringBuilder stringBuilder = new StringBuilder();
                String str;
                while ((str = reader.readLine()) != null) {
                    // readLine strips each line ending, including \r\n, and a single \n is added
                    // back. The final trim then removes the last newline and any outer whitespace.
                    stringBuilder.append(str).append("\n");
                }
                epsData = String.valueOf(stringBuilder);
            }
        } catch (IOException e) {
            e.getLocalizedMessage();
        }
        return epsData.trim();
    }
}
