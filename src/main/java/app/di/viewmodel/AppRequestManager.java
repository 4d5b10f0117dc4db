/*
 * Narrows the return types of the inherited DUListener loading calls to DUListenerStub and routes
 * target clearing through DUListenerProxy. The as and load methods other than asType cast the
 * superclass result, so they work only while the superclass returns DUListenerStub instances; any
 * other type raises ClassCastException. asType is the one place here that builds a stub, passing
 * in this manager along with the inherited imageLoader and context.
 */
package app.di.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.loader.DUListener;
import app.media.loader.ImageLoader;
import app.media.loader.manager.IDUService;
import app.media.loader.manager.RequestLifecycle;
import app.media.loader.request.Target;

//请求管理员
public class AppRequestManager extends DUListener {
    public AppRequestManager(@NonNull ImageLoader imageLoader, @NonNull RequestLifecycle requestLifecycle, @NonNull IDUService l, @NonNull Context context) {
        super(imageLoader, requestLifecycle, l, context);
    }


    @NonNull
    @Override
    @CheckResult
    public DUListenerStub<Bitmap> asBitmap() {
        return (DUListenerStub<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public DUListenerStub<Drawable> asDrawable() {
        return (DUListenerStub<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> DUListenerStub<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Every call creates a new stub tied to this manager, so nothing is shared between two
        // asType calls, even for the same class.
        return new DUListenerStub<>(imageLoader, this, resourceClass, context);
    }

    @Override
    public void clearTarget(@NonNull Target target) {
        // A target that is already a proxy goes through unchanged; any other target is wrapped in
        // a fresh DUListenerProxy first, so the superclass gets the proxy form either way.
        if (target instanceof DUListenerProxy) {
            super.clearTarget(target);
        } else {
            super.clearTarget(new DUListenerProxy().wrap(target));
        }
    }

    @NonNull
    @Override
    @CheckResult
    public DUListenerStub<Drawable> loadDrawable(@Nullable Drawable model) {
        return (DUListenerStub<Drawable>) super.loadDrawable(model);
    }

    @NonNull
    @Override
    @CheckResult
    public DUListenerStub<Drawable> loadFromModel(@Nullable Object model) {
        return (DUListenerStub<Drawable>) super.loadFromModel(model);
    }

    @NonNull
    @Override
    @CheckResult
    public DUListenerStub<Drawable> loadFromString(@Nullable String model) {
        return (DUListenerStub<Drawable>) super.loadFromString(model);
    }


}
