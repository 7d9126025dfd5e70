// Stand-in for MagicIndicator's LinePagerIndicator: a line at the bottom under the selected title that follows the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * Stores the latest scroll from onPageScrolled and draws a rectangle, moving each edge from the
 * current title to the next through its own interpolator; the colour cycles through mColors by
 * page index.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Interpolator mStart = new LinearInterpolator(), mEnd = new LinearInterpolator();
    private int mMode;
    private float mLineHeight, mLineWidth, mYOffset;
    private int[] mColors;
    private List<View> mTitles;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) { super(context); }

    public void setColors(int... colors) { mColors = colors; }

    /** MODE_EXACTLY: the line is mLineWidth wide, centred under the title; otherwise as wide as the title. */
    public void setMode(int mode) { mMode = mode; }

    public void setStartInterpolator(Interpolator interpolator) { mStart = interpolator; }

    public void setEndInterpolator(Interpolator interpolator) { mEnd = interpolator; }

    public void setLineHeight(float lineHeight) { mLineHeight = lineHeight; }

    public void setLineWidth(float lineWidth) { mLineWidth = lineWidth; }

    public void setYOffset(float yOffset) { mYOffset = yOffset; }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        mTitles = titles;
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private float edge(int i, boolean left) {
        View t = mTitles.get(Math.min(i, mTitles.size() - 1));
        float c = (t.getLeft() + t.getRight()) / 2f, half = mMode == MODE_EXACTLY ? mLineWidth / 2 : t.getWidth() / 2f;
        return left ? c - half : c + half;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mTitles.isEmpty() || mPosition >= mTitles.size()) return;
        if (mColors != null && mColors.length > 0) mPaint.setColor(mColors[mPosition % mColors.length]);
        // Left edges at 0 and 100 with an offset of 0.25 give a left edge of 25.
        float l = edge(mPosition, true) + (edge(mPosition + 1, true) - edge(mPosition, true)) * mStart.getInterpolation(mOffset);
        float r = edge(mPosition, false) + (edge(mPosition + 1, false) - edge(mPosition, false)) * mEnd.getInterpolation(mOffset);
        float bottom = getHeight() - mYOffset;
        canvas.drawRect(l, bottom - mLineHeight, r, bottom, mPaint);
    }
}
