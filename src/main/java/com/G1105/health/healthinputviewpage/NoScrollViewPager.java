/*
 * A ViewPager that ignores swipes while paging is disabled, which is its starting state. Pages
 * then change only when code calls them up, for example through setCurrentItem.
 */
package com.G1105.health.healthinputviewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    // false不能滑动 ,true,可以滑动
    private boolean isPagingEnabled = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false leaves the touch unconsumed, so the pager neither scrolls nor claims the
     * gesture.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        //这个控件不viewPage本身原有的滑动
        return this.isPagingEnabled ? super.onTouchEvent(ev) : false;
    }

    /**
     * Not intercepting lets child views inside the pages still receive their touches.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //这个控件的事件拦截
        return this.isPagingEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.isPagingEnabled = pagingEnabled;
    }
}
