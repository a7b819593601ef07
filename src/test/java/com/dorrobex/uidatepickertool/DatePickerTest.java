/*
 * Robolectric tests of the date picker's day, hour and minute wheels, run under a zone where it is
 * about noon. The wheels are filled from a minimum and maximum date and checked through item
 * counts and the picker's getters. setUp creates the page view before the picker, lays the picker
 * out five rows tall, calls setTypeView and sets the row height. tearDown restores the default
 * zone that useMiddayZone changed. Drags go through WheelTestSupport, so each scroll has settled
 * before the assertions run.
 */
package com.dorrobex.uidatepickertool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorrobex.uidatepickertool.Utils.DateUtil;
import com.dorrobex.uidatepickertool.picker.HourPicker;
import com.dorrobex.uidatepickertool.picker.MinutePicker;
import com.dorrobex.uidatepickertool.view.DatePicker;
import com.dorrobex.uidatepickertool.wheelview.WheelView;
import com.uzmap.pkg.uzcore.UZWebView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    /**
     * Row height in pixels. The content view is 5 × ROW = 200 px tall, so five rows fit.
     */
    private static final int ROW = 40;
    private final TimeZone zone = TimeZone.getDefault();
    private Activity activity;
    private DatePicker picker;

    @Before
    public void setUp() {
        WheelTestSupport.useMiddayZone();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UZWebView(activity); // as the engine does first: it makes the app's resources known
        picker = new DatePicker(activity);
        activity.setContentView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5 * ROW));
        picker.setTypeView();
        picker.setItemHeight(ROW);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * The wheels are children of the picker's first child. As the assertions use them, index 0 is
     * the day wheel, 1 the hour wheel and 2 the minute wheel.
     */
    private WheelView wheel(int index) {
        return (WheelView) ((ViewGroup) picker.getChildAt(0)).getChildAt(index);
    }

    /**
     * Days are added in the default zone, so a span of 29 days from the minimum gives 30
     * selectable days.
     */
    private static Calendar plusDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    @Test
    public void startsOnTheMinimumAndOffersNothingBeforeIt() {
        Calendar min = Calendar.getInstance();
        // One hour ahead of now stays on today under the midday zone, so the hour and minute
        // wheels start at this time.
        min.add(Calendar.HOUR_OF_DAY, 1);
        picker.setMinAndMax(min.getTime(), plusDays(min.getTime(), 29).getTime());

        assertEquals(DateUtil.dateToString(min.getTime()), DateUtil.dateToString(picker.getDay()));
        assertEquals(min.get(Calendar.HOUR_OF_DAY), picker.getHour());
        assertEquals(min.get(Calendar.MINUTE), picker.getMinute());
        assertEquals(30, wheel(0).getItemCount());
        // Hours run from the minimum's hour to 23. For example, a minimum at 13 gives 24 − 13 = 11
        // items.
        assertEquals(24 - min.get(Calendar.HOUR_OF_DAY), wheel(1).getItemCount());
        assertEquals(60 - min.get(Calendar.MINUTE), wheel(2).getItemCount());
    }

    @Test
    public void scrollingTheDayWheelOpensAndEndsTheHours() {
        Calendar min = plusDays(new Date(), 1);
        min.set(Calendar.HOUR_OF_DAY, 10);
        min.set(Calendar.MINUTE, 0);
        Calendar max = plusDays(min.getTime(), 29);
        picker.setMinAndMax(min.getTime(), max.getTime());
        // A minimum at 10:00 leaves hours 10 to 23, which is 14 items.
        assertEquals(14, wheel(1).getItemCount());

        // A drag of three rows moves the day wheel three days forward, off the first day, so the
        // hour and minute wheels open to their full ranges.
        WheelTestSupport.drag(wheel(0), 3 * ROW);
        assertEquals(DateUtil.dateToString(plusDays(min.getTime(), 3).getTime()), DateUtil.dateToString(picker.getDay()));
        assertEquals(24, wheel(1).getItemCount());
        assertEquals(60, wheel(2).getItemCount());

        // Far past the end: the wheel stops on the last day, whose hours end at the maximum's
        // hour, and on that hour the minutes end at its minute 0.
        WheelTestSupport.drag(wheel(0), 40 * ROW);
        assertEquals(DateUtil.dateToString(max.getTime()), DateUtil.dateToString(picker.getDay()));
        // On the last day the hours run from 0 to 10, which is 11 items.
        assertEquals(11, wheel(1).getItemCount());
        assertEquals(10, picker.getHour());
        assertEquals(1, wheel(2).getItemCount());
        assertEquals(0, picker.getMinute());
    }

    @Test
    public void narrowingPinsTheSelectionToTheNearerBound() {
        HourPicker hours = new HourPicker(activity);
        hours.setSelectedHour(22);
        // 22 lies above the new range 8 to 18, so the selection is pinned to 18. Next, 8 lies
        // below the new lower bound 10, so it becomes 10.
        hours.setHour(8, 18);
        assertEquals(18, hours.getSelectedHour());
        hours.setSelectedHour(8);
        hours.setHour(10, -1);
        assertEquals(10, hours.getSelectedHour());

        MinutePicker minutes = new MinutePicker(activity);
        minutes.setSelectedMinute(50);
        minutes.setMinute(10, 40);
        assertEquals(40, minutes.getSelectedMinute());
        minutes.setMinute(45, -1);
        assertEquals(45, minutes.getSelectedMinute());
    }

    @Test
    public void settersSkipTheYearAndMonthWheelsThatSetTypeViewLeavesOut() {
        picker.setHalfVisibleItemCount(2);
        picker.setItemWidthSpace(4);
        picker.setItemHeightSpace(4);
        picker.setZoomInSelectedItem(true);
        picker.setTextGradual(true);
        picker.setShowCurtain(true);
        picker.setCurtainColor(0xffffffff);
        picker.setShowCurtainBorder(true);
        picker.setIndicatorText("", "", "", " h");
        picker.setIndicatorTextColor(0xff000000);
        picker.setIndicatorTextSize(30);
        picker.setCyclic(true);
        // The setters above must not fail even though setTypeView left out the year and month
        // wheels. The cyclic flag reaching wheels 0 and 1 shows that setCyclic reached the wheels
        // that exist.
        assertTrue(wheel(0).isCyclic());
        assertTrue(wheel(1).isCyclic());
    }
}
