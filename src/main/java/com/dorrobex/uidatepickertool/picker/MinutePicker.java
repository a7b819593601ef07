/*
 * Shows the minutes from startMinute to endtMinute as two-digit labels in a WheelView, and
 * converts between wheel positions and minutes by adding or subtracting startMinute. The
 * constructor builds the list, selects the device's current minute and registers an item listener
 * that passes startMinute plus the position to the optional OnMinuteSelectedListener. setMinute
 * narrows the range, rebuilds the labels, clamps the previous selection into it and reports it.
 * Selection reads and writes rely on startMinute matching the list last given to setAdapter.
 */
package com.dorrobex.uidatepickertool.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dorrobex.uidatepickertool.listener.OnItemSelectedListener;
import com.dorrobex.uidatepickertool.wheelview.WheelView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：分钟选择器
 */
public class MinutePicker extends WheelView {

    private int startMinute = 0;
    private int endtMinute = 59;
    private String mIndicatorText = "";
    /**
     * Pads each label to at least two digits, so 7 becomes "07".
     */
    private NumberFormat numberFormat = NumberFormat.getNumberInstance();
    private OnMinuteSelectedListener mOnMinuteSelectedListener;

    public MinutePicker(Context context) {
        this(context, null);
    }

    public MinutePicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinutePicker(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        /**
         * 设置显示格式
         */
        numberFormat.setMinimumIntegerDigits(2);
        updateMinute();
        // At 09:42 this selects index 42 minus startMinute, which is 42 while the range is 0–59.
        setSelectedMinute(Calendar.getInstance().get(Calendar.MINUTE), false);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (mOnMinuteSelectedListener != null) {
                    mOnMinuteSelectedListener.onMinuteSelected(startMinute + position);
                }
            }
        });
    }

    public void setMinute(int start, int end) {
        // Captured before startMinute changes, because getSelectedMinute adds the current
        // startMinute; index 4 with start 15 gives 19.
        int minute_selected = getSelectedMinute();

        // A start of 0 or less and a negative end fall back to the full 0–59 range.
        if (start > 0) {
            startMinute = start;
        } else {
            startMinute = 0;
        }
        if (end >= 0) {
            endtMinute = end;
        } else {
            endtMinute = 59;
        }
        updateMinute();

        // Clamp into the new range: with 15–45, an old minute of 50 becomes 45 (index 30) and 10
        // becomes 15 (index 0).
        if (minute_selected < startMinute) {
            minute_selected = startMinute;
        }
        if (minute_selected > endtMinute) {
            minute_selected = endtMinute;
        }

        setSelectedMinute(minute_selected, false);
        // Reported directly with the clamped minute, apart from the position-based callback set up
        // in the constructor.
        if (mOnMinuteSelectedListener != null) {
            mOnMinuteSelectedListener.onMinuteSelected(minute_selected);
        }
    }

    /**
     * 功能描述：更新分钟
     */
    private void updateMinute() {
        List<String> list = new ArrayList<>();
        // Bounds are inclusive: 15–45 gives 31 labels, and a start above the end gives an empty
        // list.
        for (int i = startMinute; i <= endtMinute; i++) {
            list.add(numberFormat.format(i) + mIndicatorText);
        }
        setAdapter(list);
    }

    /**
     * 功能描述：获取当前被选择的分钟
     * @return 分钟
     */
    public int getSelectedMinute() {
        return getCurrentItem() + startMinute;
    }

    /**
     * 选择指定分钟Item
     * @param minute 分钟
     */
    public void setSelectedMinute(int minute) {
        setSelectedMinute(minute, true);
    }

    /**
     *功能描述：选择指定分钟item
     * @param minute 分钟
     * @param smootScroll 未使用
     */
    public void setSelectedMinute(int minute, boolean smootScroll) {
        setCurrentItem(minute - startMinute);
    }

    /**
     * 监听分钟改变监听器
     * @param onMinuteSelectedListener 监听器
     */
    public void setOnMinuteSelectedListener(OnMinuteSelectedListener onMinuteSelectedListener) {
        this.mOnMinuteSelectedListener = onMinuteSelectedListener;
    }

    /**
     *功能描述：分钟指示器文本
     * @param indicatorText 指示器文本
     */
    public void setIndicatorText(String indicatorText) {
        // The suffix is only added inside updateMinute, so labels built by a later setMinute call
        // carry it.
        this.mIndicatorText = indicatorText;
        postInvalidate();
    }

    /**
     * 实现这个接口，在变更的时候进行监听
     */
    public interface OnMinuteSelectedListener {
        /**
         * 功能描述：选择分钟监听器
         * @param minute 分钟
         */
        void onMinuteSelected(int minute);
    }

}
