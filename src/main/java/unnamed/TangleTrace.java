/*
 * Sends tangle log text to a Doraemon Trace artifact and to Logcat under the tag "tangle". Each
 * log call joins its pieces, opens a TraceSession via startTrace, writes through that session, and
 * ends the trace in a finally block. A session may wrap a null Trace, and then only Logcat gets
 * the text.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.tangle.sdk.platform.monitor.LogPriority;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.trace.Trace;
import com.alibaba.wukong.auth.AuthService;

import java.io.File;

public class TangleTrace {

   private static TraceSession startSession() {
      return startTrace("");
   }

   /**
    * Looks up the TRACE artifact on every call and starts a trace only if one exists, passing the
    * open id, File.separator and "tangle" to StringUtils.join for the second argument.
    */
   public static TraceSession startTrace(String event) {
      Trace trace = (Trace) Doraemon.getArtifact("TRACE");

      String openId = String.valueOf(AuthService.getInstance().getOpenId());
      if (trace != null) {
         trace.startTrace(event, StringUtils.join(new String[]{openId, File.separator, "tangle"}));
      }

      return new TraceSession(trace);
   }


   public static void finishSession(@Nullable TraceSession session) {
      if (session != null) {
         session.endTrace();
      }
   }

   public static void logInfo(@Nullable String... messages) {
      log(LogPriority.INFO, messages);
   }

   /**
    * Returns early for a null or empty array. The joined text is logged only when it is non-empty,
    * yet a trace is still started and ended for it.
    */
   public static void log(@NonNull LogPriority level, @Nullable String... messages) {
      if (messages == null || messages.length == 0) {
         return;
      }

      DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
      for (String m : messages) {
         sb.append(m);
      }
      String message = sb.toString();

      TraceSession session = null;
      try {
         session = startSession();
         if (!TextUtils.isEmpty(message)) {
            session.log(level, message);
         }
      } finally {
         // Runs even if logging throws, so every started trace is ended; a null session left by a
         // failed startSession is skipped.
         finishSession(session);
      }
   }


   static class TraceSession {

      private final Trace trace;

      TraceSession(Trace trace) {
         this.trace = trace;
      }

      void log(@NonNull LogPriority level, String... messages) {
         String message = buildMessage(messages);
         if (TextUtils.isEmpty(message)) {
            return;
         }
         final String TAG = "tangle";

         if (trace != null) {
            // ERROR goes to trace.error, and every other level, DEBUG and WARN included, goes to
            // trace.info.
            if (level == LogPriority.ERROR) {
               trace.error(message);
            } else {
               trace.info(message);
            }
         }
         switch (level) {
            case DEBUG:
               Log.d(TAG, message);
               break;
            case INFO:
               Log.i(TAG, message);
               break;
            case WARN:
               Log.w(TAG, message);
               break;
            case ERROR:
               Log.e(TAG, message);
               break;
            // Any level other than the four named ones goes to Log.v.
            default:
               Log.v(TAG, message);
               break;
         }
      }

      private String buildMessage(@Nullable String[] messages) {
         if (messages == null || messages.length == 0) {
            return "";
         }

         DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
         for (String m : messages) {
            sb.append(m);
         }
         String message = sb.toString();
         return message;
      }

      void endTrace() {
         if (trace != null) {
            trace.endTrace();
         }
      }
   }
}
