/*
 * Main tab screen: a TabActivity that hosts TabMainActivity, TabTourActivity and TabMineActivity
 * as tabs and switches between them from a RadioGroup of buttons. onCreate checks for updates,
 * registers itself with ActivityCollector and as MyApplication.activity, binds views and builds
 * the tabs. The RadioGroup listener then maps each button id to a tab index. The back key needs a
 * second press within 2000 ms before every collected activity is closed.
 */
package com.dravevel.android.shixlake.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.ActivityCollector;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.VersionCheck;
import com.dravevel.android.shixlake.ui.main.TabMainActivity;
import com.dravevel.android.shixlake.ui.mine.TabMineActivity;
import com.dravevel.android.shixlake.ui.tour.TabTourActivity;

public class TabIndexActivity extends TabActivity implements TabHost.OnTabChangeListener, android.widget.RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tab_rbtn_main)
    RadioButton tabRbtnMain;
    @Bind(R.id.tab_rbtn_mine)
    RadioButton tabRbtnMine;
    @Bind(R.id.tab_rg)
    RadioGroup tabRg;
    @Bind(R.id.tab_rbtn_ticket)
    RadioButton tabRbtnTicket;
    @Bind(R.id.tab_rbtn_tour)
    RadioButton tabRbtnTour;

    @Bind(android.R.id.tabhost)
    TabHost tabhost;
    @Bind(android.R.id.tabs)
    TabWidget tabs;
    @Bind(android.R.id.tabcontent)
    FrameLayout tabcontent;
    /**
     * Set from getTabHost() in initView; onCheckedChanged switches tabs through this reference.
     */
    private TabHost tabHost;
    // 记录用户首次点击返回键的时间
    private long currentTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 系统自动执行
        setContentView(R.layout.activity_tab_index);
        VersionCheck.checkUpdate(this);// 检测更新
        ActivityCollector.addActivity(this);
        MyApplication.activity = TabIndexActivity.this;// 首页
        ButterKnife.bind(this);
        initView();
    }

    /*************控件初始化***************/
    public void initView() {
        tabHost = getTabHost();
        // 设置三个Tab
        settingTab(tabHost, TabMainActivity.class, "TAB01");
        settingTab(tabHost, TabTourActivity.class, "TAB03");
        settingTab(tabHost, TabMineActivity.class, "TAB04");

        tabHost.setCurrentTab(0);


        // RadioGroup选项改变事件监听
        tabRg.setOnCheckedChangeListener(this);
        //TabHost选项卡改变事件监听
        tabHost.setOnTabChangedListener(this);

    }

    /************设置Tab************/
    public void settingTab(TabHost tabHost, Class<?> clss, String tabName) {//设置tab
        //设置intent的跳转
        Intent intent = new Intent(this, clss);
        //设置TabSpec对象
        TabHost.TabSpec tab = tabHost.newTabSpec(tabName).setIndicator(tabName).setContent(intent);
        tabHost.addTab(tab);
    }

    @Override
    protected void onDestroy() {//程序销毁时执行
        super.onDestroy();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {// 点击RedioButton时进行切换
        // tab_rbtn_ticket has no case, so checking it falls to default and leaves the current tab
        // unchanged.
        switch (checkedId) {
            case R.id.tab_rbtn_main:
                tabHost.setCurrentTab(0);
                break;

            case R.id.tab_rbtn_tour:
                tabHost.setCurrentTab(1);
                break;
            case R.id.tab_rbtn_mine:
                tabHost.setCurrentTab(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabChanged(String tabId) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 捕获按钮事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key release is acted on and the press goes to super; returning true for the
        // release keeps the default back handling, which runs on release, from happening.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: currentTime starts at 0, so the first press always shows the toast. A
            // second press 1500 ms later gives 1500 ≤ 2000 and closes everything, while one 2500
            // ms later only shows the toast again.
            if (System.currentTimeMillis() - currentTime > 2000) {
                currentTime = System.currentTimeMillis();
                Common.showToast("再按一次退出");
            } else {
                //调用封装类关闭全部程序
                ActivityCollector.finishAll();
            }
        } else {//非退出情况下的其它按钮
            return super.dispatchKeyEvent(event);
        }
        return true;
    }


}
