/*
 * Draws a score ring sized to the view: a faint full circle, then a solid arc from the top, then
 * the score number centred. The score is fixed when the view is constructed.
 */
package com.G1105.health.ys.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 分数圆环：淡色底环上画出与分数成比例的圆弧（100分为整圈），中间写分数
 */
public class HomeArc extends View {
	private int score;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public HomeArc(Context context, int score) {
		super(context);
		this.score = score;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float d = getResources().getDisplayMetrics().density;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The radius leaves 8 dp for the 8 dp stroke. For example, a 200x160 px view at density 2
		// gives r = 80 - 16 = 64.
		float r = Math.min(cx, cy) - 8 * d;
		oval.set(cx - r, cy - r, cx + r, cy + r);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8 * d);
		paint.setColor(0x3336b3e3);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xff36b3e3);
		// The arc starts at -90 degrees, which is the top. A score of 75 sweeps 270 degrees;
		// scores of 100 or more draw the whole circle, and negative ones sweep counter-clockwise.
		canvas.drawArc(oval, -90, score * 3.6f, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(r * 0.6f);
		// Offsetting by half of ascent plus descent puts the text's vertical middle on cy.
		canvas.drawText(String.valueOf(score), cx,
				cy - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
