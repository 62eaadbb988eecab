/*
 * Builds the chat list and the tag picker of the robot screen. getChatsAdapter returns a
 * multi-layout list adapter that picks one of three row layouts for each Robot message and fills
 * it. Chat rows get a grid of action buttons from createNewView, and their fixed buttons get
 * listeners from setChatClick. addTags turns a list of tag configs into radio buttons and, when
 * the checked button changes, passes the matching tag to setCloud, which shows that tag's enabled
 * sub-tags in a tag cloud. The click handlers start screens from MyApplication.activity rather
 * than from the context passed in.
 */
package com.dravevel.android.shixlake.adapter.main.robot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import basic.amaputil.zRouteActivity;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.MultiItemCommonAdapter;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.MultiItemTypeSupport;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.ViewHolder;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.MinTagClass;
import com.dravevel.android.shixlake.entity.Robot;
import com.dravevel.android.shixlake.entity.TagConfig;
import com.dravevel.android.shixlake.ui.main.SceneryDetailsActivity;
import com.dravevel.android.shixlake.ui.mine.RobotMapActivity;
import com.dravevel.android.shixlake.ui.web.WebActivity;
import com.dravevel.android.shixlake.view.cloud.TextTagsAdapter;
import com.dravevel.android.shixlake.view.cloud.ui.TagCloudView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, and the only state held is the table of tag button backgrounds.
 */
public class RobotAdapter {
    /**
     * 标签按钮的背景
     */
    private static Integer[] tagBgs = {
            R.drawable.rb_robot_tag_one,
            R.drawable.rb_robot_tag_two,
            R.drawable.rb_robot_tag_three,
            R.drawable.rb_robot_tag_four,
            R.drawable.rb_robot_tag_five,
            R.drawable.rb_robot_tag_six,
            R.drawable.rb_robot_tag_seven,
            R.drawable.rb_robot_tag_eight,
            R.drawable.rb_robot_tag_nine,
            R.drawable.rb_robot_tag_ten,
    };

    /**
     * Layout and view type come from the same rule and must stay in step. A message from the user
     * gets item_robot_me (type 1). Otherwise, one with a non-empty robot name gets
     * item_robot_hello (type 0). Anything else gets item_robot_chat (type 2).
     */
    public static MultiItemCommonAdapter getChatsAdapter(Activity mActivity, List<Robot> items) {
        MultiItemCommonAdapter adapter = new MultiItemCommonAdapter(mActivity, items,
                new MultiItemTypeSupport<Robot>() {
                    @Override
                    public int getLayoutId(int position, Robot mRobot) {
                        return mRobot.isMe() ? R.layout.item_robot_me : Common.isNotNull(mRobot.getRobotName()) ? R.layout.item_robot_hello : R.layout.item_robot_chat;
                    }

                    @Override
                    public int getViewTypeCount() {
                        // Must match the number of distinct values getItemViewType returns (0, 1
                        // and 2), since the list view keeps one recycle pool per type.
                        return 3;
                    }

                    @Override
                    public int getItemViewType(int postion, Robot mRobot) {
                        return mRobot.isMe() ? 1 : Common.isNotNull(mRobot.getRobotName()) ? 0 : 2;
                    }

                }) {
            @Override
            public void convert(ViewHolder holder, Object mRobot1) {
                final Robot mRobot = (Robot) mRobot1;
                switch (holder.getLayoutId()) {
                    case R.layout.item_robot_chat:
                        holder.setHtmlText(R.id.item_robot_chat_tv_answer, mRobot.getRobotSay());
                        // The logo falls back to null when no robot config has been loaded yet.
                        holder.setCircleImage(R.id.item_robot_chat_iv_robot, MyApplication.mRobotConfig == null ? null : MyApplication.mRobotConfig.getRobotLogo());
                        holder.setText(R.id.item_robot_tv_detail, Utils.type2Chinese(mRobot.getType()) + "详情");
                        // Each fixed button is shown only when the field it acts on is non-empty;
                        // the detail label gets its text here but stays hidden.
                        holder.setVisible(R.id.item_robot_chat_ll_more, Common.isNotNull(mRobot.getPostUrl()));
                        holder.setVisible(R.id.item_robot_tv_go, Common.isNotNull(mRobot.getLongitude()) && Common.isNotNull(mRobot.getLatitude()));
                        holder.setVisible(R.id.item_robot_tv_call, Common.isNotNull(mRobot.getPhone()));
                        holder.setVisible(R.id.item_robot_tv_720, Common.isNotNull(mRobot.getAddress720()));
                        holder.setVisible(R.id.item_robot_tv_detail, false);
                        // Each call returns a new listener for the same message, and every
                        // listener branches on the id of the view that was clicked.
                        holder.setOnClickListener(R.id.item_robot_chat_ll_more, setChatClick(mRobot));
                        holder.setOnClickListener(R.id.item_robot_tv_go, setChatClick(mRobot));
                        holder.setOnClickListener(R.id.item_robot_tv_call, setChatClick(mRobot));
                        holder.setOnClickListener(R.id.item_robot_tv_720, setChatClick(mRobot));
                        holder.setOnClickListener(R.id.item_robot_tv_detail, setChatClick(mRobot));
                        // The button grid is rebuilt on every bind, so it always reflects the
                        // current message's fields.
                        createNewView(holder, R.id.layout_other, mRobot, mContext);
                        break;
                    case R.layout.item_robot_me:
                        holder.setText(R.id.item_robot_chat_tv_question, mRobot.getiSay());
                        // The user's avatar URL is read from preferences through SpFile under
                        // Constant.WECHAT_HEADIMGURL.
                        holder.setCircleImage(R.id.item_robot_chat_iv_me, SpFile.getString(Constant.WECHAT_HEADIMGURL));
                        break;
                    case R.layout.item_robot_hello:
                        holder.setText(R.id.item_robot_chat_tv_hello, mRobot.getRobotName());
                        holder.setCircleImage(R.id.item_robot_hello_iv_portrait, MyApplication.mRobotConfig.getRobotLogo());
                        break;
                }
            }
        };
        return adapter;
    }

