package com.dorrobex.uidatepickertool.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dorrobex.uidatepickertool.Utils.DateUtil;
import com.dorrobex.uidatepickertool.listener.OnItemSelectedListener;
import com.dorrobex.uidatepickertool.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：日期选择器
 */
public class DayPicker extends WheelView {

    /**
     * Wheel index 0 shows startDay, and each later row one day more, up to days rows after it.
     */
    private Date startDay = new Date();
    private int days = 29;
    private List<Date> dayList = new ArrayList<>();
    private String mIndicatorText = "";
    private OnDaySelectedListener mOnDaySelectedListener;

    public DayPicker(Context context) {
        this(context, null);
    }

    public DayPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPicker(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        updateDay();
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                onDaySelected();
            }
        });
    }

    /**
     * Lists start's day and the given number of days after it. The selected day stays where it is
     * still listed, else it is pinned to the nearer end; the listener hears it even when it did
     * not change.
     */
    public void setMonth(Date start, int days) {
        Date day_selected = getSelectedDay();
        this.startDay = start;
        this.days = days;
        updateDay();
        setSelectedDay(day_selected, false);
        onDaySelected();
    }

    /**
     * 功能描述：更新日期，如 "12月18日 周五"
     */
    private void updateDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDay);
        dayList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= days; i++) {
            dayList.add(calendar.getTime());
            list.add(DateUtil.dateToString(calendar.getTime(), "M月d日") + " 周"
                    + DateUtil.oneIntToUpCase(calendar.get(Calendar.DAY_OF_WEEK)) + mIndicatorText);
            calendar.add(Calendar.DATE, 1);
        }
        setAdapter(list);
    }

    private void onDaySelected() {
        if (mOnDaySelectedListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getSelectedDay());
            mOnDaySelectedListener.onDaySelected(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * 功能描述：获取当前被选择的日期
     * @return 日期
     */
    public Date getSelectedDay() {
        return dayList.get(getCurrentItem());
    }

    /**
     *功能描述：选择指定日期item；不在列表中的日期选中较近的一端
     * @param day 日期
     * @param smoothScroll 未使用
     */
    public void setSelectedDay(Date day, boolean smoothScroll) {
        String text = DateUtil.dateToString(day);
        int position = day.before(startDay) ? 0 : dayList.size() - 1;
        for (int i = 0; i < dayList.size(); i++) {
            if (DateUtil.dateToString(dayList.get(i)).equals(text)) {
                position = i;
            }
        }
        setCurrentItem(position);
    }

    public void setOnDaySelectedListener(OnDaySelectedListener onDaySelectedListener) {
        this.mOnDaySelectedListener = onDaySelectedListener;
    }

    /**
     *功能描述：日期指示器文本
     * @param indicatorText 指示器文本
     */
    public void setIndicatorText(String indicatorText) {
        // Like HourPicker, items take the new text when updateDay rebuilds them through setMonth.
        this.mIndicatorText = indicatorText;
        postInvalidate();
    }

    /**
     * 实现这个接口，在变更的时候进行监听
     */
    public interface OnDaySelectedListener {
        /**
         * @param month 1-12
         */
        void onDaySelected(int year, int month, int day);
    }

}
