/*
 * Scroll state lives in the WheelScroller, which holds a pixel offset. The picker answers its
 * Wheel questions (item count, row height, cyclic) and turns the scroller's row and offset into
 * drawn rows. Setters that change the measured size call requestLayout, while colour and flag
 * setters only call invalidate. The single mPaint is reconfigured for each measurement and each
 * drawn row, so any size, colour, alpha or alignment set on it lasts only until the next step sets
 * it again.
 */
package com.dorrobex.uidatepickertool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorrobex.uidatepickertool.Utils.ViewUtil;
import com.dorrobex.uidatepickertool.wheelview.WheelScroller;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of typed items, each read through the data format. halfVisibleItemCount rows show above
 * and below the selected one, which sits on the curtain band with the indicator text beside it; a
 * user's scroll that comes to rest on a row is reported to the OnWheelChangeListener.
 */
public class WheelPicker<T> extends BaseWheel implements WheelScroller.Wheel {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The picker passes itself both as the view the scroller redraws and as the Wheel it queries.
     */
    private final WheelScroller mScroller = new WheelScroller(this, this);
    private List<T> mDataList = new ArrayList<>();
    private Format mDataFormat;
    private String mItemMaximumWidthText;
    private String mIndicatorText;
    private int mIndicatorTextColor = Color.BLACK;
    private int mTextColor = Color.GRAY;
    private int mSelectedItemTextColor = Color.BLACK;
    private int mTextSize;
    private int mSelectedItemTextSize;
    private int mCurtainColor = Color.WHITE;
    private int mCurtainBorderColor = Color.LTGRAY;
    private int mItemHeightSpace;
    private int mItemWidthSpace;
    private int mHalfVisibleItemCount = 2;
    private boolean mCyclic;
    private boolean mShowCurtain;
    private boolean mShowCurtainBorder;
    private boolean mTextGradual;
    private boolean mZoomInSelectedItem;
    private OnWheelChangeListener<T> mOnWheelChangeListener;

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both sizes are converted from sp to px, 14 sp for other rows and 16 sp for the selected
        // one.
        mTextSize = ViewUtil.sp2px(context, 14);
        mSelectedItemTextSize = ViewUtil.sp2px(context, 16);
        // The gap above and below each row starts at half the text size; for example, 42 px text
        // gives 21 px on each side.
        mItemHeightSpace = mTextSize / 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the current position where it still fits, else moves to the last one.
     */
    public void setDataList(List<T> dataList) {
        // The position is read before the list is replaced. Example: position 11 with a new list
        // of 4 items becomes 3, and an empty list gives max(0, -1) = 0.
        int current = getCurrentPosition();
        mDataList = dataList;
        setCurrentPosition(Math.max(0, Math.min(current, dataList.size() - 1)), false);
        requestLayout();
    }

    public void setDataFormat(Format dataFormat) {
        mDataFormat = dataFormat;
        requestLayout();
    }

    public void setItemMaximumWidthText(String itemMaximumWidthText) {
        mItemMaximumWidthText = itemMaximumWidthText;
        requestLayout();
    }

    /**
     * The scroller wraps its row by the item count, so this is always a list index, or 0 when the
     * list is empty.
     */
    public int getCurrentPosition() {
        return mScroller.getPosition();
    }

    public void setCurrentPosition(int position, boolean smoothScroll) {
        mScroller.setPosition(position, smoothScroll);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        mOnWheelChangeListener = onWheelChangeListener;
    }

    public void setIndicatorText(String indicatorText) {
        mIndicatorText = indicatorText;
        requestLayout();
    }

    public void setIndicatorTextColor(@ColorInt int indicatorTextColor) {
        mIndicatorTextColor = indicatorTextColor;
        invalidate();
    }

    @Override
    public void setHalfVisibleItemCount(int halfVisibleItemCount) {
        mHalfVisibleItemCount = halfVisibleItemCount;
        requestLayout();
    }

    @Override
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    @Override
    public void setTextColor(@ColorInt int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    @Override
    public void setSelectedItemTextColor(@ColorInt int selectedItemTextColor) {
        mSelectedItemTextColor = selectedItemTextColor;
        invalidate();
    }

    @Override
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        requestLayout();
    }

    @Override
    public void setSelectedItemTextSize(int selectedItemTextSize) {
        mSelectedItemTextSize = selectedItemTextSize;
        requestLayout();
    }

    @Override
    public void setCurtainColor(@ColorInt int curtainColor) {
        mCurtainColor = curtainColor;
        invalidate();
    }

    @Override
    public void setCurtainBorderColor(@ColorInt int curtainBorderColor) {
        mCurtainBorderColor = curtainBorderColor;
        invalidate();
    }

    @Override
    public void setItemHeightSpace(int itemHeightSpace) {
        mItemHeightSpace = itemHeightSpace;
        requestLayout();
    }

    @Override
    public void setItemWidthSpace(int itemWidthSpace) {
        mItemWidthSpace = itemWidthSpace;
        requestLayout();
    }

    @Override
    public void setShowCurtainBorder(boolean showCurtainBorder) {
        mShowCurtainBorder = showCurtainBorder;
        invalidate();
    }

    @Override
    public void setTextGradual(boolean textGradual) {
        mTextGradual = textGradual;
        invalidate();
    }

