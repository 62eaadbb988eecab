/*
 * Looks up each view the robot screen needs inside the given source by resource id, casts it to
 * the declared type of the matching RobotActivity field and stores it in that field. unbind sets
 * the same sixteen fields back to null. ButterKnife.bind(this) in RobotActivity.onCreate uses this
 * binder, so the layout must already be set when bind runs.
 */
package com.dravevel.android.shixlake.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.android.shixlake.R;

public class RobotActivity$$ViewBinder<T extends com.dravevel.android.shixlake.ui.mine.RobotActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields one at a time in a fixed order, reusing the local view for each lookup before
   * casting it into place.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type. In both cases the quoted field name appears in the message, and
    // binding stops at that field, leaving later fields unset.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_robot_bg, "field 'ivRobotBg'");
    target.ivRobotBg = finder.castView(view, R.id.iv_robot_bg, "field 'ivRobotBg'");
    view = finder.findRequiredView(source, R.id.lv_robot_chat, "field 'lvRobotChat'");
    target.lvRobotChat = finder.castView(view, R.id.lv_robot_chat, "field 'lvRobotChat'");
    view = finder.findRequiredView(source, R.id.lv_robot_skill, "field 'lvRobotSkill'");
    target.lvRobotSkill = finder.castView(view, R.id.lv_robot_skill, "field 'lvRobotSkill'");
    view = finder.findRequiredView(source, R.id.rg_robot_tags, "field 'rgRobotTags'");
    target.rgRobotTags = finder.castView(view, R.id.rg_robot_tags, "field 'rgRobotTags'");
    view = finder.findRequiredView(source, R.id.fl_robot_skill, "field 'flRobotSkill'");
    target.flRobotSkill = finder.castView(view, R.id.fl_robot_skill, "field 'flRobotSkill'");
    view = finder.findRequiredView(source, R.id.ib_robot_input_cancel, "field 'ibRobotInputCancel'");
    target.ibRobotInputCancel = finder.castView(view, R.id.ib_robot_input_cancel, "field 'ibRobotInputCancel'");
    view = finder.findRequiredView(source, R.id.et_robot_input, "field 'etRobotInput'");
    target.etRobotInput = finder.castView(view, R.id.et_robot_input, "field 'etRobotInput'");
    view = finder.findRequiredView(source, R.id.btn_robot_commit_input, "field 'btnRobotCommitInput'");
    target.btnRobotCommitInput = finder.castView(view, R.id.btn_robot_commit_input, "field 'btnRobotCommitInput'");
    view = finder.findRequiredView(source, R.id.ll_robot_input, "field 'llRobotInput'");
    target.llRobotInput = finder.castView(view, R.id.ll_robot_input, "field 'llRobotInput'");
    view = finder.findRequiredView(source, R.id.ib_robot_say, "field 'ibRobotSay'");
    target.ibRobotSay = finder.castView(view, R.id.ib_robot_say, "field 'ibRobotSay'");
    view = finder.findRequiredView(source, R.id.iv_robot_record_anima, "field 'ivRobotRecordAnima'");
    target.ivRobotRecordAnima = finder.castView(view, R.id.iv_robot_record_anima, "field 'ivRobotRecordAnima'");
    view = finder.findRequiredView(source, R.id.rb_robot_keyboard, "field 'rbRobotKeyboard'");
    target.rbRobotKeyboard = finder.castView(view, R.id.rb_robot_keyboard, "field 'rbRobotKeyboard'");
    view = finder.findRequiredView(source, R.id.rb_robot_skill, "field 'rbRobotSkill'");
    target.rbRobotSkill = finder.castView(view, R.id.rb_robot_skill, "field 'rbRobotSkill'");
    view = finder.findRequiredView(source, R.id.robot_cloud, "field 'robotCloud'");
    target.robotCloud = finder.castView(view, R.id.robot_cloud, "field 'robotCloud'");
  }

  /**
   * Clears every field filled by bind so the target no longer holds the views. Other references to
   * them, such as the activity's static copies, are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.ivRobotBg = null;
    target.lvRobotChat = null;
    target.lvRobotSkill = null;
    target.rgRobotTags = null;
    target.flRobotSkill = null;
    target.ibRobotInputCancel = null;
    target.etRobotInput = null;
    target.btnRobotCommitInput = null;
    target.llRobotInput = null;
    target.ibRobotSay = null;
    target.ivRobotRecordAnima = null;
    target.rbRobotKeyboard = null;
    target.rbRobotSkill = null;
    target.robotCloud = null;
  }
}
