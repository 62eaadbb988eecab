/*
 * Shows the login screen: a titled header, a back arrow that closes the screen, and a view that
 * starts a WeChat authorization request. onCreate inflates the layout before ButterKnife.bind, so
 * the generated binder can find the views and route their clicks to onClick. onClick then branches
 * on the clicked view's id.
 */
package com.dravevel.android.shixlake.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.imageview_login_weixin)
    TextView imageviewLoginWeixin;
    @Bind(R.id.activity_login)
    LinearLayout activityLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede bind; otherwise the required views do not exist yet and binding fails.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // tvTitleName is null until bind runs, so the title can only be set after it.
        tvTitleName.setText("登录");
    }

    @OnClick({R.id.imageview_login_weixin, R.id.iv_title_back})
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.imageview_login_weixin:
                // A new API object is created on each tap and registered with the app id before
                // the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
                api.registerApp(Constant.WECHAT_APPID);

                final SendAuth.Req req = new SendAuth.Req();
                // The userinfo scope asks for access to the user's profile; state is echoed back
                // with the response, so the reply can be matched to this request.
                req.scope = "snsapi_userinfo";
                req.state = "carjob_wx_login";
                api.sendReq(req);
                break;
            case R.id.iv_title_back:
                // Closes the activity and returns to the screen that started it.
                finish();
                break;
        }
    }
}
