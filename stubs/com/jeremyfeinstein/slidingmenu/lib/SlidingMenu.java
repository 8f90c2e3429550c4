// Stand-in for the SlidingMenu library: a left menu behind the activity's content, opened by a
// swipe from the left margin and closed by a tap or swipe on the shifted content.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout content;
	private View menu;
	private Drawable shadow;
	private int shadowWidth, behindOffset;
	private float fade, downX, startX;
	private boolean tracking, dragging;
	private final int margin, slop;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		addView(content);
		margin = (int) (48 * getResources().getDisplayMetrics().density);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * The library uses this to choose the menu side; here the value is ignored and the menu is
	 * always on the left.
	 */
	public void setMode(int mode) {
	}

	/**
	 * The library also has full-screen and no-touch modes; here a swipe must always start within
	 * 48 dp of the left edge.
	 */
	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int res) {
		shadowWidth = getResources().getDimensionPixelSize(res);
	}

	public void setShadowDrawable(int res) {
		shadow = getResources().getDrawable(res);
	}

	public void setBehindOffsetRes(int res) {
		behindOffset = getResources().getDimensionPixelSize(res);
	}

	public void setFadeDegree(float degree) {
		fade = degree;
	}

	/**
	 * slideStyle is ignored here. The content's children are always moved under this view, so a
	 * window-style attach as in the library never happens.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		while (parent.getChildCount() > 0) {
			View v = parent.getChildAt(0);
			parent.removeViewAt(0);
			content.addView(v);
		}
		parent.addView(this);
	}

	public void setMenu(int layoutRes) {
		menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.rightMargin = behindOffset;
		addView(menu, 0, lp);
		menu.setVisibility(INVISIBLE);
	}

	private int menuWidth() {
		return getWidth() - behindOffset;
	}

	private void slide(float x) {
		x = Math.max(0, Math.min(x, menuWidth()));
		content.setTranslationX(x);
		menu.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			startX = content.getTranslationX();
			tracking = startX > 0 ? downX >= startX : downX < margin;
			dragging = false;
			return tracking && startX > 0;
		case MotionEvent.ACTION_MOVE:
			dragging = tracking && Math.abs(ev.getX() - downX) > slop;
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!tracking)
			return false;
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			dragging |= Math.abs(dx) > slop;
			if (dragging)
				slide(startX + dx);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			slide(dragging && content.getTranslationX() > menuWidth() / 2 ? menuWidth() : 0);
			tracking = false;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int x = (int) content.getTranslationX();
		if (x <= 0)
			return;
		canvas.save();
		canvas.clipRect(0, 0, x, getHeight());
		canvas.drawARGB((int) (255 * fade * (1 - (float) x / menuWidth())), 0, 0, 0);
		canvas.restore();
		if (shadow != null) {
			shadow.setBounds(x - shadowWidth, 0, x, getHeight());
			shadow.draw(canvas);
		}
	}
}
