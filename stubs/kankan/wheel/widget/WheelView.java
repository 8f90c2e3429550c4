// Stand-in for the android-wheel library's WheelView: a vertical picker that draws the items
// around the current one and steps by whole items while dragged.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends View {
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private AbstractWheelTextAdapter adapter;
	private Drawable background, foreground;
	private final Paint shadowPaint = new Paint();
	private int[] shadows = { 0, 0, 0 };
	private int visible = 5, current, downItem;
	private float downY;

	public WheelView(Context context) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setVisibleItems(int count) {
		visible = count;
		requestLayout();
	}

	public void setWheelBackground(int res) {
		background = getResources().getDrawable(res);
		invalidate();
	}

	public void setWheelForeground(int res) {
		foreground = getResources().getDrawable(res);
		invalidate();
	}

	public void setShadowColor(int start, int middle, int end) {
		shadows = new int[] { start, middle, end };
		invalidate();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	/**
	 * The library ignores an out-of-range index on a non-cyclic wheel. This stub clamps the index
	 * to the first or last item instead. With no adapter set, this stub throws rather than
	 * returning.
	 */
	public void setCurrentItem(int index) {
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index == current)
			return;
		int old = current;
		current = index;
		invalidate();
		for (OnWheelChangedListener l : listeners)
			l.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	private int itemHeight() {
		return Math.max(1, getHeight() / visible);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int item = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				resolveSize(visible * item, heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight(), item = itemHeight();
		if (background != null) {
			background.setBounds(0, 0, w, h);
			background.draw(canvas);
		}
		if (adapter != null) {
			paint.setTextSize(item * 0.5f);
			int half = visible / 2 + 1;
			for (int i = Math.max(0, current - half); i <= current + half && i < adapter.getItemsCount(); i++) {
				int d = Math.abs(i - current);
				paint.setColor(0xeeeeee | ((255 - 255 * d / (half + 1)) << 24));
				CharSequence text = adapter.getItemText(i);
				if (text != null)
					canvas.drawText(text.toString(), w / 2f,
							h / 2f + (i - current) * item - (paint.ascent() + paint.descent()) / 2, paint);
			}
		}
		// The shadow colours fade from each edge towards the centre.
		shadowPaint.setShader(new LinearGradient(0, 0, 0, h / 3f, shadows, null, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, w, h / 3f, shadowPaint);
		canvas.save();
		canvas.rotate(180, w / 2f, h / 2f);
		canvas.drawRect(0, 0, w, h / 3f, shadowPaint);
		canvas.restore();
		if (foreground != null) {
			foreground.setBounds(0, (h - item) / 2, w, (h + item) / 2);
			foreground.draw(canvas);
		}
	}

	/**
	 * The library scrolls smoothly, flings and snaps on release. Here release does nothing, and
	 * each item height dragged moves one item; a downward drag lowers the index.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = current;
			break;
		case MotionEvent.ACTION_MOVE:
			setCurrentItem(downItem - (int) ((event.getY() - downY) / itemHeight()));
		}
		return true;
	}
}
