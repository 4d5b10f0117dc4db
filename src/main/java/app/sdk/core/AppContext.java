/*
 * Holds one process-wide AppContext that carries an Android Context and Application in public
 * fields. The instance is created lazily on the first AppContext.Companion.getInstance() call.
 * Both getters refuse to return a field that is still null, so the fields must be assigned before
 * any getter runs.
 */
package app.sdk.core;

import android.app.Application;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import validation.Preconditions.internal.ArgChecks;
import validation.Preconditions.internal.DefaultMarker;

public final class AppContext {
    public static final Companion Companion;
    public static final Lazy<AppContext> lazyInstance;

    public Context context;
    public Application application;

    public static final Lazy<AppContext> getLazyInstance() {
        return lazyInstance;
    }

    /**
     * Returns the stored context; when it is still null, the field name goes to failUninitialized
     * and the method ends in a throw, so callers never receive null.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        } else {
            ArgChecks.failUninitialized("context");
            throw null;
        }
    }

    /**
     * Same guard as getContext, reporting the name "application" when the field has not been set.
     */
    public final Application getApplication() {
        Application application = this.application;
        if (application != null) {
            return application;
        } else {
            ArgChecks.failUninitialized("application");
            throw null;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultMarker marker) {
            this();
        }

        public final AppContext getInstance() {
            return lazyInstance.getValue();
        }
    }

    static {
        Companion = new Companion(null);
        // SYNCHRONIZED mode makes concurrent first callers of getInstance share a single instance,
        // whose two fields start out null.
        lazyInstance = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new Function0<AppContext>() {
                    @Override
                    public final AppContext invoke() {
                        return new AppContext(null);
                    }
                });
    }

    public AppContext() {
    }

    public AppContext(DefaultMarker marker) {
        this();
    }
}
