// Stand-in for the WeChat app behind the open SDK's IWXAPI (no WeChat app here). sendReq with a
// SendAuth.Req does what WeChat does once the user agrees: it makes a one-time code
// (<appId>_<random UUID>) and starts <package>.wxapi.WXEntryActivity with the code and the
// request's state; handleIntent turns that intent into a SendAuth.Resp (errCode 0) for onResp.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

class StandInWXAPI implements IWXAPI {

    private static final String EXTRA_CODE = "standin_wx_auth_code";
    private static final String EXTRA_STATE = "standin_wx_auth_state";

    private final Context context;
    private final String appId;
    private String registeredAppId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        // Only records the id and always answers true, where WeChat's registerApp registers the id
        // with the installed WeChat app; sendReq uses the constructor's appId, not this one.
        registeredAppId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
        intent.putExtra(EXTRA_CODE, appId + "_" + UUID.randomUUID());
        intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(EXTRA_CODE)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        resp.errCode = 0;
        handler.onResp(resp);
        return true;
    }
}
