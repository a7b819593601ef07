/*
 * Wheel of month numbers from startMonth to endMonth, where position p shows month p + startMonth
 * and each value is drawn with at least two digits. The constructor lists 1-12 and selects the
 * current calendar month. setMonth narrows the range and clamps the selection. A user's scroll
 * that settles on a row hands that row's month to OnMonthSelectedListener.
 */
package com.dorrobex.uidatepickertool.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dorrobex.uidatepickertool.view.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：月份选择器
 */
public class MonthPicker extends WheelPicker<Integer> {

    /**
     * Months are 1-12; position 0 shows startMonth.
     */
    private int startMonth = 1;
    private int endMonth = 12;
    private OnMonthSelectedListener mOnMonthSelectedListener;

    public MonthPicker(Context context) {
        this(context, null);
    }

    public MonthPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthPicker(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The width is measured from this fixed text instead of from each item, and every item
        // fits in two digits.
        setItemMaximumWidthText("00");
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // Two minimum integer digits draw month 3 as "03".
        numberFormat.setMinimumIntegerDigits(2);
        setDataFormat(numberFormat);
        // The list must exist before the selection is set, because the selection is an offset from
        // startMonth.
        updateMonth();
        // Calendar.MONTH counts from 0, so 1 is added; with startMonth 1, June (5 + 1 = 6) lands
        // at position 5.
        setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH) + 1, false);
        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                if (mOnMonthSelectedListener != null) {
                    // item is the Integer from the list, so it is the month itself, not its
                    // position.
                    mOnMonthSelectedListener.onMonthSelected(item);
                }
            }
        });
    }

    /**
     * Values of 0 or less give the full 1-12 range on that side. Keeps the selected month if it
     * fits, else pins it to the nearer bound, and tells the listener even when it did not change.
     */
    public void setMonth(int start, int end) {
        // Read before startMonth changes, since the month is derived from it. Example: in range
        // 1-12 at position 7 this is 8; setMonth(3, 6) clamps it to 6, which is position 3.
        int month_selected = getSelectedMonth();
        startMonth = start > 0 ? start : 1;
        endMonth = end > 0 ? end : 12;
        updateMonth();
        if (month_selected < startMonth) {
            month_selected = startMonth;
        }
        if (month_selected > endMonth) {
            month_selected = endMonth;
        }
        // setDataList has already clamped the position to the new list; this moves it to the month
        // kept above.
        setSelectedMonth(month_selected, false);
        if (mOnMonthSelectedListener != null) {
            mOnMonthSelectedListener.onMonthSelected(month_selected);
        }
    }

    /**
     * 功能描述：更新月份
     */
    private void updateMonth() {
        List<Integer> list = new ArrayList<>();
        // Both ends are included, so 3..6 gives four items.
        for (int i = startMonth; i <= endMonth; i++) {
            list.add(i);
        }
        setDataList(list);
    }

    public int getSelectedMonth() {
        // Example: with startMonth 3, position 2 is month 5.
        return getCurrentPosition() + startMonth;
    }

    public void setSelectedMonth(int month, boolean smootScroll) {
        setCurrentPosition(month - startMonth, smootScroll);
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener onMonthSelectedListener) {
        this.mOnMonthSelectedListener = onMonthSelectedListener;
    }

    /**
     * 实现这个接口，在变更的时候进行监听
     */
    public interface OnMonthSelectedListener {
        void onMonthSelected(int month);
    }

}
