/*
 * Plain JUnit tests of DateUtil's text helpers: relative-age strings, duration strings, parsing
 * with two date patterns and its fallback values, and whole-day comparison with weekday labels.
 * Ages are measured back from the current clock, so each case is chosen to sit well inside its
 * branch and not drift across a boundary while the test runs.
 */
package com.dorrobex.uidatepickertool.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    private static final long MINUTE = 60000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private static String ago(long millis) {
        return DateUtil.format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void relativeTimeTakesTheBranchOfItsDistance() {
        assertEquals("30秒前", ago(30000));
        assertEquals("3分钟前", ago(3 * MINUTE));
        assertEquals("1小时前", ago(50 * MINUTE));
        // Thirty hours back falls in the yesterday branch.
        assertEquals("昨天", ago(30 * 60 * MINUTE));
        assertEquals("5天前", ago(5 * DAY));
        assertEquals("2月前", ago(65 * DAY));
        assertEquals("1年前", ago(400 * DAY));
        // Unparseable input gives an empty string rather than an exception.
        assertEquals("", DateUtil.dateDistens("not a date"));
    }

    @Test
    public void durationsDropLeftoverSeconds() {
        assertEquals("45秒", DateUtil.getTime(45));
        assertEquals("2分钟", DateUtil.getTime(125));
        // 3725 s is 1 h 2 min 5 s, and the 5 s are dropped once minutes are shown.
        assertEquals("1小时2分钟", DateUtil.getTime(3725));
        assertEquals("1天1小时1分钟", DateUtil.getTime(90061));
    }

    @Test
    public void textToDateTriesBothPatterns() {
        Date date = DateUtil.stringToDate("2024-03-05");
        assertEquals("2024-03-05", DateUtil.dateToString(date));
        assertEquals(date, DateUtil.stringToDate("20240305"));
        assertNull(DateUtil.stringToDate("March"));
        assertNull(DateUtil.stringToDate(""));
        assertEquals("2024年3月5日", DateUtil.dateStringFormate("20240305", "yyyyMMdd", DateUtil.DATE_FORMAT_CHINESE));
        // Input that does not match the pattern gives the placeholder -- instead of a formatted
        // date.
        assertEquals("--", DateUtil.dateStringFormate("March", "yyyyMMdd", DateUtil.DATE_FORMAT_CHINESE));
    }

    @Test
    public void wholeDaysAndWeekdayDigits() {
        Date first = DateUtil.stringToDate("2024-03-05");
        Date later = new Date(first.getTime() + 36 * 60 * MINUTE);
        // 36 hours apart counts as one whole day, signed by argument order: the later date second
        // gives 1, and reversed gives -1.
        assertEquals(1, DateUtil.compareDate(first, later));
        assertEquals(-1, DateUtil.compareDate(later, first));
        // Digit 1 maps to Sunday and 7 to Saturday, following Calendar's DAY_OF_WEEK numbering.
        assertEquals("周日", DateUtil.intToUpCase("周", 1));
        assertEquals("周六", DateUtil.intToUpCase("周", 7));
    }
}
