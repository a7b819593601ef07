/*
 * Wheel of year numbers from startYear to endYear, where position p shows year p + startYear. The
 * constructor lists the default range and selects the current calendar year. setStartAndEndYear,
 * and the two single-bound setters that call it, rebuild the list and clamp the selection. A
 * user's scroll that settles on a row hands that row's year to OnYearSelectedListener.
 */
package com.dorrobex.uidatepickertool.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dorrobex.uidatepickertool.view.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：年份选择器
 */
public class YearPicker extends WheelPicker<Integer> {

    /**
     * Position 0 shows startYear, so positions and years differ by startYear.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    private OnYearSelectedListener mOnYearSelectedListener;

    public YearPicker(Context context) {
        this(context, null);
    }

    public YearPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearPicker(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The width comes from this four-digit text instead of from measuring all 201 default
        // items.
        setItemMaximumWidthText("0000");
        // The list must exist before the selection is set, because the selection is an offset from
        // startYear.
        updateYear();
        setSelectedYear(Calendar.getInstance().get(Calendar.YEAR), false);
        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                if (mOnYearSelectedListener != null) {
                    // item is the Integer from the list, so it is the year, not its position.
                    mOnYearSelectedListener.onYearSelected(item);
                }
            }
        });
    }

    /**
     * Keeps the selected year if it fits, else pins it to the nearer bound, and tells the listener
     * even when it did not change.
     */
    public void setStartAndEndYear(int start, int end) {
        // Read before startYear changes, since the year is derived from it.
        int year_selected = getSelectedYear();
        startYear = start;
        endYear = end;
        updateYear();
        if (year_selected < startYear) {
            year_selected = startYear;
        }
        if (year_selected > endYear) {
            year_selected = endYear;
        }
        // setDataList has already clamped the position to the new list; this moves it to the year
        // kept above.
        setSelectedYear(year_selected, false);
        if (mOnYearSelectedListener != null) {
            mOnYearSelectedListener.onYearSelected(year_selected);
        }
    }

    public void setStartYear(int start) {
        // The end bound stays as it is; only the start changes.
        setStartAndEndYear(start, endYear);
    }

    public void setEndYear(int end) {
        // The start bound stays as it is; only the end changes.
        setStartAndEndYear(startYear, end);
    }

    /**
     * 功能描述：更新年份
     */
    private void updateYear() {
        List<Integer> list = new ArrayList<>();
        // Both ends are included, so the defaults give 201 items.
        for (int i = startYear; i <= endYear; i++) {
            list.add(i);
        }
        setDataList(list);
    }

    public int getSelectedYear() {
        // Example: with startYear 1900, position 5 is 1905.
        return getCurrentPosition() + startYear;
    }

    public void setSelectedYear(int year, boolean smootScroll) {
        // The reverse of getSelectedYear: the year minus startYear gives the position.
        setCurrentPosition(year - startYear, smootScroll);
    }

    public void setOnYearSelectedListener(OnYearSelectedListener onYearSelectedListener) {
        this.mOnYearSelectedListener = onYearSelectedListener;
    }

    /**
     * 实现这个接口，在变更的时候进行监听
     */
    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

}
