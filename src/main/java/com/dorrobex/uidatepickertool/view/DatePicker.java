/*
 * A vertical LinearLayout that lines up date and time wheels side by side and reports the combined
 * selection through OnDateSelectedListener. setTypeView must run first: it creates the day, hour
 * and minute wheels, registers this object as each wheel's selection listener, and styles them
 * through pickerInit. When a wheel's selection changes, its callback narrows the range of the next
 * finer wheel against the shared minDate and maxDate bounds (year to month, day to hour, hour to
 * minute, minute to second), then calls onDateSelected, which reads the wheels' current values.
 * The public setters pass one style value to whichever wheels exist, using the setter each wheel
 * type offers.
 */
package com.dorrobex.uidatepickertool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.uidatepickertool.Utils.ViewUtil;
import com.dorrobex.uidatepickertool.picker.DayPicker;
import com.dorrobex.uidatepickertool.picker.HourPicker;
import com.dorrobex.uidatepickertool.picker.MinutePicker;
import com.dorrobex.uidatepickertool.picker.MonthPicker;
import com.dorrobex.uidatepickertool.picker.SecondPicker;
import com.dorrobex.uidatepickertool.picker.YearPicker;
import com.dorrobex.uidatepickertool.wheelview.WheelView;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzkit.UZUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implementing all six selection interfaces lets every wheel call back into this one object, which
 * is how a change on one wheel can re-range the next finer wheel.
 */
public class DatePicker extends LinearLayout implements YearPicker.OnYearSelectedListener, MonthPicker.OnMonthSelectedListener, DayPicker.OnDaySelectedListener, HourPicker.OnHourSelectedListener, MinutePicker.OnMinuteSelectedListener, SecondPicker.OnSecondSelectedListener {
    /**
     * Each wheel reference stays null until its add method creates it, so the methods that check
     * for null can run before setTypeView and simply skip absent wheels.
     */
    private YearPicker mYearPicker;
    private MonthPicker mMonthPicker;
    private DayPicker mDayPicker;
    private HourPicker mHourPicker;
    private MinutePicker mMinutePicker;
    private SecondPicker mSecondPicker;
    private OnDateSelectedListener mOnDateSelectedListener;
    private String[] type = new String[]{"year", "yearAndMonth", "date", "dateHour", "dateHourMinute", "dateHourMinuteSecond", "monthAndDay", "monthDayAndHour", "monthDayHourAndMinute", "monthDayHourMinuteSecond", "time", "timeAndSecond", "minuteAndSecond"};


    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * None of the constructors builds child views; the wheels exist only after setTypeView has
     * been called.
     */
    @SuppressLint("NewApi")
    public DatePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the layout once and must come before any method that uses the day, hour or minute
     * wheel without a null check, such as setMinAndMax, setItemHeight or setCyclic.
     */
    public void setTypeView() {
        setOrientation(VERTICAL);
        LinearLayout linearLayoutTitle = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutTitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutTitle.setOrientation(HORIZONTAL);

        // Horizontal row that holds the wheel columns; it fills this view in both directions when
        // added below.
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(HORIZONTAL);
        // With weights 5 and 3 on zero-width columns, the row's width splits 5:3:3, so the day
        // column gets 5/11 and the hour and minute columns 3/11 each.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams params2 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params2.weight = 3;
        params.weight = 5;
        // The order of these add calls sets the columns from left to right: day, then hour, then
        // minute.
        addDay(linearLayout, params);
        addHour(linearLayout, params2);
        addMinute(linearLayout, params2);
        List<String> titleList = new ArrayList<>();

        String year = getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_year"));
        String month = getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_month"));
        String day = getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_day"));
        String hour = getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_hour"));
        String minute = getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_minute"));
        String second = getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_second"));
        titleList.add(year);
        titleList.add(month);
        titleList.add(day);
        titleList.add(hour);
        titleList.add(minute);
        titleList.add(second);
        for (String title : titleList) {
            TextView text = new TextView(getContext());
            LinearLayout.LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            textParams.weight = 1;
            text.setGravity(Gravity.CENTER);
            text.setText(title);
            text.setTextSize(20);
            linearLayoutTitle.addView(text, textParams);
        }
        // pickerInit runs only after the wheels exist, because it styles and labels whichever
        // picker fields are non-null at that moment.
        addView(linearLayout, linearParam);
        pickerInit();
    }