    @Override
    public void setZoomInSelectedItem(boolean zoomInSelectedItem) {
        mZoomInSelectedItem = zoomInSelectedItem;
        invalidate();
    }

    @Override
    public void setShowCurtain(boolean showCurtain) {
        mShowCurtain = showCurtain;
        invalidate();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * One line of the larger text size with itemHeightSpace above and below it.
     */
    @Override
    public int getItemHeight() {
        // The row is sized for the larger of the two text sizes, so a zoomed selected row still
        // fits. Example: a font spacing of 50 px with a space of 20 px gives 90 px.
        mPaint.setTextSize(Math.max(mTextSize, mSelectedItemTextSize));
        return Math.round(mPaint.getFontSpacing()) + 2 * mItemHeightSpace;
    }

    @Override
    public boolean isCyclic() {
        return mCyclic;
    }

    @Override
    public void onSettled(int position) {
        // When the list is empty the scroller reports position 0, and this check keeps get from
        // running.
        if (mOnWheelChangeListener != null && position < mDataList.size()) {
            mOnWheelChangeListener.onWheelSelected(mDataList.get(position), position);
        }
    }

    private String itemText(T item) {
        // Without a Format, the item's String.valueOf is drawn.
        return mDataFormat != null ? mDataFormat.format(item) : String.valueOf(item);
    }

    /**
     * The widest of the items, or itemMaximumWidthText when set.
     */
    private float itemWidth() {
        mPaint.setTextSize(Math.max(mTextSize, mSelectedItemTextSize));
        // A fixed sample text skips measuring every item.
        if (mItemMaximumWidthText != null) {
            return mPaint.measureText(mItemMaximumWidthText);
        }
        float width = 0;
        for (T item : mDataList) {
            width = Math.max(width, mPaint.measureText(itemText(item)));
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an indicator, its width is added twice, once on each side, so the items stay
        // centred while the indicator sits to their right.
        float width = itemWidth() + 2 * mItemWidthSpace;
        if (mIndicatorText != null) {
            mPaint.setTextSize(mTextSize);
            width += 2 * mPaint.measureText(mIndicatorText);
        }
        // The height is the visible row count times the row height. With a half count of 2 that is
        // 5 rows, so 90 px rows give 450 px. resolveSize lets an exact size from the parent win.
        setMeasuredDimension(resolveSize(Math.round(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((2 * mHalfVisibleItemCount + 1) * getItemHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the scroller, which always returns true, so this view keeps the
        // whole gesture.
        return mScroller.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float middle = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (mShowCurtain) {
            mPaint.setColor(mCurtainColor);
            // The curtain is one row tall and centred on the middle line.
            canvas.drawRect(0, middle - itemHeight / 2f, getWidth(), middle + itemHeight / 2f, mPaint);
        }
        if (mShowCurtainBorder) {
            mPaint.setColor(mCurtainBorderColor);
            canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, mPaint);
            canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, mPaint);
        }
        // The row nearest the middle, before a cyclic wheel wraps it.
        int selectedRow = mScroller.getRow();
        // One extra row is drawn beyond each visible half so that rows sliding in at the edges
        // appear. With a half count of 2, the rows run from selectedRow - 3 to selectedRow + 3,
        // which is seven rows.
        for (int row = selectedRow - mHalfVisibleItemCount - 1; row <= selectedRow + mHalfVisibleItemCount + 1; row++) {
            int index = mScroller.indexOf(row);
            if (index < 0) {
                // Rows past either end of a non-cyclic list are left blank.
                continue;
            }
            // Row i is centred when the offset is i * itemHeight. Example: with 90 px rows and an
            // offset of 135, row 1 is drawn at middle - 45.
            float y = middle + row * itemHeight - mScroller.getOffset();
            boolean selected = row == selectedRow;
            mPaint.setTextSize(selected && mZoomInSelectedItem ? mSelectedItemTextSize : mTextSize);
            // setColor also resets the alpha, so the fade left by the previous row does not carry
            // over.
            mPaint.setColor(selected ? mSelectedItemTextColor : mTextColor);
            if (mTextGradual && !selected) {
                float distance = Math.abs(y - middle) / itemHeight;
                // The distance is measured in rows. With a half count of 2 the alpha is 255 * (1 -
                // d / 3), so d = 1 gives 170, d = 2 gives 85 and d = 3 gives 0.
                mPaint.setAlpha(Math.max(0, Math.round(255 * (1 - distance / (mHalfVisibleItemCount + 1)))));
            }
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent centres the glyphs
            // vertically on y.
            canvas.drawText(itemText(mDataList.get(index)), centerX, y - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
        if (mIndicatorText != null) {
            // The indicator starts at the right edge of the widest item, measured around the
            // centre.
            float x = centerX + itemWidth() / 2;
            mPaint.setTextSize(mTextSize);
            mPaint.setColor(mIndicatorTextColor);
            mPaint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            canvas.drawText(mIndicatorText, x, middle - (metrics.ascent + metrics.descent) / 2, mPaint);
            // The centre alignment is restored because item rows are drawn centred with the same
            // shared paint.
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    public interface OnWheelChangeListener<T> {
        /**
         * Called only from onSettled, which runs after a user's scroll comes to rest, not after
         * setCurrentPosition.
         */
        void onWheelSelected(T item, int position);
    }
}
