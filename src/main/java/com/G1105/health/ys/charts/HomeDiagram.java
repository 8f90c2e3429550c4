/*
 * Builds one Path through the values while drawing a dot at each point. It then strokes the path
 * once after the loop, so the line lies over the dots.
 */
package com.G1105.health.ys.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

/**
 * 折线图：按顺序把各个值（睡眠时长）连成一条线，最大值在顶部，0在底部
 */
public class HomeDiagram extends View {
	private List<Integer> list;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path path = new Path();

	public HomeDiagram(Context context, List<Integer> list) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float d = getResources().getDisplayMetrics().density;
		float pad = 10 * d;
		// max starts at 1 so an empty or all-zero list cannot divide by zero; zeros then sit on
		// the bottom line. Negative values land below the bottom padding.
		int max = 1;
		for (int v : list)
			max = Math.max(max, v);
		// Math.max keeps a single value from dividing by zero; that value is drawn at the left
		// padding.
		float step = (getWidth() - 2 * pad) / Math.max(1, list.size() - 1);
		float h = getHeight() - 2 * pad;
		path.reset();
		paint.setColor(0xff36b3e3);
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < list.size(); i++) {
			float x = pad + step * i;
			// The product is float, so nothing is truncated. With h 200, value 6 and max 8, y =
			// pad + 50.
			float y = pad + h - h * list.get(i) / max;
			if (i == 0)
				path.moveTo(x, y);
			else
				path.lineTo(x, y);
			canvas.drawCircle(x, y, 3 * d, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * d);
		canvas.drawPath(path, paint);
	}
}
