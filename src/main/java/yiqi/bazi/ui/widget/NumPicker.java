/*
 * Draws a vertical wheel of strings that the user drags or flings to pick one, with the chosen row
 * held in a shaded band across the middle of the view. layout places every row relative to the
 * selected index, gestures then shift all rows by pixel deltas through computeMove, and a
 * Scroller-driven runnable animates flings and the final snap. Once motion stops, the row whose
 * slot covers the vertical centre becomes selected and the listener is told. Row spacing comes
 * from the text size, so set it before the layout pass that setNums or setSelectIndex triggers.
 */
package yiqi.bazi.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;

import yiqi.bazi.R;

/**
 * The view is its own gesture listener, so onDown, onScroll and onFling below receive the
 * callbacks from the GestureDetector built in initView.
 */
public class NumPicker extends View implements GestureDetector.OnGestureListener {
	public static final int NO_BORD = 0;
	public static final int SMALL_BORD = 1;
	public static final int BIG_BORD = 2;
	private GestureDetector mGestureDetector;
	private FlingRunnable mFlingRunnable = new FlingRunnable();

	/**
	 * Rows in display order with index 0 at the top; their positions are absolute pixel
	 * coordinates that layout rewrites and computeMove shifts.
	 */
	private ArrayList<NumView> numVector = new ArrayList<NumView>();

	private String unitStr = "";
	private int selectedIndex = 0;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaintShader = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Paint testPaint = new Paint();

	private float specificW;
	private float specificH;

	private int topPadding = 2;
	private int buttonPadding = 2;
	/**
	 * Also the height of each row slot; setTextSize sets it to 1.5 times the text size.
	 */
	private int numPadding = 0;// 各个数字间的间距

	private float leftBordW;
	private float rightBordW;

	/**
	 * Top and bottom of the centre slot as placed by layout; they stay fixed while rows move, so
	 * they bound how far the first and last rows may travel.
	 */
	private float midH_Top = 0;
	private float midH_Btm = 0;

	private OnSelectedChangeListener sltChglinstener;

	/**
	 * Cleared whenever entries or selection change, so the next onDraw recomputes every row
	 * position.
	 */
	private boolean layouted = false;

	private int leftBordResId = -1;
	private int rightBordResId = -1;
	// 数字区域相对 左右边界 的左右缩进
	private float totalLeftPadding = 0;
	private float totalRightPadding = 0;

	/**
	 * When false, gestures move nothing and onDraw lays out again on every frame, pinning the
	 * wheel to the selected index.
	 */
	boolean canScorll = true;

	public NumPicker(Context context) {
		this(context, null);
	}

