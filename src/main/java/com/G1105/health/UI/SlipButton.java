/*
 * Keeps one boolean state and draws it as a rounded track with a white knob. Each finished touch
 * flips the state, redraws, then notifies the listener if one is set.
 */
package com.G1105.health.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关：绿色底为开，灰色底为关，白色圆钮在开时靠右、关时靠左。每次点击切换状态并通知监听器。
 */
public class SlipButton extends View {
	private boolean nowChoose = false;
	private OnChangedListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 50x26 dp, which is 100x52 px at density 2. resolveSize lets an exact parent
		// size, or a smaller at-most limit, win.
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec),
				resolveSize((int) (26 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// r is half the height, so the track ends are semicircles. The knob, with radius r - 2,
		// sits 2 px inside them; at 52 px high, r is 26.
		float w = getWidth(), h = getHeight(), r = h / 2;
		rect.set(0, 0, w, h);
		paint.setColor(nowChoose ? 0xff4cd964 : 0xffcccccc);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(0xffffffff);
		canvas.drawCircle(nowChoose ? w - r : r, r, r - 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP toggles, so each tap flips once, wherever the finger lifts.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			nowChoose = !nowChoose;
			invalidate();
			if (listener != null)
				listener.OnChanged(nowChoose);
		}
		// Returning true for every event keeps the gesture in this view, so the later ACTION_UP
		// arrives here.
		return true;
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	public interface OnChangedListener {
		public void OnChanged(boolean CheckState);
	}
}
