package com.dorrobex.uidatepickertool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * What the wheel tests share: a user's slow drag, and a clock read at midday.
 */
public class WheelTestSupport {

    /**
     * Drags the wheel by a finger moving up by dy pixels, lets go slowly so that it does not
     * fling, and lets the wheel come to rest.
     */
    public static void drag(View wheel, int dy) {
        long down = SystemClock.uptimeMillis();
        float y = 200;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * step, MotionEvent.ACTION_MOVE, 10, y - dy * step / 10f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 10, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * A zone where it is now about noon, so that now + 1 h falls on today and the wheels, which
     * start at the current time of day, are pinned to that minimum.
     */
    public static void useMiddayZone() {
        int utcHour = ZonedDateTime.now(TimeZone.getTimeZone("UTC").toZoneId()).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
    }
}
