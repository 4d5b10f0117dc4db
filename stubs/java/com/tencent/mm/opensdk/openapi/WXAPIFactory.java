package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

/**
 * Stand-in for WeChat OpenSDK's factory. The real SDK hands requests to an installed WeChat app,
 * which can't be had here, so this stand-in plays WeChat's part: sendReq starts the app's own
 * {@code <package>.wxapi.WXEntryActivity} (as WeChat does once the user agrees), and handleIntent
 * there answers a sign-in with a fresh auth code and the request's state, a share with success.
 */
public final class WXAPIFactory {
    private static final String EXTRA_TYPE = "wxapi_command_type";
    private static final String EXTRA_TRANSACTION = "wxapi_transaction";
    private static final String EXTRA_STATE = "wxapi_state";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            /** "Installed" when the app has the entry activity this stand-in answers through. */
            @Override
            public boolean isWXAppInstalled() {
                return entryIntent().resolveActivity(context.getPackageManager()) != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = entryIntent()
                        .putExtra(EXTRA_TYPE, req.getType())
                        .putExtra(EXTRA_TRANSACTION, req.transaction);
                if (req instanceof SendAuth.Req) intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
                if (type == SendAuth.Req.TYPE) {
                    SendAuth.Resp resp = new SendAuth.Resp();
                    resp.code = UUID.randomUUID().toString().replace("-", "");
                    resp.state = intent.getStringExtra(EXTRA_STATE);
                    resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                    handler.onResp(resp);
                    return true;
                }
                if (type == SendMessageToWX.Req.TYPE) {
                    SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                    resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                    handler.onResp(resp);
                    return true;
                }
                return false;
            }

            private Intent entryIntent() {
                return new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            }
        };
    }
}
