package com.telrovia.pakistaniwomensuits;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades a page with its distance from the centre while it is swiped: the centred page
 * is at full size, and pages more than one page width away are hidden.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages beyond one width are hidden, and their scale is left unchanged.
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        float distance = Math.abs(position);
        // At position 0.5, scale is 0.925 and alpha is 0.75; at ±1 they bottom out at 0.85 and
        // 0.5.
        float scale = 1 - (1 - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * distance);
    }
}