    /**
     * Each add method follows the same order: create the wheel, place it in the given row with the
     * given weight, then register this object as its listener.
     */
    private void addSecond(LinearLayout linearLayout, LinearLayout.LayoutParams params) {
        mSecondPicker = new SecondPicker(getContext());
        linearLayout.addView(mSecondPicker, params);
        mSecondPicker.setOnSecendSelectedListener(this);
    }

    private void addMinute(LinearLayout linearLayout, LinearLayout.LayoutParams params) {
        mMinutePicker = new MinutePicker(getContext());
        linearLayout.addView(mMinutePicker, params);
        mMinutePicker.setOnMinuteSelectedListener(this);
    }

    private void addHour(LinearLayout linearLayout, LinearLayout.LayoutParams params) {
        mHourPicker = new HourPicker(getContext());
        linearLayout.addView(mHourPicker, params);
        mHourPicker.setOnHourSelectedListener(this);
    }

    private void addDay(LinearLayout linearLayout, LinearLayout.LayoutParams params) {
        mDayPicker = new DayPicker(getContext());
        linearLayout.addView(mDayPicker, params);
        mDayPicker.setOnDaySelectedListener(this);
    }

    private void addMonth(LinearLayout linearLayout, LinearLayout.LayoutParams params1) {
        mMonthPicker = new MonthPicker(getContext());
        linearLayout.addView(mMonthPicker, params1);
        mMonthPicker.setOnMonthSelectedListener(this);
    }

    private void addYear(LinearLayout linearLayout, LinearLayout.LayoutParams params) {
        mYearPicker = new YearPicker(getContext());
        linearLayout.addView(mYearPicker, params);
        mYearPicker.setOnYearSelectedListener(this);
    }

