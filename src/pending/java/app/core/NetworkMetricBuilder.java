/*
 * Accumulates one HTTP request's measurements in a PerfHttpMetric protobuf builder through
 * chainable setters, each of which calls r() on the builder before writing through builder.b. From
 * setTimeToRequestCompleted on, it registers a weak reference to itself for session updates and
 * gathers sessions into a synchronized list until a response time is recorded. build ends both the
 * session and the app-state registrations, attaches the non-null sessions and produces the metric.
 * Unless the content type is excluded, build queues the metric on the transport's executor once;
 * later builds return a metric without queueing.
 */
package app.core;

import okhttp3.HttpUrl;

import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class NetworkMetricBuilder extends AppStateAwareBase implements SessionUpdateListener {
   public static final Logger4 LOGGER = Logger4.getInstance();
   public String contentType;
   /**
    * Set after the first queued send, so a repeated build still returns a metric but queues
    * nothing.
    */
   public boolean collected;
   public final PerfHttpMetric.PerfHttpMetricBuilder metricBuilder = PerfHttpMetric.newBuilder();
   /**
    * The same WeakReference object is passed to register and to unregister, so both calls name the
    * same observer.
    */
   public final WeakReference<SessionUpdateListener> sessionObserver = new WeakReference(this);
   public final TraceHost transport;
   public final GaugeManager gaugeManager;
   /**
    * Wrapped with Collections.synchronizedList; build iterates it while holding the list's
    * monitor, as that wrapper requires for iteration.
    */
   public final List<PerfSession> traces;

   public NetworkMetricBuilder(TraceHost transport) {
      super(ConfigResolver.getInstance());
      this.traces = Collections.synchronizedList(new ArrayList());
      this.transport = transport;
      this.gaugeManager = GaugeManager.getInstance();
      // Undone only in build, so a builder that is never built stays registered for app state.
      this.registerForAppState();
   }

   @Override public void addTrace(PerfSession trace) {
      if (trace == null) {
         if (LOGGER.debugEnabled) {
            Objects.requireNonNull(LOGGER.delegate);
         }

      } else {
         // Sessions are kept only between setTimeToRequestCompleted and setResponseTimeMillis:
         // before the first the field is unset, and after the second a response time exists.
         if (this.metricBuilder.b.hasTimeToRequestCompleted() && !this.metricBuilder.b.hasResponseTime()) {
            this.traces.add(trace);
         }
      }
   }

    public PerfHttpMetric build() {
      SessionManager.getInstance().unregisterForSessionUpdates(this.sessionObserver);
      this.unregisterForAppState();
      List traces;
      // Copies under the list lock and drops null entries, giving an unmodifiable snapshot that
      // later additions to traces cannot change.
      synchronized(this.traces) {
         ArrayList<PerfSession> perfSessions = new ArrayList();
         Iterator iterator = this.traces.iterator();

         while(iterator.hasNext()) {
            PerfSession sessionTrace = (PerfSession)iterator.next();
            if (sessionTrace != null) {
               perfSessions.add(sessionTrace);
            }
         }

         traces = Collections.unmodifiableList(perfSessions);
      }

      PerfSessionProto[] sessionProtos = PerfSession.toProtos(traces);
      // When toProtos returns null, the metric is built without sessions.
      if (sessionProtos != null) {
         com.google.protobuf.n.a builder = this.metricBuilder;
         List sessionList = Arrays.asList(sessionProtos);
         builder.r();
         PerfHttpMetric.addAllSessions((PerfHttpMetric) builder.b, sessionList);
      }

      PerfHttpMetric metric = this.metricBuilder.p();
      Pattern pattern = RequestPatterns.EXCLUDED;
      // Requests matching the excluded pattern are not sent
      if (this.contentType != null && pattern.matcher(this.contentType).matches()) {
         Logger4 LOGGER = app.core.NetworkMetricBuilder.LOGGER;
         if (LOGGER.debugEnabled) {
            Objects.requireNonNull(LOGGER.delegate);
         }
         // This path neither queues the metric nor sets collected, so every build with an excluded
         // type returns here the same way.
         return metric;
      }
      if (!this.collected) {
          transport.executor.execute(new ExecuteTransportTask(
                  transport, metric, getAppState(), 3
          ));
         this.collected = true;
         return metric;
      }
      return metric;
   }

   public NetworkMetricBuilder setHttpMethod(String httpMethodStr) {
      if (httpMethodStr != null) {
         PerfHttpMetric.HttpMethod method = PerfHttpMetric.HttpMethod.HTTP_METHOD_UNKNOWN;
         // Matching ignores case through toUpperCase: "patch" maps to PATCH, while an unlisted
         // name such as "FOO" is stored as HTTP_METHOD_UNKNOWN. A null name leaves the field
         // unchanged.
         switch(httpMethodStr.toUpperCase()) {
            case "GET":
               method = PerfHttpMetric.HttpMethod.GET;
               break;
            case "POST":
               method = PerfHttpMetric.HttpMethod.POST;
               break;
            case "HEAD":
               method = PerfHttpMetric.HttpMethod.HEAD;
               break;
            case "PUT":
               method = PerfHttpMetric.HttpMethod.PUT;
               break;
            case "DELETE":
               method = PerfHttpMetric.HttpMethod.DELETE;
               break;
            case "CONNECT":
               method = PerfHttpMetric.HttpMethod.CONNECT;
               break;
            case "OPTIONS":
               method = PerfHttpMetric.HttpMethod.OPTIONS;
               break;
            case "TRACE":
               method = PerfHttpMetric.HttpMethod.TRACE;
               break;
            case "PATCH":
               method = PerfHttpMetric.HttpMethod.PATCH;
         }

         com.google.protobuf.n.a builder = this.metricBuilder;
         builder.r();
         PerfHttpMetric.setHttpMethod((PerfHttpMetric) builder.b, method);
      }

      return this;
   }

   public NetworkMetricBuilder setHttpResponseCode(int responseCode) {
      com.google.protobuf.n.a builder = this.metricBuilder;
      builder.r();
      PerfHttpMetric.setHttpResponseCode((PerfHttpMetric) builder.b, responseCode);
      return this;
   }

   public NetworkMetricBuilder setRequestPayloadSize(long requestPayloadSize) {
      com.google.protobuf.n.a builder = this.metricBuilder;
      builder.r();
      PerfHttpMetric.setRequestPayloadSize((PerfHttpMetric) builder.b, requestPayloadSize);
      return this;
   }

   public NetworkMetricBuilder setTimeToRequestCompleted(long requestTimeMicros) {
      // The session is read before registering and handed to addTrace only after the field is
      // written, so the hasTimeToRequestCompleted check in addTrace passes for it.
      PerfSession perfSession = SessionManager.getInstance().perfSession();
      SessionManager.getInstance().registerForSessionUpdates(this.sessionObserver);
      com.google.protobuf.n.a builder = this.metricBuilder;
      builder.r();
      PerfHttpMetric.setTimeToRequestCompleted((PerfHttpMetric) builder.b, requestTimeMicros);
      addTrace(perfSession);
      // Gauges are sampled once here, and again in setResponseTimeMillis, each time the current
      // session enables collection.
      if (perfSession.gaugeCollectionEnabled) {
         this.gaugeManager.collectGaugeMetricOnce(perfSession.timer);
      }

      return this;
   }

   public NetworkMetricBuilder setResponseContentType(String contentType) {
      // null clears the field. A value longer than 128 characters, or one holding a character
      // outside 0x20..0x7f, is only logged and leaves any earlier value in place. Example:
      // "application/json", 16 printable characters, is stored.
      if (contentType == null) {
         com.google.protobuf.n.a builder = this.metricBuilder;
         builder.r();
         PerfHttpMetric.clearResponseContentType((PerfHttpMetric) builder.b);
         return this;
      } else if (contentType.length() <= 128 && isPrintableAscii(contentType)) {
         com.google.protobuf.n.a builder = this.metricBuilder;
         builder.r();
         PerfHttpMetric.setResponseContentType((PerfHttpMetric) builder.b, contentType);
         return this;
      } else {
         LOGGER.log("The content type of the response is not a valid content-type:" + contentType);
         return this;
      }
   }

   // Accepts only characters from 0x20 up to and including 0x7f.
   private static boolean isPrintableAscii(String value) {
      for (int index = 0; index < value.length(); index++) {
         char character = value.charAt(index);
         if (character <= '\u001f' || character > '\u007f') {
            return false;
         }
      }
      return true;
   }

   public NetworkMetricBuilder setResponsePayloadSize(long responsePayloadSize) {
      com.google.protobuf.n.a builder = this.metricBuilder;
      builder.r();
      PerfHttpMetric.setResponsePayloadSize((PerfHttpMetric) builder.b, responsePayloadSize);
      return this;
   }

   public NetworkMetricBuilder setResponseTimeMillis(long responseCompleteTimeMicroSec) {
      com.google.protobuf.n.a builder = this.metricBuilder;
      builder.r();
      // Once this is set, hasResponseTime is true and addTrace stops collecting sessions.
      PerfHttpMetric.setResponseTime((PerfHttpMetric) builder.b, responseCompleteTimeMicroSec);
      if (SessionManager.getInstance().perfSession().gaugeCollectionEnabled) {
         this.gaugeManager.collectGaugeMetricOnce(SessionManager.getInstance().perfSession().timer);
      }

      return this;
   }

   public NetworkMetricBuilder setTimeToResponseInitiated(long timeToResponseInitiated) {
      com.google.protobuf.n.a builder = this.metricBuilder;
      builder.r();
      PerfHttpMetric.setTimeToResponseInitiated((PerfHttpMetric) builder.b, timeToResponseInitiated);
      return this;
   }

   public NetworkMetricBuilder setUrl(String url) {
      // A null URL leaves the field unchanged; any other URL is stored only in the form returned
      // by validateUrl.
      if (url != null) {
         url = app.core.NetworkMetricBuilder.validateUrl(url);
         com.google.protobuf.n.a builder = this.metricBuilder;
         builder.r();
         PerfHttpMetric.setUrl((PerfHttpMetric) builder.b, url);
      }

      return this;
   }

   private static String validateUrl(String url) {
      HttpUrl truncationUrl = null;
      HttpUrl httpUrl = null;
      HttpUrl.HttpUrlBuilder httpUrlBuilder;
      // An unparsable URL leaves httpUrl null, so the raw string skips stripping and goes straight
      // to the length check.
      try {
         httpUrlBuilder = new HttpUrl.HttpUrlBuilder();
         httpUrlBuilder.parse(null, url);
         httpUrl = httpUrlBuilder.build();
      } catch (IllegalArgumentException ignored) {
      }

      // Strip credentials, query and fragment from parsable URLs
      if (httpUrl != null) {
         httpUrlBuilder = httpUrl.newBuilder();
         httpUrlBuilder.username("");
         httpUrlBuilder.password("");
         httpUrlBuilder.query = null;
         httpUrlBuilder.fragment = null;
         url = httpUrlBuilder.toString();
      }

      // Keep at most 2000 characters, cutting at a path separator where possible
      if (url.length() > 2000) {
         // A slash at index 2000 means the first 2000 characters end just before a separator, so
         // they are kept as they are.
         if (url.charAt(2000) == '/') {
            url = url.substring(0, 2000);
         } else {
            // Otherwise, when the parsed path contains a '/' (char 47), the URL is cut just before
            // the last '/' at or before index 1999. Example: a 2500-character URL whose last such
            // slash is at index 1850 becomes 1850 characters long. Unparsable URLs and paths
            // without a slash fall back to the first 2000 characters.
            try {
               httpUrlBuilder = new HttpUrl.HttpUrlBuilder();
               httpUrlBuilder.parse(null, url);
               truncationUrl = httpUrlBuilder.build();
            } catch (IllegalArgumentException ignored) {
            }
            if (truncationUrl == null) {
               url = url.substring(0, 2000);
            } else if (truncationUrl.path().lastIndexOf(47) >= 0) {
               int lastIndexOf = url.lastIndexOf(47, 1999);
               if (lastIndexOf >= 0) {
                  url = url.substring(0, lastIndexOf);
               } else {
                  url = url.substring(0, 2000);
               }
            } else {
               url = url.substring(0, 2000);
            }
         }
      }

      return url;
   }
}
