/*
 * Horizontal scroll view that writes its horizontal offset into the static MainActivity.speed
 * after every scroll change, whether code or the user caused it.
 */
package com.G1105.health.dc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 标签页的横向滚动视图。每次滚动后把当前位置记到 MainActivity.speed，
 * 自动滚动的下一步就从这里再前进 2 像素，手动拖动后也从新位置继续。
 */
public class ScrollView extends HorizontalScrollView {

	public ScrollView(Context context) {
		super(context);
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The field is static and shared by every instance, so the last view to scroll sets it.
		// The vertical offset is dropped.
		MainActivity.speed = l;
	}
}