    /**
     * initAttrs ignores null references, so absent wheels get no style. The unit strings come from
     * the same resource keys as in setTypeView and carry a leading space, for example " " plus the
     * hour unit.
     */
    private void pickerInit() {
        initAttrs(mYearPicker);
        initAttrs(mMonthPicker);
        initAttrs(mDayPicker);
        initAttrs(mHourPicker);
        initAttrs(mMinutePicker);
        initAttrs(mSecondPicker);
        if (mYearPicker != null) {
            mYearPicker.setIndicatorText(" " + getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_year")));
        }
        if (mMonthPicker != null) {
            mMonthPicker.setIndicatorText(" " + getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_month")));
        }
        if (mDayPicker != null) {
        }
        if (mHourPicker != null) {
            mHourPicker.setIndicatorText(" " + getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_hour")));
        }
        if (mMinutePicker != null) {
            mMinutePicker.setIndicatorText(" " + getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_minute")));
        }
        if (mSecondPicker != null) {
            mSecondPicker.setIndicatorText(" " + getResources().getString(UZResourcesIDFinder.getResStringID("datapicker_second")));
        }
    }

    /**
     * The default style is picked by runtime type: a BaseWheel gets the curtain styling, a
     * WheelView gets line colour and row-height styling, and anything else, null included, is left
     * unchanged. Each branch ends by setting a white background.
     */
    private void initAttrs(View picker) {
        if (picker != null && picker instanceof BaseWheel) {
            ((BaseWheel) picker).setTextSize(ViewUtil.sp2px(getContext(), 9));
            ((BaseWheel) picker).setTextColor(Color.BLACK);
            ((BaseWheel) picker).setTextGradual(true);
            ((BaseWheel) picker).setCyclic(false);
            ((BaseWheel) picker).setHalfVisibleItemCount(2);
            ((BaseWheel) picker).setSelectedItemTextColor(Color.parseColor("#33aaff"));
            ((BaseWheel) picker).setSelectedItemTextSize(UZUtility.dipToPix(14));
            ((BaseWheel) picker).setItemHeightSpace(UZUtility.dipToPix(3));
            ((BaseWheel) picker).setZoomInSelectedItem(false);
            ((BaseWheel) picker).setShowCurtain(true);
            ((BaseWheel) picker).setCurtainColor(Color.WHITE);
            ((BaseWheel) picker).setShowCurtainBorder(true);
            ((BaseWheel) picker).setCurtainBorderColor(Color.parseColor("#cccccc"));
            picker.setBackgroundColor(UZUtility.parseCssColor("#ffffff"));
            return;
        } else if (picker != null && picker instanceof WheelView) {
            ((WheelView) picker).setTextSize(UZUtility.dipToPix(14));
            ((WheelView) picker).setNormalColor(UZUtility.parseCssColor("#000000"));
            ((WheelView) picker).setCyclic(false);
            ((WheelView) picker).setItemVisible(9);
            ((WheelView) picker).setItemHeight(UZUtility.dipToPix(40));
            ((WheelView) picker).setSelectedColor(UZUtility.parseCssColor("#000079"));
            ((WheelView) picker).setTextSize(ViewUtil.sp2px(getContext(), 14));
            ((WheelView) picker).setLineColor(Color.parseColor("#cccccc"));
            picker.setBackgroundColor(UZUtility.parseCssColor("#ffffff"));
            return;
        }

    }

    /**
     * Builds the callback values from the day wheel's Date. Calendar.MONTH is zero-based, so one
     * is added and March arrives as 3. Hour, minute and second come from their own wheels and are
     * -1 when that wheel does not exist.
     */
    private void onDateSelected() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDay());
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), getHour(), getMinute(), getSecond());
        }
    }

    @Override
    public void onMonthSelected(int month) {
    }

    /**
     * Shared selection bounds read by the selection callbacks; null means no bound on that side.
     * setMinDate, setMaxDate and setMinAndMax replace them, but the month, hour, minute and second
     * ranges change only on the next selection callback.
     */
    private Date minDate = null;
    private Date maxDate = null;

    /**
     * Here month arrives one-based, so it is compared with MONTH + 1. If the day equals minDate's
     * day, the hour wheel starts at minDate's hour: a minimum at 14:30 gives start = 14. On
     * maxDate's day, its hour becomes the end. Otherwise 0 is passed for the start and -1 for
     * the end, so a maximum at hour 0 still ends the wheel at 0.
     */
    @Override
    public void onDaySelected(int year, int month, int day) {
        // Only the hour wheel is re-ranged here; the day values arrive as arguments rather than
        // being read back from the day wheel.
        if (mHourPicker != null) {
            int start = 0;
            int end = -1;
            if (minDate != null) {
                Calendar mincalendar = Calendar.getInstance();
                mincalendar.setTime(minDate);
                if (year == mincalendar.get(Calendar.YEAR) && month == (mincalendar.get(Calendar.MONTH) + 1) && day == mincalendar.get(Calendar.DAY_OF_MONTH)) {
                    start = mincalendar.get(Calendar.HOUR_OF_DAY);
                }
            }
            if (maxDate != null) {
                Calendar maxcalendar = Calendar.getInstance();
                maxcalendar.setTime(maxDate);
                if (year == maxcalendar.get(Calendar.YEAR) && month == (maxcalendar.get(Calendar.MONTH) + 1) && day == maxcalendar.get(Calendar.DAY_OF_MONTH)) {
                    end = maxcalendar.get(Calendar.HOUR_OF_DAY);
                }
            }
            mHourPicker.setHour(start, end);
        }
        // Listeners are notified after the hour range is updated, on every day change, including
        // when no bound applies.
        onDateSelected();
    }

    /**
     * Re-ranges the month wheel for the new year, then notifies the listener.
     */
    @Override
    public void onYearSelected(int year) {
        //MonthPicker month change
        if (mMonthPicker != null) {
            // Both ends default to 0 when the year matches no bound. Months are passed one-based:
            // a minDate in March of the selected year gives start = 3, and a maxDate in October of
            // that year gives end = 10.
            int start = 0;
            int end = 0;
            if (minDate != null) {
                Calendar mincalendar = Calendar.getInstance();
                mincalendar.setTime(minDate);
                if (year == mincalendar.get(Calendar.YEAR)) {
                    start = mincalendar.get(Calendar.MONTH) + 1;
                }
            }
            if (maxDate != null) {
                Calendar maxcalendar = Calendar.getInstance();
                maxcalendar.setTime(maxDate);
                if (year == maxcalendar.get(Calendar.YEAR)) {
                    end = maxcalendar.get(Calendar.MONTH) + 1;
                }
            }
            mMonthPicker.setMonth(start, end);
        }
        onDateSelected();
    }

    /**
     * The minute range is narrowed only when the selected day and this hour both match a bound.
     * Both sides use raw Calendar.MONTH here, so the zero-based offset cancels out. Without a
     * selected day, the start stays 0 and the end -1 (no bound); -1 rather than 0, so that a
     * maximum at minute 0 still ends the wheel at 0.
     */
    @Override
    public void onHourSelected(int hour) {

        // Diagnostic logging only; it has no effect on the range computed below.
        Log.i("mallory", "hour select - " + hour);
        if (mMinutePicker != null) {
            int start = 0;
            int end = -1;
            // The day comes from the day wheel rather than from a stored value, so this range
            // depends on the day wheel's current selection at the moment the hour changes.
            Date selectedDay = getDay();
            if (selectedDay != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectedDay);
                if (minDate != null) {
                    Calendar mincalendar = Calendar.getInstance();
                    mincalendar.setTime(minDate);
                    if (calendar.get(Calendar.YEAR) == mincalendar.get(Calendar.YEAR)
                            && calendar.get(Calendar.MONTH) == mincalendar.get(Calendar.MONTH)
                            && calendar.get(Calendar.DAY_OF_MONTH) == mincalendar.get(Calendar.DAY_OF_MONTH)
                            && hour == mincalendar.get(Calendar.HOUR_OF_DAY)) {
                        // Example: a minimum of 09:15 on the selected day, with hour 9 chosen,
                        // gives start = 15; any other hour keeps start = 0.
                        start = mincalendar.get(Calendar.MINUTE);
                    }

                    Log.i("mallory", "start minute - " + start);
                }
                if (maxDate != null) {
                    Calendar maxcalendar = Calendar.getInstance();
                    maxcalendar.setTime(maxDate);
                    if (calendar.get(Calendar.YEAR) == maxcalendar.get(Calendar.YEAR)
                            && calendar.get(Calendar.MONTH) == maxcalendar.get(Calendar.MONTH)
                            && calendar.get(Calendar.DAY_OF_MONTH) == maxcalendar.get(Calendar.DAY_OF_MONTH)
                            && hour == maxcalendar.get(Calendar.HOUR_OF_DAY)) {
                        end = maxcalendar.get(Calendar.MINUTE);
                    }
                }
            }
            mMinutePicker.setMinute(start, end);
        }
        onDateSelected();
    }

    /**
     * Stores both bounds and sets the year wheel's range from their years; the one Calendar is
     * reused, first set to min and then to max. The day wheel is dereferenced without a check, so
     * setTypeView must have run first.
     */
    public void setMinAndMax(Date min, Date max) {
        minDate = min;
        maxDate = max;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(min);
        if (mYearPicker != null) {
            int start = calendar.get(Calendar.YEAR);
            calendar.setTime(max);
            int end = calendar.get(Calendar.YEAR);
            mYearPicker.setStartAndEndYear(start, end);
        }
        mDayPicker.setMonth(minDate, 29);
    }

    /**
     * Only the year wheel's start changes here; minDate itself is applied to the finer wheels by
     * the next selection callback.
     */
    public void setMinDate(Date date) {
        minDate = date;
        if (mYearPicker != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mYearPicker.setStartYear(calendar.get(Calendar.YEAR));
        }

    }

    /**
     * Mirrors setMinDate for the upper bound: only the year wheel's end year is set immediately.
     */
    public void setMaxDate(Date date) {
        maxDate = date;
        if (mYearPicker != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mYearPicker.setEndYear(calendar.get(Calendar.YEAR));
        }

    }

    /**
     * Same as setDate without animation.
     */
    public void setNowDate(Date date) {
        setDate(date, false);
    }

    /**
     * Pushes one Date into every existing wheel from coarsest to finest. The month is converted to
     * one-based, the day wheel receives the whole Date, and the hour uses the 24-hour HOUR_OF_DAY
     * field, so 3 PM selects 15.
     */
    public void setDate(Date selectDate, boolean smoothScroll) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        if (mYearPicker != null) {
            mYearPicker.setSelectedYear(calendar.get(Calendar.YEAR), smoothScroll);
        }
        if (mMonthPicker != null) {
            mMonthPicker.setSelectedMonth(calendar.get(Calendar.MONTH) + 1, smoothScroll);
        }
        if (mDayPicker != null) {
            mDayPicker.setSelectedDay(selectDate, smoothScroll);
        }
        if (mHourPicker != null) {
            mHourPicker.setSelectedHour(calendar.get(Calendar.HOUR_OF_DAY), smoothScroll);
            Log.i("Mallory", "hour of day = " + calendar.get(Calendar.HOUR_OF_DAY));
            Log.i("Mallory", "hour = " + calendar.get(Calendar.HOUR));
        }
        if (mMinutePicker != null) {
            mMinutePicker.setSelectedMinute(calendar.get(Calendar.MINUTE), smoothScroll);
        }
        if (mSecondPicker != null) {
            mSecondPicker.setSelectedSecend(calendar.get(Calendar.SECOND), smoothScroll);
        }

    }

    /**
     * getDateInstance uses the default locale's date-only style, so the hour, minute and second
     * wheels do not show up in this string.
     */
    public String getDate() {
        DateFormat dateInstance = SimpleDateFormat.getDateInstance();
        return getDate(dateInstance);
    }

    /**
     * Formats the day wheel's Date, so it shows whatever time fields that Date holds.
     */
    public String getDate(@NonNull DateFormat format) {
        return format.format(getDay());
    }

    /**
     * Returns -1 when the wheel is absent; the same rule holds for the month, hour, minute and
     * second getters.
     */
    public int getYear() {
        if (mYearPicker != null) {
            return mYearPicker.getSelectedYear();
        }
        return -1;
    }

    public int getMonth() {
        if (mMonthPicker != null) {
            return mMonthPicker.getSelectedMonth();
        }
        return -1;
    }

    /**
     * Returns null rather than -1 when there is no day wheel, because the day is a Date and not an
     * int.
     */
    public Date getDay() {
        if (mDayPicker != null) {
            return mDayPicker.getSelectedDay();
        }
        return null;
    }

    public int getHour() {
        if (mHourPicker != null) {
            return mHourPicker.getSelectedHour();
        }
        return -1;
    }

    public int getMinute() {
        if (mMinutePicker != null) {
            return mMinutePicker.getSelectedMinute();
        }
        return -1;
    }

    public int getSecond() {
        if (mSecondPicker != null) {
            return mSecondPicker.getSelectedSecend();
        }
        return -1;
    }

    public YearPicker getYearPicker() {
        return mYearPicker;
    }

    public MonthPicker getMonthPicker() {
        return mMonthPicker;
    }

    public DayPicker getDayPicker() {
        return mDayPicker;
    }

    /**
     * Day, hour and minute wheels take the plain text colour through setNormalColor; the other
     * picker types use setTextColor.
     */
    public void setTextColor(int textColor) {
        if (mYearPicker != null)
            mYearPicker.setTextColor(textColor);
        if (mMonthPicker != null)
            mMonthPicker.setTextColor(textColor);
        if (mDayPicker != null)
            mDayPicker.setNormalColor(textColor);
        if (mHourPicker != null)
            mHourPicker.setNormalColor(textColor);
        if (mMinutePicker != null)
            mMinutePicker.setNormalColor(textColor);
        if (mSecondPicker != null)
            mSecondPicker.setTextColor(textColor);
    }

    /**
     * Replaces the white background that initAttrs gave each existing picker.
     */
    public void setbg(int color) {
        if (mYearPicker != null)
            mYearPicker.setBackgroundColor(color);
        if (mMonthPicker != null)
            mMonthPicker.setBackgroundColor(color);
        if (mDayPicker != null)
            mDayPicker.setBackgroundColor(color);
        if (mHourPicker != null)
            mHourPicker.setBackgroundColor(color);
        if (mMinutePicker != null)
            mMinutePicker.setBackgroundColor(color);
        if (mSecondPicker != null)
            mSecondPicker.setBackgroundColor(color);
    }

    public void setTextSize(int textSize) {
        if (mYearPicker != null)
            mYearPicker.setTextSize(textSize);
        if (mMonthPicker != null)
            mMonthPicker.setTextSize(textSize);
        if (mDayPicker != null)
            mDayPicker.setTextSize(textSize);
        if (mHourPicker != null)
            mHourPicker.setTextSize(textSize);
        if (mMinutePicker != null)
            mMinutePicker.setTextSize(textSize);
        if (mSecondPicker != null)
            mSecondPicker.setTextSize(textSize);
    }

    /**
     * Day, hour and minute wheels receive this colour through setSelectedColor, the same setter
     * setIndicatorTextColor uses for the day and hour wheels.
     */
    public void setSelectedItemTextColor(int selectedItemTextColor) {
        if (mYearPicker != null)
            mYearPicker.setSelectedItemTextColor(selectedItemTextColor);
        if (mMonthPicker != null)
            mMonthPicker.setSelectedItemTextColor(selectedItemTextColor);
        if (mDayPicker != null)
            mDayPicker.setSelectedColor(selectedItemTextColor);
        if (mHourPicker != null)
            mHourPicker.setSelectedColor(selectedItemTextColor);
        if (mMinutePicker != null)
            mMinutePicker.setSelectedColor(selectedItemTextColor);
        if (mSecondPicker != null)
            mSecondPicker.setSelectedItemTextColor(selectedItemTextColor);
    }

    /**
     * For the day, hour and minute wheels this calls setTextSize, the same setter used by
     * setTextSize and setIndicatorTextSize.
     */
    public void setSelectedItemTextSize(int selectedItemTextSize) {
        if (mYearPicker != null)
            mYearPicker.setSelectedItemTextSize(selectedItemTextSize);
        if (mMonthPicker != null)
            mMonthPicker.setSelectedItemTextSize(selectedItemTextSize);
        if (mDayPicker != null)
            mDayPicker.setTextSize(selectedItemTextSize);
        if (mHourPicker != null)
            mHourPicker.setTextSize(selectedItemTextSize);
        if (mMinutePicker != null)
            mMinutePicker.setTextSize(selectedItemTextSize);
        if (mSecondPicker != null)
            mSecondPicker.setSelectedItemTextSize(selectedItemTextSize);
    }

    /**
     * The wheel-type pickers take a total row count, so a half count of 2 becomes 2 * 2 + 1 = 5
     * visible rows (the centre row plus two above and two below). Day and hour are dereferenced
     * without a check, so setTypeView must have run.
     */
    public void setHalfVisibleItemCount(int halfVisibleItemCount) {
        mDayPicker.setItemVisible(halfVisibleItemCount * 2 + 1);
        if (mMonthPicker != null)
            mMonthPicker.setHalfVisibleItemCount(halfVisibleItemCount);
        if (mYearPicker != null)
            mYearPicker.setHalfVisibleItemCount(halfVisibleItemCount);
        mHourPicker.setItemVisible(halfVisibleItemCount * 2 + 1);
    }

    public void setItemWidthSpace(int itemWidthSpace) {
        if (mMonthPicker != null)
            mMonthPicker.setItemWidthSpace(itemWidthSpace);
        if (mYearPicker != null)
            mYearPicker.setItemWidthSpace(itemWidthSpace);
    }

    public void setItemHeightSpace(int itemHeightSpace) {
        if (mMonthPicker != null)
            mMonthPicker.setItemHeightSpace(itemHeightSpace);
        if (mYearPicker != null)
            mYearPicker.setItemHeightSpace(itemHeightSpace);
    }

    /**
     * All three wheels are used without null checks, so this needs the layout built by
     * setTypeView.
     */
    public void setItemHeight(int itemHeight) {
        mDayPicker.setItemHeight(itemHeight);
        mHourPicker.setItemHeight(itemHeight);
        mMinutePicker.setItemHeight(itemHeight);
    }

    public void setZoomInSelectedItem(boolean zoomInSelectedItem) {
        if (mMonthPicker != null)
            mMonthPicker.setZoomInSelectedItem(zoomInSelectedItem);
        if (mYearPicker != null)
            mYearPicker.setZoomInSelectedItem(zoomInSelectedItem);
    }

    /**
     * Day and hour wheels are dereferenced directly and need setTypeView to have run; year and
     * month are set only if present.
     */
    public void setCyclic(boolean cyclic) {
        mDayPicker.setCyclic(cyclic);
        if (mMonthPicker != null)
            mMonthPicker.setCyclic(cyclic);
        if (mYearPicker != null)
            mYearPicker.setCyclic(cyclic);
        mHourPicker.setCyclic(cyclic);
    }

    public void setTextGradual(boolean textGradual) {
        if (mMonthPicker != null)
            mMonthPicker.setTextGradual(textGradual);
        if (mYearPicker != null)
            mYearPicker.setTextGradual(textGradual);
    }

    public void setShowCurtain(boolean showCurtain) {
        if (mMonthPicker != null)
            mMonthPicker.setShowCurtain(showCurtain);
        if (mYearPicker != null)
            mYearPicker.setShowCurtain(showCurtain);
    }

    public void setCurtainColor(int curtainColor) {
        if (mMonthPicker != null)
            mMonthPicker.setCurtainColor(curtainColor);
        if (mYearPicker != null)
            mYearPicker.setCurtainColor(curtainColor);
    }

    public void setShowCurtainBorder(boolean showCurtainBorder) {
        if (mMonthPicker != null)
            mMonthPicker.setShowCurtainBorder(showCurtainBorder);
        if (mYearPicker != null)
            mYearPicker.setShowCurtainBorder(showCurtainBorder);
    }

    /**
     * Day, hour and minute wheels receive this colour as their line colour through setLineColor;
     * the other picker types use setCurtainBorderColor.
     */
    public void setCurtainBorderColor(int curtainBorderColor) {
        if (mYearPicker != null)
            mYearPicker.setCurtainBorderColor(curtainBorderColor);
        if (mMonthPicker != null)
            mMonthPicker.setCurtainBorderColor(curtainBorderColor);
        if (mDayPicker != null)
            mDayPicker.setLineColor(curtainBorderColor);
        if (mHourPicker != null)
            mHourPicker.setLineColor(curtainBorderColor);
        if (mMinutePicker != null)
            mMinutePicker.setLineColor(curtainBorderColor);
        if (mSecondPicker != null)
            mSecondPicker.setCurtainBorderColor(curtainBorderColor);
    }

    /**
     * The day and hour wheels are used without null checks, so this needs setTypeView first. The
     * texts replace the space-prefixed units set in pickerInit.
     */
    public void setIndicatorText(String yearText, String monthText, String dayText, String hour) {
        if (mYearPicker != null)
            mYearPicker.setIndicatorText(yearText);
        if (mMonthPicker != null)
            mMonthPicker.setIndicatorText(monthText);
        mDayPicker.setIndicatorText(dayText);
        mHourPicker.setIndicatorText(hour);
    }

    /**
     * For the day and hour wheels the indicator colour goes through setSelectedColor, so it also
     * changes their selected item colour.
     */
    public void setIndicatorTextColor(int textColor) {
        if (mYearPicker != null)
            mYearPicker.setIndicatorTextColor(textColor);
        if (mMonthPicker != null)
            mMonthPicker.setIndicatorTextColor(textColor);
        mDayPicker.setSelectedColor(textColor);
        mHourPicker.setSelectedColor(textColor);
    }

    /**
     * Every listed wheel is given setTextSize, so this also changes the main text size set by
     * setTextSize.
     */
    public void setIndicatorTextSize(int textSize) {
        if (mYearPicker != null)
            mYearPicker.setTextSize(textSize);
        if (mMonthPicker != null)
            mMonthPicker.setTextSize(textSize);
        mDayPicker.setTextSize(textSize);
        mHourPicker.setTextSize(textSize);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }


    /**
     * Re-ranges the second wheel only when the selected day, the hour wheel's current value and
     * this minute all match a bound. The hour is read back through getHour(), not passed in.
     */
    @Override
    public void onMinuteSelected(int minute) {
        if (mSecondPicker != null) {
            int start = 0;
            // Both ends default to 0 when no bound matches. Example: a minimum of 09:15:40 on the
            // selected day, with hour 9 and minute 15 chosen, gives start = 40.
            int end = 0;
            Date selecteDay = getDay();
            if (selecteDay != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selecteDay);
                if (minDate != null) {
                    Calendar mincalendar = Calendar.getInstance();
                    mincalendar.setTime(minDate);
                    if (calendar.get(Calendar.YEAR) == mincalendar.get(Calendar.YEAR) &&
                            calendar.get(Calendar.MONTH) == mincalendar.get(Calendar.MONTH) &&
                            calendar.get(Calendar.DAY_OF_MONTH) == mincalendar.get(Calendar.DAY_OF_MONTH) &&
                            getHour() == mincalendar.get(Calendar.HOUR_OF_DAY) &&
                            minute == mincalendar.get(Calendar.MINUTE)) {
                        start = mincalendar.get(Calendar.SECOND);
                    }
                }
                if (maxDate != null) {
                    Calendar maxcalendar = Calendar.getInstance();
                    maxcalendar.setTime(maxDate);
                    if (calendar.get(Calendar.YEAR) == maxcalendar.get(Calendar.YEAR) &&
                            calendar.get(Calendar.MONTH) == maxcalendar.get(Calendar.MONTH) &&
                            calendar.get(Calendar.DAY_OF_MONTH) == maxcalendar.get(Calendar.DAY_OF_MONTH) &&
                            getHour() == maxcalendar.get(Calendar.HOUR_OF_DAY) &&
                            minute == maxcalendar.get(Calendar.MINUTE)) {
                        end = maxcalendar.get(Calendar.SECOND);
                    }
                }
            }
            mSecondPicker.setSecond(start, end);

        }
        onDateSelected();
    }

    /**
     * Seconds have no finer wheel to re-range, so this only notifies the listener.
     */
    @Override
    public void onSecendSelected(int second) {
        onDateSelected();
    }


    /**
     * Receives a one-based month; any time field whose wheel does not exist arrives as -1.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int hour, int minute, int second);
    }

}