    /**
     * Lays out up to four action buttons for a chat message as a grid of two per row. Navigation,
     * phone, 720 view and details are each added only if their field is non-empty. count tracks
     * how many buttons have been placed, and that decides the row for each later button and
     * whether padding is needed.
     */
    private static void createNewView(ViewHolder holder, int viewId, final Robot mRobot, Context context) {
        int count = 0;
        LinearLayout layout = holder.getView(viewId);
        // Cleared first because a recycled chat row still holds the buttons built for the message
        // it showed before.
        layout.removeAllViews();

        // Each row is 212 dp wide and each button takes 100 dp plus a 6 dp right margin, so
        // exactly two buttons fill a row (2 × 106 = 212).
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                Common.dip2px(context, 212),
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(lparams);

        LinearLayout layout1 = new LinearLayout(context);
        LinearLayout.LayoutParams l1params = new LinearLayout.LayoutParams(
                Common.dip2px(context, 212),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setLayoutParams(l1params);

        LinearLayout layout2 = new LinearLayout(context);
        LinearLayout.LayoutParams l2params = new LinearLayout.LayoutParams(
                Common.dip2px(context, 212),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setLayoutParams(l2params);


        // The navigation and phone buttons always go into the first row, because at most one
        // button is placed before either of them.
        if (Common.isNotNull(mRobot.getLongitude()) && Common.isNotNull(mRobot.getLatitude())) {
            TextView tv_go = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Common.dip2px(context, 100),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Common.dip2px(context, 6);
            params.rightMargin = Common.dip2px(context, 6);
            tv_go.setLayoutParams(params);
            tv_go.setTextColor(context.getResources().getColor(R.color.white));
            tv_go.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go.setGravity(Gravity.CENTER);
            tv_go.setText("导航去");

            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle_report = new Bundle();
                    // The route screen receives latitude first, as "lat,lng".
                    bundle_report.putString("endPoints", (mRobot.getLatitude() + "," + mRobot.getLongitude()));
                    bundle_report.putString("endAddr", "目的地");
                    Utils.goToOtherClass(MyApplication.activity, zRouteActivity.class, bundle_report);
                }
            });
            layout1.addView(tv_go);
            count++;
        }

