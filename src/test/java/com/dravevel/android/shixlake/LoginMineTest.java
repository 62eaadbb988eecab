package com.dravevel.android.shixlake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.ui.TabIndexActivity;
import com.dravevel.android.shixlake.ui.mine.LoginActivity;
import com.dravevel.android.shixlake.ui.mine.RobotActivity;
import com.dravevel.android.shixlake.ui.mine.TabMineActivity;
import com.dravevel.android.shixlake.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat login (LoginActivity → WeChat stand-in → WXEntryActivity → server) and the mine tab. */
public class LoginMineTest extends AppTest {
    /**
     * The openid the server hands out for the WeChat login; after logIn it must be stored under
     * Constant.WECHAT_OPENID.
     */
    private static final String OPENID = "o3b7a8cd7d6de440834c0193e2a0";
    private ActivityController<TabIndexActivity> tabs;

    @Test public void mineTabLogsInWithWeChat() {
        TabMineActivity mine = openMineTab();
        assertEquals("个人中心", text(mine, R.id.tv_title_name));
        assertEquals("点击登录", text(mine, R.id.tv_mine_login_name));
        // getCreatedFromResId shows the logged-out avatar is the icon_touxiang resource and not a
        // loaded image.
        assertEquals(R.mipmap.icon_touxiang, shadowOf(avatar(mine)).getCreatedFromResId());
        assertNotEquals(View.VISIBLE, mine.findViewById(R.id.tv_mine_tuichu).getVisibility());
        click(mine.findViewById(R.id.tv_mine_jike));   // any tap without openid → login screen
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn(mine);
        assertEquals(OPENID, SpFile.getString(Constant.WECHAT_OPENID));
        assertEquals("http://127.0.0.1:18080/static/img/wx-head.png", SpFile.getString(Constant.WECHAT_HEADIMGURL));
        assertEquals("湖畔游客", text(mine, R.id.tv_mine_login_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_mine_tuichu).getVisibility());
        assertTrue(idleUntil(() -> avatar(mine) instanceof GlideBitmapDrawable));
        Bitmap head = ((GlideBitmapDrawable) avatar(mine)).getBitmap();
        assertEquals(64, head.getWidth());    // the 96x64 wx-head.png cut to its middle square for the circle
        assertEquals(64, head.getHeight());   // (without the circle transform Glide crops to the 72px view)
        click(mine.findViewById(R.id.tv_mine_jike));
        // Once logged in, the same tap that opened the login screen opens RobotActivity instead.
        assertEquals(RobotActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test public void refusedLoginToastsAndStays() {
        Constant.ROOT_SHOP_ID = "2";   // settings of a shop this server does not run: it refuses the 131 login
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", text(login, R.id.tv_title_name));
        click(login.findViewById(R.id.imageview_login_weixin));
        startNext();
        assertTrue(idleUntil(() -> "登录出错".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // A refused login must leave no openid behind in SpFile.
        assertEquals("", SpFile.getString(Constant.WECHAT_OPENID));
        click(login.findViewById(R.id.iv_title_back));
        assertTrue(login.isFinishing());
    }

    @Test public void failedOrRefusedCodeExchangeToasts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.imageview_login_weixin));
        // The intent carrying WeChat's answer is kept so that one code can be delivered three
        // times to fresh WXEntryActivity instances.
        Intent wechat = nextStarted();                                  // WeChat's answer with its code
        String codeUrl = Constant.WECHAT_CODE_URL;
        // Only the code-exchange URL moves to the closed port, so the first delivery fails at the
        // exchange step.
        Constant.WECHAT_CODE_URL = codeUrl.replace(":18080/", ":18081/");   // nothing listens there
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        assertTrue(idleUntil(() -> "登录出错".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());

        Constant.WECHAT_CODE_URL = codeUrl;
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        assertTrue(idleUntil(login::isFinishing));
        // Resetting matters because the first attempt already left "登录出错" as the latest toast, and
        // without a reset the third check would pass on that stale toast.
        ShadowToast.reset();
        // A fresh login screen is opened, because the previous one finished on the successful
        // second delivery.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();   // the used code once more: WeChat refuses it
        assertTrue(idleUntil(() -> "登录出错".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }

    @Test public void hotlineCallsOnlyWithPermission() {
        TabMineActivity mine = openMineTab();
        logIn(mine);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(Manifest.permission.CALL_PHONE);
        // The number shown in the dialog's message is also the one the tel: URI must carry.
        AlertDialog dialog = tap(mine, R.id.tv_mine_kefu);
        assertEquals("010-55550100", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        press(dialog);
        // With CALL_PHONE denied, pressing 呼叫 must start nothing, so the permission is checked
        // before any call intent.
        assertNull(nextStarted());

        app.grantPermissions(Manifest.permission.CALL_PHONE);
        press(tap(mine, R.id.tv_mine_kefu));
        Intent call = nextStarted();
        // With the permission granted, the same press starts ACTION_CALL with the tel: URI, so the
        // dial happens at once.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55550100", call.getData().toString());
    }

    @Test public void logoutClearsUser() {
        TabMineActivity mine = openMineTab();
        logIn(mine);
        AlertDialog dialog = tap(mine, R.id.tv_mine_tuichu);
        assertEquals("确定退出登录吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        press(dialog);
        assertEquals("点击登录", text(mine, R.id.tv_mine_login_name));
        assertNotEquals(View.VISIBLE, mine.findViewById(R.id.tv_mine_tuichu).getVisibility());
        // Logout must clear both the openid and the stored user info, which is why the name falls
        // back to "点击登录".
        assertEquals("", SpFile.getString(Constant.WECHAT_OPENID));
        assertEquals("", SpFile.getString(Constant.WECHAT_USERINFO));
        // The avatar returns to icon_touxiang only after idling, so it is polled.
        assertTrue(idleUntil(() -> shadowOf(avatar(mine)).getCreatedFromResId() == R.mipmap.icon_touxiang));
    }

    /** The tab screen as the splash opens it, switched to the mine tab with its radio button. */
    private TabMineActivity openMineTab() {
        // setup runs create, start and resume. The mine tab is an activity hosted by the tab
        // screen's LocalActivityManager, so it is fetched from there after its radio button is
        // clicked.
        tabs = Robolectric.buildActivity(TabIndexActivity.class).setup();
        click(tabs.get().findViewById(R.id.tab_rbtn_mine));
        return (TabMineActivity) tabs.get().getLocalActivityManager().getCurrentActivity();
    }

    /** Logged out, a tap on the avatar opens the login screen; WeChat login there; back on the tab screen. */
    private void logIn(TabMineActivity mine) {
        click(mine.findViewById(R.id.iv_mine_login_icon));
        // The tab screen is paused while the login screen is on top and resumed after it finishes,
        // matching the lifecycle the mine tab sees when it is covered and uncovered.
        tabs.pause();
        LoginActivity login = (LoginActivity) startNext();
        click(login.findViewById(R.id.imageview_login_weixin));
        startNext();                                               // WXEntryActivity with WeChat's code
        assertTrue(idleUntil(login::isFinishing));
        tabs.resume();
        // Clearing the queue ensures nextStarted in the test sees only intents started after the
        // login, not the login and WeChat intents.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static AlertDialog tap(TabMineActivity mine, int id) {
        click(mine.findViewById(id));
        // The dialog is cast to the support AlertDialog; a tap that opens no dialog leaves an
        // earlier dialog, or null, here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog's positive button (呼叫 / 确定); its click is handled on the main looper. */
    private static void press(AlertDialog dialog) {
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Drawable avatar(TabMineActivity mine) {
        Drawable d = ((ImageView) mine.findViewById(R.id.iv_mine_login_icon)).getDrawable();
        // Glide's cross-fade wraps the result in a TransitionDrawable whose layer 0 is the old
        // drawable and layer 1 the new one. getCurrent unwraps layer 1 so callers can test for
        // GlideBitmapDrawable or the default resource either way.
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1).getCurrent() : d;   // cross-fade to the loaded image
    }
}
