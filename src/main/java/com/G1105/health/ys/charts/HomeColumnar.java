/*
 * Gives each Score an equal-width slot and draws a bar half the slot wide, scaled against the
 * larger of 100 and the top score. The value goes above each bar and the date along the bottom.
 */
package com.G1105.health.ys.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 柱状图：每个Score一根柱子，高度按分数（以100分或最高分为满格），柱顶写分数，柱底写日期
 */
public class HomeColumnar extends View {
	private List<Score> list;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public HomeColumnar(Context context, List<Score> list) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float d = getResources().getDisplayMetrics().density;
		// Starting at 100 keeps low scores from filling the chart. A top score of 120 raises the
		// scale so that 120 is full height.
		int max = 100;
		for (Score s : list)
			max = Math.max(max, s.score);
		paint.setTextSize(12 * d);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xff36b3e3);
		float text = 16 * d;
		float bottom = getHeight() - text;
		// An empty list makes slot non-finite, but the loop below then draws nothing.
		float slot = (float) getWidth() / list.size();
		for (int i = 0; i < list.size(); i++) {
			Score s = list.get(i);
			float cx = slot * (i + 0.5f);
			// Full height is bottom minus two text heights, leaving room for the label above the
			// bar. With bottom 300, text 32 and a score of 50 out of 100, top = 300 - 236 * 0.5 =
			// 182.
			float top = bottom - (bottom - 2 * text) * s.score / max;
			canvas.drawRect(cx - slot / 4, top, cx + slot / 4, bottom, paint);
			canvas.drawText(String.valueOf(s.score), cx, top - 4 * d, paint);
			canvas.drawText(s.date, cx, getHeight() - 4 * d, paint);
		}
	}
}
