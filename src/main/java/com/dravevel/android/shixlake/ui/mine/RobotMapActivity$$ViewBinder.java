/*
 * Connects the map screen's activity to the views in its inflated layout. bind looks up each view
 * by resource id in the given source, casts it to the type of the matching activity field and
 * stores it there. unbind sets every one of those fields back to null. The finder can only find
 * views that already exist, so bind has to run after the layout has been set on the source. Each
 * field written in bind has a matching null assignment in unbind, so a field added to one method
 * needs the same line in the other.
 */
package com.dravevel.android.shixlake.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.CenterDrawableRadioButton;
import com.dravevel.android.shixlake.view.PullDownView;

/**
 * Typed on T so it can bind any subclass of the map activity; the fields are written directly, so
 * they must not be private.
 */
public class RobotMapActivity$$ViewBinder<T extends RobotMapActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One scratch variable is reused for every lookup; its value only matters between a find
        // and the cast that follows it.
        View view;
        
        // findRequiredView fails with an exception naming the quoted field when the id is absent,
        // so a layout missing any of these ids stops binding at the first missing one.
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
        // castView converts the found view to the field's declared type, here an ImageView; a view
        // of another class at that id makes the cast fail with the same field description.
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        
        view = finder.findRequiredView(source, R.id.near_filter_scenery, "field 'nearFilterScenery'");
        target.nearFilterScenery = finder.castView(view, R.id.near_filter_scenery, "field 'nearFilterScenery'");
        
        view = finder.findRequiredView(source, R.id.near_filter_food, "field 'nearFilterFood'");
        target.nearFilterFood = finder.castView(view, R.id.near_filter_food, "field 'nearFilterFood'");
        
        view = finder.findRequiredView(source, R.id.near_filter_hotel, "field 'nearFilterHotel'");
        target.nearFilterHotel = finder.castView(view, R.id.near_filter_hotel, "field 'nearFilterHotel'");
        
        view = finder.findRequiredView(source, R.id.near_filter_shopping, "field 'nearFilterShopping'");
        target.nearFilterShopping = finder.castView(view, R.id.near_filter_shopping, "field 'nearFilterShopping'");
        
        view = finder.findRequiredView(source, R.id.near_filter_joy, "field 'nearFilterJoy'");
        target.nearFilterJoy = finder.castView(view, R.id.near_filter_joy, "field 'nearFilterJoy'");
        
        // The radio group holding the five category buttons bound above is itself a required view,
        // even though the activity later hides it.
        view = finder.findRequiredView(source, R.id.rg_near_filter, "field 'rgNearFilter'");
        target.rgNearFilter = finder.castView(view, R.id.rg_near_filter, "field 'rgNearFilter'");
        
        // The map view bound here still needs its own lifecycle calls from the activity; binding
        // only stores the reference.
        view = finder.findRequiredView(source, R.id.amap_near_list, "field 'amapNearList'");
        target.amapNearList = finder.castView(view, R.id.amap_near_list, "field 'amapNearList'");
        
        view = finder.findRequiredView(source, R.id.include_resource_et_search, "field 'includeResourceEtSearch'");
        target.includeResourceEtSearch = finder.castView(view, R.id.include_resource_et_search, "field 'includeResourceEtSearch'");
        
        // This field's type is the project's own pull-down view, so the id must point at that
        // custom class in the layout.
        view = finder.findRequiredView(source, R.id.lv_images, "field 'lvImages'");
        target.lvImages = finder.castView(view, R.id.lv_images, "field 'lvImages'");
        
        view = finder.findRequiredView(source, R.id.near_list_layout, "field 'nearListLayout'");
        target.nearListLayout = finder.castView(view, R.id.near_list_layout, "field 'nearListLayout'");
        
        view = finder.findRequiredView(source, R.id.iv_near_img, "field 'ivNearImg'");
        target.ivNearImg = finder.castView(view, R.id.iv_near_img, "field 'ivNearImg'");
        
        view = finder.findRequiredView(source, R.id.fl_near_img, "field 'flNearImg'");
        target.flNearImg = finder.castView(view, R.id.fl_near_img, "field 'flNearImg'");
        
        view = finder.findRequiredView(source, R.id.tv_near_map_name, "field 'tvNearMapName'");
        target.tvNearMapName = finder.castView(view, R.id.tv_near_map_name, "field 'tvNearMapName'");
        
        view = finder.findRequiredView(source, R.id.tv_near_map_phone, "field 'tvNearMapPhone'");
        target.tvNearMapPhone = finder.castView(view, R.id.tv_near_map_phone, "field 'tvNearMapPhone'");
        
        view = finder.findRequiredView(source, R.id.ll_near_map_phone, "field 'llNearMapPhone'");
        target.llNearMapPhone = finder.castView(view, R.id.ll_near_map_phone, "field 'llNearMapPhone'");
        
        view = finder.findRequiredView(source, R.id.tv_near_map_address, "field 'tvNearMapAddress'");
        target.tvNearMapAddress = finder.castView(view, R.id.tv_near_map_address, "field 'tvNearMapAddress'");
        
        view = finder.findRequiredView(source, R.id.iv_near_map_go, "field 'ivNearMapGo'");
        target.ivNearMapGo = finder.castView(view, R.id.iv_near_map_go, "field 'ivNearMapGo'");
        
        view = finder.findRequiredView(source, R.id.ll_markeview, "field 'llMarkeview'");
        target.llMarkeview = finder.castView(view, R.id.ll_markeview, "field 'llMarkeview'");
        
        view = finder.findRequiredView(source, R.id.va_near_tab, "field 'vaNearTab'");
        target.vaNearTab = finder.castView(view, R.id.va_near_tab, "field 'vaNearTab'");
        
        view = finder.findRequiredView(source, R.id.ll_near, "field 'llNear'");
        target.llNear = finder.castView(view, R.id.ll_near, "field 'llNear'");
    }
    
    /**
     * Drops the references so the activity no longer holds its views after unbinding; it touches
     * no views itself, only the fields.
     */
    @Override
    public void unbind(T target)
    {
        target.ivTitleBack = null;
        target.tvTitleName = null;
        target.nearFilterScenery = null;
        target.nearFilterFood = null;
        target.nearFilterHotel = null;
        target.nearFilterShopping = null;
        target.nearFilterJoy = null;
        target.rgNearFilter = null;
        target.amapNearList = null;
        target.includeResourceEtSearch = null;
        target.lvImages = null;
        target.nearListLayout = null;
        target.ivNearImg = null;
        target.flNearImg = null;
        target.tvNearMapName = null;
        target.tvNearMapPhone = null;
        target.llNearMapPhone = null;
        target.tvNearMapAddress = null;
        target.ivNearMapGo = null;
        target.llMarkeview = null;
        target.vaNearTab = null;
        target.llNear = null;
    }
}
