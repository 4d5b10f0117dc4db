package cn.zenbedex.android.device.id;

import android.content.Context;

import cn.zenbedex.android.core.binder.BindCallback;

/**
 * The receiver of the ID services' answers, with the context they are bound from.
 */
public interface ServiceConfig extends BindCallback {

    Context getContext();
}