        if (Common.isNotNull(mRobot.getPhone())) {
            TextView tv_go = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Common.dip2px(context, 100),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Common.dip2px(context, 6);
            params.rightMargin = Common.dip2px(context, 6);
            tv_go.setLayoutParams(params);
            tv_go.setTextColor(context.getResources().getColor(R.color.white));
            tv_go.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go.setGravity(Gravity.CENTER);
            tv_go.setText("打电话");
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.justCall(mRobot.getPhone());
                }
            });
            layout1.addView(tv_go);
            count++;
        }

        if (Common.isNotNull(mRobot.getAddress720())) {
            TextView tv_go = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Common.dip2px(context, 100),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Common.dip2px(context, 6);
            params.rightMargin = Common.dip2px(context, 6);
            tv_go.setLayoutParams(params);
            tv_go.setTextColor(context.getResources().getColor(R.color.white));
            tv_go.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go.setGravity(Gravity.CENTER);
            tv_go.setText("720全景");
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle_720 = new Bundle();
                    bundle_720.putString("url", mRobot.getAddress720());
                    Utils.goToOtherClass(MyApplication.activity, WebActivity.class, bundle_720);
                }
            });
            // The 720 button goes into the first row while fewer than two buttons are placed, and
            // otherwise starts the second row.
            if (count < 2) {
                layout1.addView(tv_go);
            } else {
                layout2.addView(tv_go);
            }
            count++;
        }

        // Example with phone, 720 and details set. Phone goes into row one (count 1). 720 also
        // goes into row one, since count is below 2 (count 2). Details goes into row two (count
        // 3). The padding step below then fills row two.
        if (Common.isNotNull(mRobot.getDataid())) {
            TextView tv_go = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Common.dip2px(context, 100),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Common.dip2px(context, 6);
            params.rightMargin = Common.dip2px(context, 6);
            tv_go.setLayoutParams(params);
            tv_go.setTextColor(context.getResources().getColor(R.color.white));
            tv_go.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go.setGravity(Gravity.CENTER);
            tv_go.setText(Utils.type2Chinese(mRobot.getType()) + "详情");
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle_details = new Bundle();
                    bundle_details.putString("type", mRobot.getType());
                    bundle_details.putString("id", mRobot.getDataid());
                    Utils.goToOtherClass(MyApplication.activity, SceneryDetailsActivity.class, bundle_details);
                }
            });
            if (count < 2) {
                layout1.addView(tv_go);
            } else {
                layout2.addView(tv_go);
            }
            count++;
        }

        // 奇数个按钮时补一个不可见的占位按钮
        if (count == 1) {
            TextView tv_go1 = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Common.dip2px(context, 100),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Common.dip2px(context, 6);
            params.rightMargin = Common.dip2px(context, 6);
            tv_go1.setLayoutParams(params);
            tv_go1.setTextColor(context.getResources().getColor(R.color.white));
            tv_go1.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go1.setGravity(Gravity.CENTER);
            tv_go1.setText("石象湖");
            tv_go1.setVisibility(View.INVISIBLE);
            layout1.addView(tv_go1);
        } else if (count == 3) {
            TextView tv_go1 = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Common.dip2px(context, 100),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Common.dip2px(context, 6);
            params.rightMargin = Common.dip2px(context, 6);
            tv_go1.setLayoutParams(params);
            tv_go1.setTextColor(context.getResources().getColor(R.color.white));
            tv_go1.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go1.setGravity(Gravity.CENTER);
            tv_go1.setText("石象湖");
            tv_go1.setVisibility(View.INVISIBLE);
            layout2.addView(tv_go1);
        }

        // Rows are attached only when they hold buttons; with count 0 the container is left empty,
        // and row two appears only past two buttons.
        if (count > 0) {
            layout.addView(layout1);
        }

        if (count > 2) {
            layout.addView(layout2);
        }
    }

    /**
     * Returns one listener that serves all five fixed buttons of a chat row, choosing its action
     * from the id of the clicked view.
     */
    private static View.OnClickListener setChatClick(final Robot robot) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("机器人" + robot.toString());
                switch (v.getId()) {
                    case R.id.item_robot_tv_go:
                        // The toast shows longitude first, while the route bundle is built
                        // latitude first, as in createNewView.
                        Common.showToast(robot.getLongitude() + "," + robot.getLatitude());
                        // 导航去
                        Bundle bundle_report = new Bundle();
                        bundle_report.putString("endPoints", (robot.getLatitude() + "," + robot.getLongitude()));
                        bundle_report.putString("endAddr", "目的地");
                        Utils.goToOtherClass(MyApplication.activity, zRouteActivity.class, bundle_report);
                        break;
                    case R.id.item_robot_tv_call:
                        Utils.justCall(robot.getPhone());
                        break;
                    case R.id.item_robot_tv_720:
                        // 全景跳转
                        Common.showToast(robot.getAddress720());
                        Bundle bundle_720 = new Bundle();
                        bundle_720.putString("url", robot.getAddress720());
                        // This opens the panorama through Utils.hrefWebPage, whereas the grid's
                        // 720 button starts WebActivity directly.
                        Utils.hrefWebPage(MyApplication.activity, bundle_720);
                        break;
                    case R.id.item_robot_tv_detail:
                        // 详情
                        Bundle bundle_details = new Bundle();
                        bundle_details.putString("title", robot.getType());
                        bundle_details.putString("id", robot.getDataid());
                        Utils.goToOtherClass(MyApplication.activity, SceneryDetailsActivity.class, bundle_details);
                        break;
                    case R.id.item_robot_chat_ll_more:
                        // 更多
                        String key = Utils.getKeyWord(robot.getPostUrl());
                        // 判断key如果没有的话，
                        Bundle bundle = new Bundle();
                        // With an empty key the post URL is opened as a web page. Any other key
                        // sends the user to the robot map screen instead.
                        if (key.equals("")) {
                            String id = Utils.getURLval(robot.getPostUrl(), "id");
                            // URLs on the partner widgets host are opened with a title and URL,
                            // whether or not they carry an id.
                            if (robot.getPostUrl().contains("widgets.partner.example")) {
                                bundle.putString("title", "");
                                bundle.putString("url", robot.getPostUrl());
                                Utils.hrefWebPage(MyApplication.activity, bundle);
                            } else {
                                // 判断该地址是否有ID
                                if (Common.isNotNull(id)) {
                                    // When the URL has an id parameter, the page gets that id, "#"
                                    // as the image URL and the full post URL, instead of a title
                                    // and URL.
                                    bundle.putString("id", Utils.getURLval(robot.getPostUrl(), "id"));
                                    bundle.putString("imageUrl", "#");
                                    bundle.putString("postUrl", robot.getPostUrl());
                                    Utils.hrefWebPage(MyApplication.activity, bundle);
                                } else {
                                    bundle.putString("title", "");
                                    bundle.putString("url", robot.getPostUrl());
                                    Utils.hrefWebPage(MyApplication.activity, bundle);
                                }
                            }
                        } else {
                            // 跳转
                            bundle.putString("key", key);
                            // The map screen receives only the keyword taken from the post URL.
                            Utils.goToOtherClass(MyApplication.activity, RobotMapActivity.class, bundle);
                        }
                        break;
                }
            }
        };
        return listener;
    }

    /**
     * @param tags      对应的标签名和标签ID
     */
    public static void addTags(Activity mActivity, final ArrayList<TagConfig> tags, RadioGroup radioGroup, final TagCloudView cloudView) {
        // With a null list no buttons are added, but the change listener below is still attached.
        if (tags != null) {
            int size = tags.size();
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < size; i++) {
                TagConfig tag = tags.get(i);
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_tag, null);
                // Backgrounds cycle through the ten-entry table, so the eleventh tag (index 10)
                // reuses the first background.
                rb.setBackgroundResource(tagBgs[i % tagBgs.length]);
                rb.setText(tag.getTagName());
                // Button ids are 101315 plus the tag's index, which lets the listener map a
                // checked id back to a list index: the third tag gets 101317, which becomes
                // tags.get(2).
                rb.setId(101315 + i);
                radioGroup.addView(rb, params_rb);

                // The first tag is checked before the change listener is attached, so this initial
                // selection does not call setCloud; the cloud changes only when the selection
                // changes later.
                if (i == 0) rb.setChecked(true);
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    // When tags is null this lookup throws a NullPointerException, which is caught
                    // and printed, so the cloud is left unchanged.
                    setCloud(tags.get(checkedId - 101315), cloudView);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置子分类标签
     */
    public static void setCloud(TagConfig tag, TagCloudView cloudView) {
        // Shows the enabled sub-tags of one tag in the cloud view, replacing whatever it showed
        // before.
        ArrayList<MinTagClass> minTags = tag.getMinTagClass();
        ArrayList<MinTagClass> minTagClasses = new ArrayList<>();
        for (int i = 0; i < minTags.size(); i++) {
            // 如果对应的disable是正常的话
            if (minTags.get(i).getDisable().equals("0")) {
                minTagClasses.add(minTags.get(i));
            }
        }
        // 加载子分类的信息
        if (!minTagClasses.isEmpty()) {
            cloudView.setAdapter(new TextTagsAdapter(minTagClasses));
        } else {
            // An empty adapter is set, rather than the old one being left in place, so sub-tags
            // from the previous tag do not stay visible beside the "no sub-category" toast.
            cloudView.setAdapter(new TextTagsAdapter(new ArrayList<MinTagClass>()));
            Common.showToast("暂无子分类信息哦");
        }
    }
}
