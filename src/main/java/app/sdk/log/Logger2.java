/*
 * Static logging front that forwards debug and info messages to a LogPrinter only when the host
 * app is built debuggable. Each log method checks its arguments and asks isDebuggable. When
 * arguments are given it formats the message with String.format, then passes tag and text to the
 * delegate. isDebuggable reads the app's ApplicationInfo once through AppContext's context and
 * caches the answer in a static field. Any failure during that first read, such as a context not
 * yet assigned, settles the flag to false for the rest of the process.
 */
package app.sdk.log;

import lib.common.logging.printer.DefaultLogPrinter;
import lib.common.logging.printer.LogPrinter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

import app.sdk.core.AppContext;
import validation.Preconditions.internal.ArgChecks;

public final class Logger2 {

    public static final Logger2 instance;

    /**
     * Public and reassignable; setting it to null drops all output, while the debuggable check
     * still runs on every call.
     */
    public static LogPrinter delegate;
    /**
     * Null until the first isDebuggable call, then holds the cached answer, which is never
     * recomputed.
     */
    public static Boolean debuggable;

    public static final void debug(String tag, String format, Object... args) {
        ArgChecks.requireParam(tag, "tag");
        ArgChecks.requireParam(format, "format");
        ArgChecks.requireParam(args, "args");
        if (Logger2.instance.isDebuggable()) {
            LogPrinter delegate = Logger2.delegate;
            if (delegate != null) {
                // With no arguments the format string is passed verbatim, so a percent sign is not
                // interpreted: debug("T", "50%") prints 50%, and debug("T", "%d%%", 50) also
                // prints 50%.
                if (!(args.length == 0)) {
                    format = String.format(format, Arrays.copyOf(args, args.length));
                    ArgChecks.requireValue(format, "java.lang.String.format(format, *args)");
                }
                delegate.debug(tag, format);
            }
        }
    }

    public static final void info(String tag, String format, Object... args) {
        ArgChecks.requireParam(tag, "tag");
        ArgChecks.requireParam(format, "format");
        ArgChecks.requireParam(args, "args");
        if (Logger2.instance.isDebuggable()) {
            LogPrinter delegate = Logger2.delegate;
            if (delegate != null) {
                // Same formatting rule as debug; a format that does not match its arguments throws
                // from String.format before anything is printed.
                if (!(args.length == 0)) {
                    format = String.format(format, Arrays.copyOf(args, args.length));
                    ArgChecks.requireValue(format, "java.lang.String.format(format, *args)");
                }
                delegate.info(tag, format);
            }
        }
    }

    public final boolean isDebuggable() {
        Boolean bool = Logger2.debuggable;
        if (bool != null) {
            if (bool != null) {
                return bool;
            } else {
                ArgChecks.failNull();
                throw null;
            }
        } else {
            boolean z = false;
            try {
                PackageManager pm = AppContext.Companion.getInstance().getContext().getPackageManager();
                ArgChecks.requireValue(pm, "ApplicationContextManage…ce.context.packageManager");
                ApplicationInfo info = pm.getApplicationInfo(AppContext.Companion.getInstance().getContext().getPackageName(), 0);
                ArgChecks.requireValue(info, "pm.getApplicationInfo(Ap…e.context.packageName, 0)");
                // 2 == ApplicationInfo.FLAG_DEBUGGABLE
                if ((info.flags & 2) != 0) {
                    z = true;
                }
            } catch (Throwable th) {
                // treated as not debuggable
            }
            // The result is stored even after a failure, so a lookup that failed before AppContext
            // was ready is not retried later.
            Boolean valueOf = Boolean.valueOf(z);
            Logger2.debuggable = valueOf;
            if (valueOf != null) {
                return valueOf.booleanValue();
            }
            ArgChecks.failNull();
            throw null;
        }
    }

    static {
        Logger2 logger2 = new Logger2();
        instance = logger2;
        // A default printer is installed at class load, so logging works without any setup call.
        Logger2.delegate = new DefaultLogPrinter();
    }
}
