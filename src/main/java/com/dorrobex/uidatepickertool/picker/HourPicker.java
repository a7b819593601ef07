/*
 * Shows the hours from startHour to endHour as two-digit labels in a WheelView, and converts
 * between wheel positions and hours by adding or subtracting startHour. The constructor builds the
 * list, selects the device's current hour and registers an item listener that passes startHour
 * plus the position to the optional OnHourSelectedListener. setHour narrows the range, rebuilds
 * the labels, clamps the previous selection into the new range and reports it. Reading or writing
 * a selection is only correct while startHour matches the list last passed to setAdapter.
 */
package com.dorrobex.uidatepickertool.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;

import com.dorrobex.uidatepickertool.listener.OnItemSelectedListener;
import com.dorrobex.uidatepickertool.wheelview.WheelView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：小时选择器
 */
public class HourPicker extends WheelView {

    private int startHour = 0;
    private int endHour = 23;
    private String mIndicatorText = "";
    /**
     * Pads each label to at least two digits, so 5 becomes "05".
     */
    private NumberFormat numberFormat = NumberFormat.getNumberInstance();
    private OnHourSelectedListener mOnHourSelectedListener;

    public HourPicker(Context context) {
        this(context, null);
    }

    public HourPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourPicker(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        /**
         * 设置显示格式
         */
        numberFormat.setMinimumIntegerDigits(2);
        updateHour();
        // Uses the 24-hour field, so at 14:30 the wheel index is 14 minus startHour, which is 14
        // while the range is 0–23.
        setSelectedHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), false);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (mOnHourSelectedListener != null) {
                    mOnHourSelectedListener.onHourSelected(startHour + position);
                }
            }
        });
    }

    public void setHour(int start, int end) {
        // Read before startHour changes, because getSelectedHour adds the current startHour; index
        // 3 with start 8 gives 11.
        int hour_selected = getSelectedHour();

        // A start of 0 or less and a negative end fall back to the full 0–23 range.
        if (start > 0) {
            startHour = start;
        } else {
            startHour = 0;
        }
        if (end >= 0) {
            endHour = end;
        } else {
            endHour = 23;
        }
        updateHour();
        Log.i("PickerLog","hour sethour_selected=1="+hour_selected);

        // Clamp into the new range: with 8–18, an old hour of 22 becomes 18 (index 10) and 5
        // becomes 8 (index 0).
        if (hour_selected < startHour) {
           hour_selected = startHour;
        }
        if (hour_selected > endHour) {
            hour_selected = endHour;
        }
        Log.i("PickerLog","hour sethour_selected=2="+hour_selected);

        setSelectedHour(hour_selected, false);
        // Called directly with the clamped hour, separately from the position-based callback
        // registered in the constructor.
        if (mOnHourSelectedListener != null) {
            mOnHourSelectedListener.onHourSelected(hour_selected);
        }
    }

    /**
     * 功能描述：更新小时
     */
    private void updateHour() {
        List<String> list = new ArrayList<>();
        // Bounds are inclusive: 8–18 yields 11 labels, and a start above the end yields an empty
        // list.
        for (int i = startHour; i <= endHour; i++) {
            list.add(numberFormat.format(i) + mIndicatorText);
        }
        setAdapter(list);
    }

    /**
     * 功能描述：获取当前被选择的小时
     * @return 小时
     */
    public int getSelectedHour() {
        return getCurrentItem() + startHour;
    }

    /**
     * 选择指定小时Item
     * @param hour 小时
     */
    public void setSelectedHour(int hour) {
        setSelectedHour(hour, true);
    }

    /**
     *功能描述：选择指定小时item
     * @param hour 小时
     * @param smootScroll 未使用
     */
    public void setSelectedHour(int hour, boolean smootScroll) {
        setCurrentItem(hour - startHour);
    }

    /**
     * 监听小时改变监听器
     * @param onHourSelectedListener 监听器
     */
    public void setOnHourSelectedListener(OnHourSelectedListener onHourSelectedListener) {
        this.mOnHourSelectedListener = onHourSelectedListener;
    }

    /**
     *功能描述：小时指示器文本
     * @param indicatorText 指示器文本
     */
    public void setIndicatorText(String indicatorText) {
        // The suffix is appended only inside updateHour, so it appears in labels built by a later
        // setHour call.
        this.mIndicatorText = indicatorText;
        postInvalidate();
    }

    /**
     * 实现这个接口，在变更的时候进行监听
     */
    public interface OnHourSelectedListener {
        /**
         * 功能描述：选择小时监听器
         * @param hour 小时
         */
        void onHourSelected(int hour);
    }

}
