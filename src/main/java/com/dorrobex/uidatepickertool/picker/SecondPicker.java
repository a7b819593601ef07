/*
 * Lets the user pick seconds from startSecond to endSecond in a WheelPicker of Integer items,
 * formatted to two digits by the NumberFormat handed to it. The constructor builds the list,
 * selects the device's current second and registers a wheel listener that passes the selected
 * Integer straight to the optional OnSecondSelectedListener. setSecond narrows the range, rebuilds
 * the list, clamps the previous selection into it and reports it. Positions convert to seconds by
 * adding startSecond, so they stay correct only while startSecond matches the list last passed to
 * setDataList.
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
 * 功能描述：秒选择器
 */
public class SecondPicker extends WheelPicker<Integer> {

    private int startSecond = 0;
    private int endSecond = 59;
    private OnSecondSelectedListener mOnSecendListener;

    public SecondPicker(Context context) {
        this(context, null);
    }

    public SecondPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondPicker(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemMaximumWidthText("00");
        /**
         * 设置显示格式
         */
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumIntegerDigits(2);
        // The format goes to WheelPicker, which is given raw Integer values in updateSecend rather
        // than preformatted strings.
        setDataFormat(numberFormat);
        updateSecend();
        setSelectedSecend(Calendar.getInstance().get(Calendar.SECOND), false);
        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                if (mOnSecendListener != null) {
                    // Forwards the item value itself, so no startSecond offset is added here.
                    mOnSecendListener.onSecendSelected(item);
                }
            }
        });
    }

    public void setSecond(int start, int end) {
        // Read before startSecond changes, because getSelectedSecend adds the current startSecond.
        int second_selected = getSelectedSecend();

        // A start of 0 or less becomes 0 and an end of 0 or less becomes 59, so setSecond(0, 0)
        // restores the range 0–59.
        if (start > 0) {
            startSecond = start;
        } else {
            startSecond = 0;
        }
        if (end > 0) {
            endSecond = end;
        } else {
            endSecond = 59;
        }
        updateSecend();

        // Clamp: with 10–50, an old second of 55 becomes 50 (position 40) and 3 becomes 10
        // (position 0).
        if (second_selected < startSecond) {
            second_selected = startSecond;
        }
        if (second_selected > endSecond) {
            second_selected = endSecond;
        }

        setSelectedSecend(second_selected, false);
        if (mOnSecendListener != null) {
            mOnSecendListener.onSecendSelected(second_selected);
        }
    }

    /**
     * 功能描述：更新秒
     */
    private void updateSecend() {
        List<Integer> list = new ArrayList<>();
        // Bounds are inclusive: 10–50 gives 41 items.
        for (int i = startSecond; i <= endSecond; i++) {
            list.add(i);
        }
        setDataList(list);
    }

    /**
     * 功能描述：获取当前被选择的秒
     * @return 秒
     */
    public int getSelectedSecend() {
        return getCurrentPosition() + startSecond;
    }

    /**
     * 选择指定秒Item
     * @param second 秒
     */
    public void setSelectedSecend(int second) {
        setSelectedSecend(second, true);
    }

    /**
     *功能描述：选择指定秒item
     * @param second 秒
     * @param smootScroll 是否平滑滚动到指定item
     */
    public void setSelectedSecend(int second, boolean smootScroll) {
        // Converts the second to a list index: with the range 10–50, second 25 becomes position
        // 15.
        setCurrentPosition(second - startSecond, smootScroll);
    }

    /**
     * 监听秒改变监听器
     * @param secendSelectedListener 监听器
     */
    public void setOnSecendSelectedListener(OnSecondSelectedListener secendSelectedListener) {
        this.mOnSecendListener = secendSelectedListener;
    }

    /**
     * 实现这个接口，在变更的时候进行监听
     */
    public interface OnSecondSelectedListener {

        /**
         * 功能描述：选择秒监听器
         * @param second 秒
         */
        void onSecendSelected(int second);
    }

}
