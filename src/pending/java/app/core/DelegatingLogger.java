/*
 * Wraps a named logger whose target can be swapped. Every logging call and isEnabled go through
 * getDelegate, so output follows whatever delegate is set at the time of the call. Until a
 * delegate is set, calls go either to DefaultLogger.INSTANCE or to a single lazily built AppLogger
 * that receives this wrapper and the event queue. Identity depends on the name alone.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.Queue;

public class DelegatingLogger implements LoggerApi {
    /**
     * Volatile, so a delegate written by one thread is seen by logging threads without locking.
     * While it is null, getDelegate falls back.
     */
    public volatile LoggerApi delegate;
    public final boolean useNoOpFallback;
    /**
     * Handed to the fallback AppLogger when that logger is created; nothing else in this class
     * reads it.
     */
    public Queue<LogRecord> eventQueue;
    public AppLogger fallbackLogger;
    public final String loggerName;
    public Method logMethod;
    public Boolean hasLogMethodCache;

    /**
     * The fallback choice is fixed at construction, and the delegate starts out null.
     */
    public DelegatingLogger(String loggerName, Queue<LogRecord> eventQueue, boolean useNoOpFallback) {
        this.loggerName = loggerName;
        this.eventQueue = eventQueue;
        this.useNoOpFallback = useNoOpFallback;
    }

    @Override
    public void traceObject(String message, Object argument) {
        this.getDelegate().traceObject(message, argument);
    }

    @Override
    public void traceMessage(String message) {
        this.getDelegate().traceMessage(message);
    }

    @Override
    public void debugObject(String message, Object argument) {
        this.getDelegate().debugObject(message, argument);
    }

    @Override
    public void debugThrowable(String message, Throwable throwable) {
        this.getDelegate().debugThrowable(message, throwable);
    }

    @Override
    public void traceTwoObjects(String message, Object firstArgument, Object secondArgument) {
        this.getDelegate().traceTwoObjects(message, firstArgument, secondArgument);
    }

    /**
     * Equal only to another object of exactly this class with the same name, so subclasses never
     * compare equal. This matches hashCode, which also uses only the name.
     */
    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (other != null) {
            Class otherClass = other.getClass();
            if (DelegatingLogger.class != otherClass) {
                result = false;
            } else {
                DelegatingLogger that = (DelegatingLogger) other;
                if (!this.loggerName.equals(that.loggerName)) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void debugTwoObjects(String message, Object firstArgument, Object secondArgument) {
        this.getDelegate().debugTwoObjects(message, firstArgument, secondArgument);
    }

    @Override
    public void debugMessage(String message) {
        this.getDelegate().debugMessage(message);
    }

    @Override
    public String getName() {
        return this.loggerName;
    }

    @Override
    public boolean isEnabled() {
        return this.getDelegate().isEnabled();
    }

    @Override
    public int hashCode() {
        return this.loggerName.hashCode();
    }

    @Override
    public void errorVarargs(String message, Object... arguments) {
        this.getDelegate().errorVarargs(message, arguments);
    }

    @Override
    public void errorThrowable(String message, Throwable throwable) {
        this.getDelegate().errorThrowable(message, throwable);
    }

    @Override
    public void warnThrowable(String message, Throwable throwable) {
        this.getDelegate().warnThrowable(message, throwable);
    }

    @Override
    public void warnMessage(String message) {
        this.getDelegate().warnMessage(message);
    }

    @Override
    public void infoMessage(String message) {
        this.getDelegate().infoMessage(message);
    }

    @Override
    public void infoTwoObjects(String message, Object firstArgument, Object secondArgument) {
        this.getDelegate().infoTwoObjects(message, firstArgument, secondArgument);
    }

    /**
     * The delegate takes over as soon as it is set, even after a fallback was built. The fallback
     * AppLogger is created once and reused after that.
     */
    public LoggerApi getDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        } else if (this.useNoOpFallback) {
            return DefaultLogger.INSTANCE;
        } else {
            if (this.fallbackLogger == null) {
                this.fallbackLogger = new AppLogger(this, this.eventQueue);
            }
            return this.fallbackLogger;
        }
    }

    /**
     * Checks once, by reflection, whether the delegate offers a log(LogEvent) method.
     */
    public boolean hasLogMethod() {
        // The answer is cached after the first call, so it reflects whatever delegate was present
        // then. The first call needs a non-null delegate, and when the method is found it is also
        // stored in logMethod.
        if (this.hasLogMethodCache != null) {
            return this.hasLogMethodCache;
        }
        try {
            this.logMethod = this.delegate.getClass().getMethod("log", LogEvent.class);
            this.hasLogMethodCache = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            this.hasLogMethodCache = Boolean.FALSE;
        }
        return this.hasLogMethodCache;
    }
}
