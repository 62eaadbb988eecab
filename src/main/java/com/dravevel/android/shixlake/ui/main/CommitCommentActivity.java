/*
 * Lets a logged-in user rate an item with one to five stars and write a text review, then sends
 * both to the server. onCreate inflates the layout, binds views through ButterKnife and calls
 * initView, which reads the item id and title from the launching Intent and sets up the star bar.
 * The submit button leads to commit, which checks the stored WeChat openid, the chosen star count
 * and the trimmed text, in that order, before calling WebServiceImpl.commitComment. When the
 * reply's success field is the string true, the screen sets result code 1 and finishes; any other
 * reply leaves it open.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.ui.mine.LoginActivity;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.starbar.StarLayoutParams;
import com.dravevel.android.shixlake.view.starbar.StarLinearLayout;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交评论
 */
public class CommitCommentActivity extends BaseActivity {
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.tv_comment_name)
    TextView tvCommentName;
    @Bind(R.id.rating_comment)
    StarLinearLayout ratingComment;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.activity_commit_comment)
    LinearLayout activityCommitComment;
    private String title = "";
    private String info;
    /**
     * Refreshed from the star bar on each commit, where 0 means no star is chosen.
     */
    private int star=0;

    private StarLayoutParams params;
    /**
     * Overwritten in initView by the Intent extra, which is null if the caller did not supply it.
     */
    private String id="";
    /**
     * Sent unchanged as the comment type in every submission, since nothing here reassigns it.
     */
    private String type="video2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_comment);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // getStringExtra returns null for an absent extra, so these replace the empty-string
        // defaults.
        id=getIntent().getStringExtra("id");
        title=getIntent().getStringExtra("title");
        tvTitleName.setText(title);
        tvCommentName.setText(title);
        // 初始化星星参数
        params = new StarLayoutParams();
        // Five stars with none selected means the rating starts at 0 and commit rejects it until a
        // star is tapped; the spacing is 7 dp converted to pixels.
        params.setNormalStar(getResources().getDrawable(R.mipmap.star))
                .setSelectedStar(getResources().getDrawable(R.mipmap.star_hover))
                .setSelectable(true)
                .setSelectedStarNum(0)// 默认选中 0
                .setTotalStarNum(5)// 总个数
                .setStarHorizontalSpace(Common.dip2px(CommitCommentActivity.this, 7));// 星星水平间距,px.

        //兼容大的星星模式
        ratingComment.setUiBig(true);
        // 赋予参数
        ratingComment.setStarParams(params);

    }


    /**
     * 提交评论
     */
    public void commit(){
        // The stored openid acts as the login marker, and without it the user is sent to
        // LoginActivity and nothing is submitted.
        Log.e("微信openid="+SpFile.getString(Constant.WECHAT_OPENID));
        if(!Common.isNotNull(SpFile.getString(Constant.WECHAT_OPENID)))//没有openid,即没有登录
        {
            Common.showToast("请先登录");
            Utils.goToOtherClass(CommitCommentActivity.this,LoginActivity.class);
        }
         else
        {
            // The star count is checked before the text, so a form with neither shows only the
            // star prompt.
            star=ratingComment.getLogic().getCurStarNum();
            Log.e(star+"");
            // Trimming means text made only of spaces reaches the check below as an empty string.
            info=etComment.getText().toString().trim();
            if(star==0)
            {
                Common.showToast("请做星级评价！");

            }else {
                if(!Common.isNotNull(info))
                {
                    Common.showToast("请填写点评！");
                }else
                {
                    WebServiceImpl webService=new WebServiceImpl();
                    // The listener runs once the reply arrives, after commit has returned.
                    webService.commitComment(id, type, info, star,title, new WebService.HttpResponseListener() {
                        @Override
                        public void onResult(String msg) {
                            Log.e(msg);
                            try {
                                JSONObject jsonObject=new JSONObject(msg);
                                // success is compared as a string; a reply that is not a JSON
                                // object or lacks the key throws JSONException, which is only
                                // printed, so no toast appears and the screen stays open.
                                if(jsonObject.getString("success").equals("true"))
                                {
                                   Common.showToast("提交评论成功！");
                                    // Result code 1 with no data tells the calling activity that a
                                    // comment was posted.
                                    setResult(1,null);
                                    finish();
                                }else
                                {
                                    Common.showToast("提交评论失败！");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // On a network error the screen stays open with the entered text, so
                            // the user can press submit again.
                            Common.showToast("提交评论失败！");
                        }
                    });
                }
            }



        }


    }


    @OnClick({R.id.btn_comment,R.id.iv_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comment:
                commit();
                break;
            case R.id.iv_title_back:
                        finish();
                break;
        }
    }
}
