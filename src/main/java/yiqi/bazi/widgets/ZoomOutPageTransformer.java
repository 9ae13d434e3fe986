/*
 * Page transformer that shrinks pages within one page of the centre down to 85% and fades them
 * down to 50% alpha as they move off, and hides pages further out.
 */
package yiqi.bazi.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink and fade as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // Scale is 1 at position 0 and stays at 0.85 from |position| 0.15 on. Alpha maps scale
        // 0.85–1 onto 0.5–1, e.g. position 0.1 gives scale 0.9 and alpha 0.5 + (0.05/0.15) × 0.5 ≈
        // 0.67.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = page.getHeight() * (1 - scale) / 2;
        float horzMargin = page.getWidth() * (1 - scale) / 2;
        // Pulls the shrunk page back toward the centre by its horizontal margin, less half the
        // vertical margin.
        page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
