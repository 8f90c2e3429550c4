/*
 * Sets each page's alpha and scale from its offset; pages more than one page away are made
 * transparent.
 */
package com.G1105.health.UI;

import android.support.v4.view.ViewPager;
import android.view.View;

//翻页动画：离开的页面淡出并缩小，进入的页面淡入并放大
public class ViewPagerTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			page.setAlpha(0);
		} else {
			// An offset of 0.1 gives 0.9. An offset of 0.5 would give 0.5 but is floored to 0.85,
			// and the same value is used as alpha.
			float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
			page.setAlpha(scale);
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
