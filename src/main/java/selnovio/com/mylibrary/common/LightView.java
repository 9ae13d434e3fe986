/*
 * Draws a set of animated bitmap items that appear one at a time. The constructor reads the item
 * count, a delay, a float step, a bitmap set and a direction from XML attributes. init then
 * decodes six bitmaps for the chosen set, gives each slot a random value and builds one LightItem
 * per slot. logic moves every item, while onDrawSub draws only the first num items and raises num
 * on every sixth draw, so items appear gradually while all of them are already moving.
 */
package selnovio.com.mylibrary.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.base.BaseView;

public class LightView extends BaseView {
    /**
     * Six bitmap slots filled by init from lightType; each item picks one by its circleSize
     * bucket. A lightType outside 0 to 8 leaves all six null, and every item then receives a null
     * bitmap.
     */
    private Bitmap bmpClipBmp, bmpClipBmp1, bmpClipBmp2, bmpClipBmp3, bmpClipBmp4, bmpClipBmp5;
    private List<LightItem> list = new ArrayList<>();
    /**
     * Item count; 30 applies only with the one-argument constructor, because XML inflation
     * replaces it with the attribute or its default of 8.
     */
    private int size = 30;
    /**
     * Per-item random value from 3 to 16, used only to choose the bitmap slot and the 125 or 255
     * argument.
     */
    private int[] circleSize = null;
    /**
     * How many items from the front of list are drawn; it grows to list.size() and then stays
     * there.
     */
    private int num = 0;
    private int time = 0;
    private int lightType = 0;
    private int direction = 0;
    /**
     * Copied into the inherited sleepTime in init; it stays 0 when the view is built without
     * attributes.
     */
    private int sleep_tiem;

    private float opt;

    public LightView(Context context) {
        super(context);
    }

    public LightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes missing from the XML fall back to the defaults passed here, and recycle
        // releases the TypedArray once all values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LightView);
        size = a.getInteger(R.styleable.LightView_light_num, 8);
        sleep_tiem = a.getInteger(R.styleable.LightView_sleep_tiem, 50);
        opt = a.getFloat(R.styleable.LightView_move_opt, 0f);
        lightType = a.getInteger(R.styleable.LightView_light_type, 0);
        direction = a.getInteger(R.styleable.LightView_light_direction, 0);
        a.recycle();
    }

    @Override
    protected void init() {
        if (lightType == 0) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3_h);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3_xh);

            // Types 0 to 3 fill slots 3 to 5 by decoding the same three resources as slots 0 to 2
            // a second time, so they show only three images; types 4 to 7 load six distinct
            // images.
            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3_h);
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3_xh);

        } else if (lightType == 1) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.xq_1);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.xq_2);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.xq_3);

            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.xq_1);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.xq_2);
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.xq_3);

        } else if (lightType == 2) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yws_tqx2);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.yws_tqx2);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.yws_tqx);

            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.yws_tqx2);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.yws_tqx2);
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.yws_tqx);

        } else if (lightType == 3) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yys_yz1);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.yys_yz2);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.yys_yz3);

            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.yys_yz1);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.yys_yz2);
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.yys_yz3);

        } else if (lightType == 4) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.cqs_yezi1);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.cqs_yezi2);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.cqs_yezi3);
            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.cqs_yezi4);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.cqs_yezi5);
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.cqs_yezi6);

        } else if (lightType == 5) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.css_yezi1);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.css_yezi2);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.css_yezi3);
            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.css_yezi4);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.css_yezi5);
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.css_yezi6);

        } else if (lightType == 6) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.xys_yezi1);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.xys_yezi2);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.xys_yezi3);
            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.xys_yezi4);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.xys_yezi5);
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.xys_yezi6);

        } else if (lightType == 7) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.qfs_yezi1);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.qfs_yezi2);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.qfs_yezi3);
            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.qfs_yezi4);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.qfs_yezi5);
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.qfs_yezi6);

        } else if (lightType == 8) {
            bmpClipBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yang_item1);
            bmpClipBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.yang_item2);
            bmpClipBmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.yang_item3);
            bmpClipBmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.yang_item4);
            bmpClipBmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.yang_item5);
            // Slot 5 reuses the first image, so type 8 has five distinct images.
            bmpClipBmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.yang_item1);
        }

        // nextInt(14) + 3 yields 3 to 16. Each of the buckets 3–4, 5–6, 7–8, 9–10 and 11–12 covers
        // two values, while the final else covers four (13–16), so bmpClipBmp5 is picked about
        // twice as often as any other slot.
        circleSize = new int[size];
        for (int i = 0; i < size; i++) {
            circleSize[i] = new Random().nextInt(14) + 3;
        }
        sleepTime = sleep_tiem;
        // Items are appended to list without clearing it, so each call adds size more items. Each
        // item receives the view's width and height as they are at this moment.
        for (int i = 0; i < size; i++) {
            LightItem item;
            if (circleSize[i] <= 4) {
                item = new LightItem(getWidth(), getHeight(), bmpClipBmp, opt, 125, direction);
            } else if (circleSize[i] > 4 && circleSize[i] <= 6) {
                // Example: a circleSize of 5 lands here and gets bmpClipBmp1 with 255; this is the
                // only bucket not given 125.
                item = new LightItem(getWidth(), getHeight(), bmpClipBmp1, opt, 255, direction);
            } else if (circleSize[i] > 6 && circleSize[i] <= 8) {
                item = new LightItem(getWidth(), getHeight(), bmpClipBmp2, opt, 125, direction);
            } else if (circleSize[i] > 8 && circleSize[i] <= 10) {
                item = new LightItem(getWidth(), getHeight(), bmpClipBmp3, opt, 125, direction);
            } else if (circleSize[i] > 10 && circleSize[i] <= 12) {
                item = new LightItem(getWidth(), getHeight(), bmpClipBmp4, opt, 125, direction);
            } else {
                item = new LightItem(getWidth(), getHeight(), bmpClipBmp5, opt, 125, direction);
            }
            list.add(item);
        }
    }

    @Override
    protected void onDrawSub(Canvas canvas) {
        // Reveal one more item every 6 frames until all are shown
        if (num < list.size() && ++time % 6 == 0) {
            num++;
            time = 0;
        }
        for (int i = 0; i < num; i++) {
            list.get(i).draw(canvas);
        }
    }

    @Override
    protected void logic() {
        // Every item moves, including ones not yet drawn, so items are already being moved before
        // they first appear.
        for (LightItem item : list) {
            item.move();
        }
    }
}
