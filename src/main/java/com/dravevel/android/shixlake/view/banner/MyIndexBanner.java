/*
 * A FrameLayout that layers a ViewPager with a bottom bar holding an optional title and the dot
 * indicator. setImages rebuilds the page ImageViews and the dots as two parallel lists, installs a
 * new adapter, marks page 0 and starts the timer. One Handler task advances the pager and reposts
 * itself. It is started by setImages, isAutoPlay(true) and attach to the window, and removed by
 * isAutoPlay(false) and detach. Every page change goes through showPage, which recolours the dots
 * and, in the title style, sets the title. In the title style, setBannerStyle and setBannerTitle
 * have to come before setImages.
 */
package com.dravevel.android.shixlake.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.common.Common;

import java.util.ArrayList;

/**
 * Image carousel: a ViewPager of the images given to setImages (loaded with Glide), a row of
 * indicator dots at the bottom and, in style 5, the current page's title beside the dots.
 * While auto play is on (the default) the pages advance every delayTime ms, wrapping from the
 * last back to the first. A tapped page is reported to OnBannerClick counted from 1.
 */
public class MyIndexBanner extends FrameLayout {

    /**
     * Style 1 shows the dots only; style 5 shows the dots and the title.
     */
    private static final int STYLE_TITLE = 5;
    /**
     * Read by showPage on every page change.
     */
    private int bannerStyle = 1;
    /**
     * Read each time the task is posted, so a change takes effect from the next scheduled step.
     */
    private int delayTime = 5000;
    private boolean isAutoPlay = true;
    /**
     * Indexed by page position, so in style 5 it needs at least one entry per image.
     */
    private String[] titles;
    private ViewPager viewPager;
    private LinearLayout bottomLayout;
    private TextView bannerTitle;
    private LinearLayout indicator;
    /**
     * The page views, which the adapter hands out as they are; dots holds one indicator per page
     * at the same index.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<ImageView> dots = new ArrayList<>();
    private OnBannerClickListener listener;
    /**
     * Created with the view, so its tasks run on the thread that built the banner.
     */
    private Handler handler = new Handler();
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                // Wraps to the start: with 3 pages, page 2 goes to (2+1)%3 = 0. With 0 or 1 page
                // the pager does not move, but the task still reposts itself.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public MyIndexBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Both swipes and timed steps reach showPage through this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 5 dp vertical and 10 dp horizontal padding around the bottom bar.
        int padding = Common.dip2px(context, 5);
        bottomLayout = new LinearLayout(context);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setPadding(padding * 2, padding, padding * 2, padding);

        bannerTitle = new TextView(context);
        bannerTitle.setTextColor(Color.WHITE);
        bannerTitle.setSingleLine(true);
        bannerTitle.setVisibility(View.GONE);
        // Weight 1 gives the title all the width left over by the dots; while the title is GONE
        // the dots are centred alone.
        bottomLayout.addView(bannerTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        bottomLayout.addView(indicator, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Overlays the bottom of the pager, since a FrameLayout stacks its children.
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * 设置样式: 1 圆点指示器, 5 圆点指示器加标题
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        // Only style 5 changes anything here.
        if (bannerStyle == STYLE_TITLE) {
            bannerTitle.setVisibility(View.VISIBLE);
            bottomLayout.setBackgroundColor(Color.parseColor("#66000000"));
        }
    }

    /**
     * 设置指示器位置: 7 靠右（默认居中）
     */
    public void setIndicatorGravity(int type) {
        // Any other value keeps the default centring.
        if (type == 7) {
            bottomLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 设置轮播间隙 (ms)
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setBannerTitle(String[] titles) {
        this.titles = titles;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the pages with one image per URL and starts from the first page.
     */
    public void setImages(String[] imagesUrl) {
        // Old pages and dots are dropped before the new ones are built, so repeated calls do not
        // pile up.
        imageViews.clear();
        dots.clear();
        indicator.removeAllViews();
        int margin = Common.dip2px(getContext(), 3);
        for (int i = 0; i < imagesUrl.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The count starts at 1. A listener has to be set before the user can tap, because
            // onClick calls it with no null check.
            final int position = i + 1;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnBannerClick(position);
                }
            });
            // The placeholder shows until Glide finishes loading the URL.
            Glide.with(getContext()).load(imagesUrl[i]).placeholder(R.mipmap.img_banner_default).into(imageView);
            imageViews.add(imageView);

            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            // Dots get no image of their own; showPage sets their backgrounds.
            indicator.addView(dot, params);
            dots.add(dot);
        }
        // A new adapter each time, so the pager starts over at item 0.
        viewPager.setAdapter(new BannerPagerAdapter());
        // Marks the first dot and title directly instead of waiting for a page change.
        showPage(0);
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    /**
     * Switches the timed sliding on or off.
     */
    public void isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        if (isAutoPlay) {
            startAutoPlay();
        } else {
            handler.removeCallbacks(task);
        }
    }

    private void startAutoPlay() {
        // Removing first keeps at most one task pending, so repeated starts never speed up the
        // sliding.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    private void showPage(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Only the dot at the current position gets the highlighted resource.
            dots.get(i).setBackgroundResource(i == position ? R.mipmap.circle_01_hover : R.mipmap.circle_01);
        }
        if (bannerStyle == STYLE_TITLE) {
            // titles must be set and have at least position+1 entries in this style.
            bannerTitle.setText(titles[position]);
        }
    }

    /**
     * The timer runs only while the banner is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer on reattach, because onDetachedFromWindow removed it.
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating task while the banner is off screen.
        handler.removeCallbacks(task);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count always matches the list rebuilt by setImages.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key object is the ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same stored ImageView is reused; destroyItem detaches it, so it has no parent
            // when it is added again.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
