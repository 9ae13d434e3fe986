/*
 * Draws a half-ring gauge in three layers: a gray upper half disc, a red wedge from startAngle
 * across sweepAngle, then a white half disc inset by 50 pixels that hides the centre. Only the
 * five-argument constructor sets the sizes and angles.
 */
package yiqi.bazi.ui.mingge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class MingDrawView extends View {
	private float imageWidth;
	private float imageHeight;
	private float startAngle ;
	private float sweepAngle;

	public MingDrawView(Context context) {
		super(context);
	}

	public MingDrawView(Context context, float imageWidth, float imageHeight, float startAngle, float sweepAngle) {
		super(context);
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			Paint paint = new Paint();// 创建画笔
			paint.setColor(Color.GRAY);//设置颜色
			paint.setAntiAlias(true);
			// Angles are degrees clockwise from three o'clock, so start 180 with sweep 180 fills
			// the upper half of a square imageWidth wide.
			canvas.drawArc(new RectF(0, 0, imageWidth, imageWidth), 180, 180, true, paint);
			paint.setColor(Color.RED);//设置颜色
			paint.setAntiAlias(true);
			canvas.drawArc(new RectF(0, 0, imageWidth, imageWidth), startAngle, sweepAngle, true, paint);
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			// Insetting 50 on each side leaves a band 50 pixels wide; with imageWidth 300 the
			// white disc spans 200.
			canvas.drawArc(new RectF(50, 50, imageWidth - 50, imageWidth - 50), 180, 180, true, paint);
		} catch (Exception e) {

		}

	}

}
