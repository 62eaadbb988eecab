/*
 * Shows the signed-in user's nickname and round avatar on the personal-center tab and handles its
 * menu taps. onResume calls initUserInfo, which reads the saved WeChat user JSON from preferences
 * and fills in the name, the avatar and the logout item's visibility. When nothing usable is
 * stored, it falls back to a placeholder name and the default icon. onClick first sends anyone
 * without a stored openid to LoginActivity; otherwise it opens RobotActivity, offers to dial the
 * hotline, or confirms logout, which resets the header and empties both stored values.
 */
package com.dravevel.android.shixlake.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.GlideCircleTransform;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *   描述: 底部导航栏--<-“我的”Activity ->-->
 */
public class TabMineActivity extends BaseActivity {
    @Bind(R.id.iv_mine_login_icon)
    ImageView ivMineLoginIcon;        //图标
    @Bind(R.id.tv_mine_login_name)
    TextView tvMineLoginName;         //名字
    @Bind(R.id.tv_mine_jike)
    TextView tvMineJike;
    @Bind(R.id.tv_mine_kefu)
    TextView tvMineKefu;              //客服热线
    @Bind(R.id.tv_mine_tuichu)
    TextView tvMineTuichu;            //退出登录
    @Bind(R.id.activity_tab_mine)
    LinearLayout activityTabMine;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;

    /**
     * Both start empty and are overwritten by initUserInfo on every resume and by the logout
     * confirmation.
     */
    private String loginName = "";
    private String loginIcon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_mine);
        // Binding must follow setContentView, since the generated binder looks each id up in the
        // inflated layout.
        ButterKnife.bind(this);
        // INVISIBLE keeps the arrow's space in the title bar, unlike GONE.
        ivTitleBack.setVisibility(View.INVISIBLE);
        tvTitleName.setText("个人中心");
    }

    /**
     * 获取登录用户信息
     */
    public void initUserInfo() {
        String wxMine = SpFile.getString(Constant.WECHAT_USERINFO);
        Log.e(wxMine);
        // A stored value is parsed; getString throws JSONException if nickname or headimgurl is
        // missing, so a record lacking either key falls into the same signed-out state as no
        // record at all.
        if(Common.isNotNull(wxMine)){
            try {
                JSONObject jsonObject = new JSONObject(wxMine);
                loginName = jsonObject.getString("nickname");
                loginIcon = jsonObject.getString("headimgurl");
                tvMineTuichu.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
                loginName = "点击登录";
                loginIcon = "";
                tvMineTuichu.setVisibility(View.INVISIBLE);
            }
        }else{
            loginName = "点击登录";
            loginIcon = "";
            tvMineTuichu.setVisibility(View.INVISIBLE);
        }
        tvMineLoginName.setText(loginName);
        // The circle transform crops the avatar round; the icon_touxiang drawable is shown while
        // loading and on failure, which covers the empty loginIcon of the signed-out state.
        Glide.with(TabMineActivity.this).load(loginIcon)
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.icon_touxiang).error(R.mipmap.icon_touxiang)
                .into(ivMineLoginIcon);
    }

    @OnClick({R.id.iv_mine_login_icon,R.id.tv_mine_jike, R.id.tv_mine_kefu, R.id.tv_mine_tuichu})
    public void onClick(View view) {
        Log.e(SpFile.getString(Constant.WECHAT_OPENID));
        // The openid, not the user-info JSON, decides whether taps are allowed: without one, every
        // tap, including the hotline and logout items, just opens LoginActivity.
        if(!Common.isNotNull(SpFile.getString(Constant.WECHAT_OPENID))){
            //没有登录
            Utils.goToOtherClass(this,LoginActivity.class);
            return;
        }else{
            //登录了
            switch (view.getId()) {
                case R.id.iv_mine_login_icon:
                    if(!Common.isNotNull(SpFile.getString(Constant.WECHAT_OPENID))){
                        Utils.goToOtherClass(this,LoginActivity.class);
                    }
                    break;
                case R.id.tv_mine_jike:
                    Utils.goToOtherClass(this,RobotActivity.class);
                    break;
                case R.id.tv_mine_kefu:
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("客服热线");
                    dialog.setMessage("010-55550100");
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010-55550100"));
                            // ACTION_CALL dials immediately and needs CALL_PHONE; when that
                            // permission isn't granted, the button only closes the dialog and no
                            // call is placed, since no runtime request is made here.
                            if (ActivityCompat.checkSelfPermission(TabMineActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }
                        }
                    });
                    dialog.show();
                    break;
                case R.id.tv_mine_tuichu:
                    AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
                    exitDialog.setTitle("温馨提示");
                    exitDialog.setMessage("确定退出登录吗?");
                    exitDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    exitDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Resets the header by hand, matching the signed-out branch of
                            // initUserInfo, then empties the stored user info and openid so the
                            // saved identity is cleared.
                            loginName = "点击登录";
                            loginIcon = "";
                            tvMineLoginName.setText(loginName);
                            tvMineTuichu.setVisibility(View.INVISIBLE);
                            Glide.with(TabMineActivity.this).load(loginIcon)
                                    .transform(new GlideCircleTransform(TabMineActivity.this))
                                    .placeholder(R.mipmap.icon_touxiang).error(R.mipmap.icon_touxiang)
                                    .into(ivMineLoginIcon);
                            SpFile.putString(Constant.WECHAT_USERINFO,"");
                            SpFile.putString(Constant.WECHAT_OPENID,"");
                        }
                    });
                    exitDialog.show();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate lets the header pick up preference changes made
        // while another screen was in front.
        initUserInfo();
    }
}
