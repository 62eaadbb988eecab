/*
 * The WeChat SDK opens this activity with its result intent. handleIntent passes the intent to
 * onReq or onResp, and both close the screen at once. Only a successful login response hands its
 * authorization code to RequestData.getWechatCode. Cancelled, denied or other responses just
 * close.
 */
package com.dravevel.android.shixlake.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.http.RequestData;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录回调：拿到授权code后获取access_token和用户信息，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 0 is the SDK's success code; any other code, or a response that is not a login, sends
        // nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            RequestData.getWechatCode(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
