/*
 * Shows a list of image pages in a ViewPager inside a Fragment, with one indicator dot per info,
 * optional looping and an optional automatic advance. setData copies the lists, and showData binds
 * them to a new adapter whenever the view exists; onCreateView calls showData again so data given
 * earlier is shown. The page-change listener keeps the dots in step and, once the pager is idle,
 * posts copyRunnable, which jumps without animation from an edge copy to the page it copies.
 * wheelRunnable reposts itself on the handler every time ms while the wheel is on; onPause and
 * onDestroyView remove it, and onResume starts it again.
 */
package com.example.nanliang;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.nanliang.entity.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel with a row of indicator dots. When cycling, the views given to setData are
 * [copy of last, picture 0 .. picture N-1, copy of first]; landing on a copy moves silently to
 * the picture it copies, so page 1 is infos[0]. With the wheel on it advances every time ms.
 */
public class CycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Created in onCreateView; until then startWheel and stopWheel return without posting
     * anything.
     */
    private CycleViewPagerHandler handler;

    /**
     * setData replaces this with a copy, so later changes to the caller's list do not reach the
     * pager.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private List<ImageView> indicators = new ArrayList<ImageView>();
    private ImageCycleViewListener listener;

    private boolean isCycle = false;
    private boolean isWheel = false;
    private int time = 5000;
    /**
     * The last state reported by onPageScrollStateChanged; the runnables read it to skip ticks
     * while dragging and to tell an animated change from a jump.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here without reposting ends the wheel until startWheel posts it again.
            if (!isWheel || viewPager == null || views.size() <= 1) {
                return;
            }
            // A finger on the pager skips this tick. A copy still shown (its settle never ended)
            // is left first.
            if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                // With cycling and 4 views (2 pictures), item 3 maps to 1 and item 0 maps to 2, so
                // the step below starts from a real picture.
                int current = mapCopy(viewPager.getCurrentItem());
                if (current != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(current, false);
                }
                // When cycling with more than two views, current is at most size - 2, so next
                // stops at the copy of the first picture and the animation keeps moving forward;
                // copyRunnable then swaps to page 1. Without cycling, stepping past the end wraps
                // to page 0.
                int next = current + 1;
                if (next >= views.size()) {
                    next = isCycle ? 1 : 0;
                }
                viewPager.setCurrentItem(next, true);
            }
            // Reposted even on a skipped tick, so the wheel resumes after a drag.
            handler.postDelayed(this, time);
        }
    };

    private final Runnable copyRunnable = new Runnable() {
        @Override
        public void run() {
            // Needs at least three views: one copy at each end around at least one picture.
            if (!isCycle || viewPager == null || views.size() < 3) {
                return;
            }
            int position = viewPager.getCurrentItem();
            // With 5 views, page 0 becomes page 3 and page 4 becomes page 1.
            if (position == 0 || position == views.size() - 1) {
                viewPager.setCurrentItem(mapCopy(position), false);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
        handler = new CycleViewPagerHandler(getActivity());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // realIndex makes a copy light the dot of the picture it copies.
                setIndicator(realIndex(position));
                // A jump without animation ends here: leave a copy once the pager is done.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    handler.post(copyRunnable);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Posted rather than run here, so the jump happens after this callback
                    // returns.
                    handler.post(copyRunnable);
                }
            }
        });
        // setData may come before the view exists.
        showData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startWheel();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopWheel();
    }

    @Override
    public void onDestroyView() {
        // Stopping first and then nulling the views makes the runnables and showData return early
        // until a new view is created.
        stopWheel();
        viewPager = null;
        indicatorLayout = null;
        super.onDestroyView();
    }

    /** Call before setData. */
    public void setCycle(boolean isCycle) {
        // Read whenever pages are bound, mapped or stepped; the views passed to setData must
        // already be laid out for the mode set here.
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Replaces the pages. When cycling, views holds infos.size() + 2 pages (see the class
     * comment); otherwise one page per info.
     */
    public void setData(List<ImageView> views, List<ADInfo> infos, ImageCycleViewListener listener) {
        this.views = new ArrayList<ImageView>(views);
        this.infos = new ArrayList<ADInfo>(infos);
        this.listener = listener;
        // Does nothing until onCreateView has set viewPager.
        showData();
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Turning the wheel on restarts its delay from now.
        if (isWheel) {
            startWheel();
        } else {
            stopWheel();
        }
    }

    /** Milliseconds between two pages of the wheel. */
    public void setTime(int time) {
        this.time = time;
        // startWheel removes the pending tick and posts a new one, so the new delay counts from
        // now.
        if (isWheel) {
            startWheel();
        }
    }

    public void setIndicatorCenter() {
        if (indicatorLayout == null) {
            return;
        }
        // Clearing the left and right alignment lets CENTER_HORIZONTAL place the dots; the cast
        // holds only while the indicator layout sits in a RelativeLayout.
        indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * The shown page's index in the views list; a copy counts as the page it copies, so when
     * cycling infos.get(getCurrentPostion() - 1) is the shown picture.
     */
    public int getCurrentPostion() {
        // Before the view exists or after it is destroyed this is 0.
        if (viewPager == null) {
            return 0;
        }
        return mapCopy(viewPager.getCurrentItem());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void showData() {
        if (viewPager == null) {
            return;
        }
        // Each page reports the info of the picture it shows and its page index with copies
        // mapped: in a 4-view cycle, clicking page 3 (the copy of the first) gives infos[0] and
        // position 1. Out-of-range indices report nothing.
        for (int i = 0; i < views.size(); i++) {
            final int page = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = realIndex(page);
                    if (listener != null && index >= 0 && index < infos.size()) {
                        listener.onImageClick(infos.get(index), mapCopy(page), v);
                    }
                }
            });
        }
        // The adapter keeps this list, so a later setData builds a new adapter instead of changing
        // this one's count.
        final List<ImageView> pages = views;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pages.get(position);
                // A page view may still have a parent from an earlier adapter, and addView throws
                // for a child that already has one, so it is detached first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        indicatorLayout.removeAllViews();
        indicators.clear();
        // Four density-independent pixels on each side: at density 2 this is 8 px.
        int margin = (int) (4 * indicatorLayout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < infos.size(); i++) {
            ImageView dot = new ImageView(indicatorLayout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }

        // Cycling starts on page 1, which shows infos[0]; otherwise on page 0.
        int first = isCycle && views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(first, false);
        // The dots were just rebuilt unselected, so the first page's dot is marked here.
        setIndicator(realIndex(first));
        if (isWheel) {
            startWheel();
        }
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            // icon_point_pre marks the selected dot, icon_point all others.
            indicators.get(i).setImageResource(i == selected ? R.drawable.icon_point_pre : R.drawable.icon_point);
        }
    }

    /** The page a copy stands for; other pages map to themselves. */
    private int mapCopy(int position) {
        // With 5 views (3 pictures), position 0 returns 3 and position 4 returns 1.
        if (isCycle && views.size() > 2) {
            if (position == 0) {
                return views.size() - 2;
            }
            if (position == views.size() - 1) {
                return 1;
            }
        }
        return position;
    }

    /** The infos index shown on a page. */
    private int realIndex(int position) {
        if (isCycle && views.size() > 2) {
            // With 5 views, page 1 gives 0, and page 0 maps to 3 and so gives 2.
            return mapCopy(position) - 1;
        }
        // Without cycling, the page index and the info index coincide.
        return position;
    }

    private void startWheel() {
        if (handler == null) {
            return;
        }
        // Removing first keeps at most one pending tick, however often this is called.
        handler.removeCallbacks(wheelRunnable);
        // setWheel(true) before the fragment is resumed only stores the flag; onResume starts the
        // wheel.
        if (isWheel && isResumed()) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    private void stopWheel() {
        if (handler != null) {
            handler.removeCallbacks(wheelRunnable);
        }
    }
}
