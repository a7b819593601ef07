/*
 * Renders a list of strings as a vertical wheel and hands touch handling and position bookkeeping
 * to a WheelScroller, which reads item count, row height and cyclic mode back from this view as
 * its Wheel. Touch events go straight into the scroller. onDraw then asks it for the selected row,
 * the pixel offset and the item index of each row, and paints the rows around the middle plus two
 * separator lines. When the scroller calls onSettled, the listener, if one is set, receives the
 * position. The styling setters store their value and then either redraw or re-measure.
 */
package com.dorrobex.uidatepickertool.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.uidatepickertool.Utils.ViewUtil;
import com.dorrobex.uidatepickertool.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text rows. The middle row is the current item, drawn in the selected colour
 * between two lines; a user's drag or fling that comes to rest on a row is reported to the
 * OnItemSelectedListener, while setCurrentItem moves without telling it.
 */
public class WheelView extends View implements WheelScroller.Wheel {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final WheelScroller mScroller = new WheelScroller(this, this);
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mTextSize;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;
    private int mLineColor = Color.LTGRAY;
    private int mItemVisible = 5;
    private int mItemHeight;
    private boolean mCyclic;

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextSize = ViewUtil.sp2px(context, 14);
        // The default row height is 40 dp in pixels, so a display density of 2.0 gives 80 px.
        mItemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the current item where it still fits, else moves to the last one.
     */
    public void setAdapter(List<String> items) {
        // The position is read before the list is swapped so that it can be clamped against the
        // new size. For example, current 7 with a new list of 5 gives min(7, 4) = 4. An empty list
        // gives min(7, -1) = -1, which max turns into 0.
        int current = getCurrentItem();
        mItems = items;
        setCurrentItem(Math.max(0, Math.min(current, items.size() - 1)));
    }

    public int getCurrentItem() {
        return mScroller.getPosition();
    }

    public void setCurrentItem(int position) {
        // The scroller owns the position, so this view keeps no separate field that could drift
        // out of sync.
        mScroller.setPosition(position, false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        invalidate();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        invalidate();
    }

    public void setItemVisible(int itemVisible) {
        mItemVisible = itemVisible;
        requestLayout();
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemHeight() {
        return mItemHeight;
    }

    @Override
    public boolean isCyclic() {
        return mCyclic;
    }

    @Override
    public void onSettled(int position) {
        // With no listener set, the settled position is dropped.
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes what the parent offers. Height asks for mItemVisible rows, for example 5 ×
        // 40 = 200 px; resolveSize caps this at an AT_MOST limit or replaces it with an EXACTLY
        // size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemVisible * mItemHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScroller.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        int selectedRow = mScroller.getRow();
        // Rows drawn on each side of the selection are half the rows that fit plus one, so rows
        // partly visible at the edges are still painted while scrolling. For example, height 200
        // and row 40 give 200 / 40 / 2 + 1 = 3, so rows selected−3 to selected+3 are drawn.
        int reach = getHeight() / mItemHeight / 2 + 1;
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // This is the shift from the text's vertical centre to its baseline, so that y + baseline
        // centres the glyphs on the row. Ascent is negative, so ascent −30 and descent 8 give 11.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int row = selectedRow - reach; row <= selectedRow + reach; row++) {
            int index = mScroller.indexOf(row);
            // A negative index means the scroller has no item for this row, so the row is left
            // blank.
            if (index < 0) {
                continue;
            }
            // Row centre: the row's distance in pixels from the middle, minus the scroller's
            // offset. For example, row 3 with height 40 and offset 120 lands exactly on the
            // middle.
            float y = middle + row * mItemHeight - mScroller.getOffset();
            mPaint.setColor(row == selectedRow ? mSelectedColor : mNormalColor);
            canvas.drawText(mItems.get(index), getWidth() / 2f, y + baseline, mPaint);
        }
        mPaint.setColor(mLineColor);
        // The two lines bound the middle row, half a row above and half a row below the centre.
        canvas.drawLine(0, middle - mItemHeight / 2f, getWidth(), middle - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, middle + mItemHeight / 2f, getWidth(), middle + mItemHeight / 2f, mPaint);
    }
}