	public NumPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mGestureDetector = new GestureDetector(context, this);
		mGestureDetector.setIsLongpressEnabled(false);
		paint.setColor(context.getResources().getColor(R.color.numpicker_text02));
		textPaintShader.setColor(context.getResources().getColor(R.color.numpicker_text01));
		testPaint.setColor(context.getResources().getColor(R.color.numpicker_text01));
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An exact spec wins; for any other mode the size from setSpecificW or setSpecificH is
		// used, so a 300 specific width measures 300 whatever an at-most parent offers.
		int measureWidth = getMeasureSize((int) specificW, widthMeasureSpec);
		int measureHeight = getMeasureSize((int) specificH, heightMeasureSpec);
		setMeasuredDimension(measureWidth, measureHeight);
	}

	private int getMeasureSize(int specificSize, int measureSpec) {
		int measureSize = specificSize;
		int defMode = MeasureSpec.getMode(measureSpec);
		int defSize = MeasureSpec.getSize(measureSpec);
		if (defMode == MeasureSpec.EXACTLY) // 一般对应match_parent 或 大于等于0 的指定值
			measureSize = defSize;

		return measureSize;
	}

	/**
	 * 布局
	 */
	private void layout(int measureWidth, int measureHeight) {
		if (leftBordResId >= 0) {
			Bitmap leftBord = BitmapFactory.decodeResource(this.getResources(), leftBordResId);
			Bitmap.createScaledBitmap(leftBord, (int) leftBordW, measureHeight, false);
			leftBord.recycle();
		}

		if (rightBordResId >= 0) {
			Bitmap rightBord = BitmapFactory.decodeResource(this.getResources(), rightBordResId);
			Bitmap.createScaledBitmap(rightBord, (int) rightBordW, measureHeight, false);
			rightBord.recycle();
		}
		if (numVector == null || numVector.size() <= 0)
			return;

		// Rows are stacked around the view's vertical centre, starting from the selected one.
		int mid = getWidgetMid(measureHeight);
		int numHalfPadding = numPadding >> 1;
		// 单位字符
		Rect unitCirc = null;
		if (unitStr != null && !"".equals(unitStr)) {
			unitCirc = new Rect();
			paint.getTextBounds(unitStr, 0, unitStr.length(), unitCirc);
		}

		// 从选中项开始，依次计算各数字的文本范围和位置
		Rect circ = new Rect();
		float realW = measureWidth - leftBordW - rightBordW - totalLeftPadding - totalRightPadding;// 文字区域的真实宽度
		float curX = leftBordW + totalLeftPadding;
		System.out.println("numVector.size: " + numVector.size());
		System.out.println("selectedIndex " + selectedIndex);
		NumView startNum = numVector.get(selectedIndex);
		paint.getTextBounds(startNum.num, 0, startNum.num.length(), circ);
		// Centres the text horizontally inside the area left between the borders and paddings.
		startNum.x = (realW - circ.width()) / 2.0f + curX;
		// circ.top is negative (above the baseline), so this baseline centres the glyph box on
		// mid: for mid 100 and bounds top -20, bottom 2, y = 100 - 11 + 20 = 109.
		startNum.y = mid - (circ.height() >> 1) - circ.top;
		startNum.left = curX;
		startNum.right = startNum.left + circ.width();
		// The slot is numPadding tall and centred on mid; its edges become the fixed centre band
		// used for scroll limits.
		startNum.top = mid - numHalfPadding;
		startNum.buttom = startNum.top + numPadding;
		startNum.w = startNum.right - startNum.left;
		startNum.h = startNum.top - startNum.buttom;
		midH_Top = startNum.top;
		midH_Btm = startNum.buttom;

		int size = numVector.size();

		float baseY = startNum.y;
		float pY = startNum.top;

		float y = baseY;
		float top = pY;

		// Rows after the selected one step down by numPadding each, keeping the same baseline
		// offset within their slot.
		for (int i = selectedIndex + 1; i < size; i++) {
			y += numPadding;
			top += numPadding;

			NumView num = numVector.get(i);
			paint.getTextBounds(num.num, 0, num.num.length(), circ);
			num.x = (realW - circ.width()) / 2.0f + curX;
			num.y = y;
			num.left = curX;
			num.top = top;
			num.right = num.left + circ.width();
			num.buttom = num.top + numPadding;
			num.w = num.right - num.left;
			num.h = num.buttom - num.top;
		}

		y = numVector.get(selectedIndex).y;
		top = numVector.get(selectedIndex).top;
		// Rows before it step up the same way, starting again from the selected row.
		for (int i = selectedIndex - 1; i >= 0; i--) {
			y -= numPadding;
			top -= numPadding;

			NumView num = numVector.get(i);
			paint.getTextBounds(num.num, 0, num.num.length(), circ);
			num.x = (realW - circ.width()) / 2.0f + curX;
			num.y = y;
			num.left = curX;
			num.top = top;
			num.right = num.left + circ.width();
			num.buttom = num.top + numPadding;
			num.w = num.right - num.left;
			num.h = num.buttom - num.top;
		}
	}

	/**
	 * Moves every row's slot and baseline by amount pixels, positive meaning down; x is untouched
	 * since scrolling is vertical only.
	 */
	private void computeMove(int amount) {
		if (amount == 0) {
			return;
		}

		if (numVector == null || numVector.size() <= 0)
			return;
		int len = numVector.size();
		for (int i = 0; i < len; i++) {
			NumView num = numVector.get(i);

			num.buttom += amount;
			num.top += amount;
			num.y += amount;
		}
	}

	/**
	 * 获取距离中视线距离最近的中线
	 * 
	 * @param mid
	 */
	private int[] getNearestCenMid(int mid) {
		// Returns {index, centre y} of the row whose slot contains mid, clamping to the first or
		// last row when mid lies beyond them; a slot from 90 to 135 gives centre 112.
		int[] r = { -1, -1 };
		if (numVector == null || numVector.size() <= 0)
			return r;
		if (mid < numVector.get(0).top) {
			NumView num = numVector.get(0);
			r[0] = 0;
			r[1] = (int) (num.buttom + num.top) >> 1;
			return r;
		} else if (mid > numVector.get(numVector.size() - 1).buttom) {
			NumView num = numVector.get(numVector.size() - 1);
			r[0] = numVector.size() - 1;
			r[1] = (int) (num.buttom + num.top) >> 1;
			return r;
		}

		int len = numVector.size();
		for (int i = 0; i < len; i++) {
			NumView num = numVector.get(i);
			if (num.top <= mid && num.buttom >= mid) {
				r[0] = i;
				r[1] = (int) (num.buttom + num.top) >> 1;
				return r;
			}
		}

		return r;
	}

	public void setOnSelectedChangeLintener(OnSelectedChangeListener listener) {
		sltChglinstener = listener;
	}

	public void setNums(String[] nums, String uStr) {
		// An empty or null unit keeps the previous unit text. The old selection is kept and only
		// clamped to the last entry when the new list is shorter and non-empty.
		if (uStr != null && !"".equals(uStr))
			this.unitStr = uStr;
		numVector.clear();
		for (int i = 0, len = nums.length; i < len; i++) {
			NumView numV = new NumView();
			numV.num = nums[i];
			numVector.add(numV);
		}

		if (this.selectedIndex > numVector.size() - 1 && numVector.size() > 0)
			this.selectedIndex = numVector.size() - 1;
		layouted = false;
		invalidate();
	}

	/**
	 * 得到当前选择的字符串
	 */
	public String getSelectedStr() {
		if (selectedIndex > numVector.size() - 1)
			selectedIndex = numVector.size() - 1;
		return numVector.get(selectedIndex).num;
	}

	/**
	 * 得到当前选择的索引
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectIndex(int index) {
		// layout reads the row at this index on the next draw, so it must lie within the current
		// entries.
		selectedIndex = index;
		layouted = false;
		invalidate();
	}

	public void setTextSize(float textSize) {
		paint.setTextSize(textSize);
		textPaintShader.setTextSize(textSize);
		// Pitch is size plus half the truncated size: 30 gives 15 + 30 = 45.
		this.numPadding = (int) (((int) textSize >> 1) + textSize);
	}

	public void setTextFaceType(Typeface baseTypeface) {
		paint.setTypeface(baseTypeface);
		textPaintShader.setTypeface(baseTypeface);
	}

	public void setSpecificW(float specificW) {
		this.specificW = specificW;
	}

	public void setSpecificH(float specificH) {
		this.specificH = specificH;
	}

	public void setTextColor(int color) {
		paint.setColor(color);
	}

	public void setLeftBord(float imgW, int resId) {
		leftBordW = imgW;
		leftBordResId = resId;
	}

	public void setRightBord(float imgW, int resId) {
		rightBordW = imgW;
		rightBordResId = resId;
	}

	public void setTotalLeftPadding(float left) {
		totalLeftPadding = left;
	}

	public void setTotalRightPadding(float right) {
		totalRightPadding = right;
	}

	public void setRoundRect(float[] rids) {
	}

	protected void onDraw(final Canvas canvas) {
		int width = getWidth();
		int Height = getHeight();
		if (!layouted || !canScorll) {
			layouted = true;
			layout(width, Height);
		}

		Paint p = new Paint();
		// The rectangle below uses integer division to shade from two fifths to three fifths of
		// the height: a 200-pixel view fills 80 to 120.
		p.setColor(Color.parseColor("#DCDCDC"));

		// 中间区域做填充
		canvas.drawRect(0.0f, getHeight() / 5 * 2, getWidth(), getHeight() / 5 * 3, p);
		doDrawNum(canvas);
	}

	private void doDrawNum(Canvas canvas) {
		ArrayList<NumView> vect = numVector;
		int top = topPadding;
		// Rows are drawn only if their slot overlaps the strip inside topPadding and
		// buttonPadding.
		int buttom = getHeight() - buttonPadding;
		if (vect != null && vect.size() > 0) {
			for (int i = 0, len = vect.size(); i < len; i++) {
				NumView num = vect.get(i);
				if (!num.ifShow(top, buttom))
					continue;

				// The shader paint is drawn 0.7 px lower first, leaving a thin offset under the
				// main text.
				canvas.drawText(num.num, num.x, num.y + 0.7f, textPaintShader);
				canvas.drawText(num.num, num.x, num.y, paint);
			}
		}
	}

	public void reFlashView() {
		this.invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector runs first, so on ACTION_UP onFling may already have started a fling before
		// onUp checks for one.
		boolean retValue = mGestureDetector.onTouchEvent(event);
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP: {
			onUp();
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			onCancel();
			break;
		}
		}
		return retValue;
	}

	protected void onLayout(boolean isChanged, int l, int t, int r, int b) {
	}

	private void onUp() {
		// Snaps only when no fling is running; a running fling snaps itself when it ends.
		if (mFlingRunnable.isFinished()) {
			scrollIntoSlots();
		}
	}

	public void onCancel() {
		onUp();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Stopping without snapping lets a touch catch the wheel where it is.
		mFlingRunnable.stop(false);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Speeds are capped at 1000 each way and any magnitude under 400 becomes 0, which
		// startFling ignores, leaving the snap to onUp.
		if (velocityY > 0) {// 向下的惯性
			if (velocityY > 1000)
				velocityY = 1000;
			if (velocityY < 400)
				velocityY = 0;
		} else if (velocityY < 0) {
			if (velocityY < -1000)
				velocityY = -1000;
			if (velocityY > -400)
				velocityY = 0;
		}
		if (canScorll)
			mFlingRunnable.startFling((int) velocityY);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (canScorll) {
			// distanceY is the previous position minus the current one, so it is negated to move
			// rows with the finger.
			trackMotionScroll((int) -distanceY);
			reFlashView();
		}
		return true;
	}

	public void setCanScorll(boolean canScorll) {
		this.canScorll = canScorll;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	private int getLimitedMotionScrollAmount(boolean motionUp, int deltaY) {
		// Keeps the last row's bottom from rising above the band's bottom, and the first row's top
		// from falling below the band's top: with midH_Btm 110 and last bottom 200, an upward
		// delta of -120 becomes -90.
		float topLimitItemPos = (motionUp ? midH_Btm : midH_Top);
		float extremeItemPos = (motionUp ? numVector.get(numVector.size() - 1).buttom : numVector.get(0).top);
		int overscrollDistance = (int) (topLimitItemPos - extremeItemPos);
		return motionUp ? Math.max(overscrollDistance, deltaY) : Math.min(overscrollDistance, deltaY);
	}

	private boolean trackMotionScroll(int deltaY) {
		int localDeltaY = getLimitedMotionScrollAmount(deltaY < 0, deltaY);
		// Zero means the wheel already sits at an end; false lets FlingRunnable stop and snap.
		if (localDeltaY == 0 && deltaY != 0) {
			return false;
		}
		computeMove(localDeltaY);
		return true;
	}

	private void scrollIntoSlots() {
		if (numVector.size() == 0)
			return;
		int mid = getWidgetMid(this.getHeight());
		int[] nearestCenMid = getNearestCenMid(mid);
		boolean isDifSel = false;
		int adjustPos = 0;
		if (nearestCenMid[0] != -1) {
			// A positive offset moves rows down to centre the nearest row; the animated scroll
			// ends in endFling, which calls back here.
			adjustPos = mid - nearestCenMid[1];
			isDifSel = !(selectedIndex == nearestCenMid[0]);
		}
		if (adjustPos != 0) {
			mFlingRunnable.startScroll(adjustPos);
		} else {
			onFinishedMovement(isDifSel, nearestCenMid[0]);
		}
	}

	private void onFinishedMovement(boolean changed, int selectIdx) {
		if (changed) {
			selectedIndex = selectIdx;
		}
		if (sltChglinstener != null) {
			// Called on every settle, with changed false when the same row was chosen again.
			sltChglinstener.onSelectedChange(changed, selectIdx, this.numVector.get(selectIdx).num);
		}
	}

	public boolean isScrollFinished() {
		return mFlingRunnable.isFinished();
	}

	private int getWidgetMid(int measureHeight) {
		return measureHeight >> 1;
	}

	/**
	 * 滚动动画，每帧按 Scroller 的位移移动数字
	 */
	private class FlingRunnable implements Runnable {

		private int mLastFlingX;
		private Scroller mScroller;

		private int mAnimationDuration = 150;

		public FlingRunnable() {
			mScroller = new Scroller(getContext());
		}

		public boolean isFinished() {
			return mScroller.isFinished();
		}

		private void startCommon() {
			removeCallbacks(this);
		}

		/**
		 * 
		 * @param velocityY
		 *            速度
		 */
		public void startFling(int velocityY) {
			if (velocityY == 0) {
				return;
			}
			startCommon();
			// Scroller carries the vertical speed on its x axis; a negative speed starts at
			// Integer.MAX_VALUE so x can fall within the 0 to MAX_VALUE bounds, and run uses only
			// the change in x.
			int initialX = velocityY < 0 ? Integer.MAX_VALUE : 0;
			mLastFlingX = initialX;
			mScroller.fling(initialX, 0, velocityY, 0, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
			post(this);
		}

		public void startScroll(int distance) {
			if (distance == 0) {
				return;
			}
			startCommon();
			mLastFlingX = 0;
			// Animates the snap over 150 ms, again through x, starting from 0.
			mScroller.startScroll(0, 0, distance, 0, mAnimationDuration);
			post(this);
		}

		public void stop(boolean scrollIntoSlots) {
			removeCallbacks(this);
			endFling(scrollIntoSlots);
		}

		private void endFling(boolean scrollIntoSlots) {
			mScroller.forceFinished(true);

			if (scrollIntoSlots) {
				scrollIntoSlots();
			}
		}

		public void run() {
			if (numVector.size() == 0) {
				endFling(true);
				return;
			}

			Scroller scroller = mScroller;
			// Each frame applies the change in x since the previous frame; the animation ends and
			// snaps when the Scroller is done or a move is clamped at an end.
			boolean more = scroller.computeScrollOffset();

			final int x = scroller.getCurrX();
			final int delta = x - mLastFlingX;

			boolean scrollFinished = true;
			if (delta != 0) {
				scrollFinished = trackMotionScroll(delta);
				if (scrollFinished) {
					reFlashView();
				}
			}

			if (more && scrollFinished) {
				mLastFlingX = x;
				post(this);
			} else {
				endFling(true);
			}
		}
	}

	class NumView {
		String num;
		float left;
		float right;
		float top;
		float buttom;
		float x;
		float y;

		float w;
		float h;

		public NumView() {
		}

		/**
		 * @param t
		 *            限制上边线
		 * @param b
		 *            限制下边线
		 */
		public boolean ifShow(int t, int b) {
			// True when the slot overlaps the band from t to b at any point, so partly visible
			// rows still draw.
			if (t <= buttom && top <= b)
				return true;
			return false;
		}
	}

	/**
	 * Receives the index and text of the row the wheel settled on.
	 */
	public interface OnSelectedChangeListener {
		void onSelectedChange(boolean isChanged, int selectedId, String numStr);
	}
}
