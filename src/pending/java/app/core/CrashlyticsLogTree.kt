package app.core

import android.util.Log

class CrashlyticsLogTree(
    private val crashlytics: CrashReporter
) : Log2.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose and debug messages are dropped; only INFO and above reach the crash reporter.
        if (priority < Log.INFO) return
        if (message.length < 4000)
        {
            CrashReporter.getInstance().log(message)
            if(t!=null){
                crashlytics.recordException(t)
            }
        }
        else
        {
            // max length of one log to Crashlytics is 4000
            // the message is longer than 4000 chars, we will send it into parts in a loop
            val length = message.length
            var offset = 0
            while (offset < length) {
                var newLine = message.indexOf('\n', offset);
                newLine = if (newLine != -1) newLine else length;
                do {
                    var end = Math.min(newLine, offset + 4000);
                    val part = message.substring(offset, end);
                    crashlytics.log(part);
                    offset = end;
                } while (offset < newLine);
                // Skips the newline character itself, so a 9000-character line with no newline is
                // sent as parts of 4000, 4000 and 1000.
                offset++;
            }
        if(t!=null){
            crashlytics.recordException(t)
        }

        }
    }
}
