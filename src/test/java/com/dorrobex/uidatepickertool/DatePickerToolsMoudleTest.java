/*
 * Drives the picker module through its jsmethod_ entry points and collects each JSON answer passed
 * to a callback in answers. open makes the call, idles the main looper so queued work runs, and
 * then keeps the latest dialog. part, dayWheel and header walk that dialog's view tree by child
 * index. The tests cover the test call, confirm, the bottom button, cancel, close, hide with show,
 * and styles. tearDown restores the default zone after each test.
 */
package com.dorrobex.uidatepickertool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DatePickerToolsMoudleTest {

    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Every result sent to a callback is kept in order, so index 0 is the first answer.
     */
    private final List<JSONObject> answers = new ArrayList<>();
    private DatePickerToolsMoudle module;
    private Dialog dialog;

    @Before
    public void setUp() {
        WheelTestSupport.useMiddayZone();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new DatePickerToolsMoudle(new UZWebView(activity));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private UZModuleContext call(String params) throws Exception {
        // Each call gets a fresh context whose callback appends to answers.
        return new UZModuleContext(new JSONObject(params), answers::add);
    }

    private void open(String params) throws Exception {
        module.jsmethod_open(call(params));
        // Work queued on the main looper runs here, before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
    }

    /** The dialog's root: header bar, picker, bottom button. */
    private View part(int index) {
        return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    private View dayWheel() {
        // From the picker part, three levels of first children lead down to the day wheel. The
        // styles test reads the wheel's background from it.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) part(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private TextView header(int index) {
        return (TextView) ((ViewGroup) part(0)).getChildAt(index);
    }

    @Test
    public void testAnswersStatusTrue() throws Exception {
        module.jsmethod_test(call("{}"));
        assertEquals("{\"status\":true}", answers.get(0).toString());
    }

    @Test
    public void confirmAnswersTheMinimumItStartsOn() throws Exception {
        Calendar min = Calendar.getInstance();
        // The expected start is now plus one hour, the same minimum that DatePickerTest shows the
        // picker starting on.
        min.add(Calendar.HOUR_OF_DAY, 1);
        open("{}");
        assertTrue(dialog.isShowing());
        // Header child 2 is the confirm button, as the styles test shows by its text and colour.
        header(2).performClick();

        JSONObject answer = answers.get(0);
        assertEquals(min.get(Calendar.YEAR), answer.getInt("year"));
        assertEquals(min.get(Calendar.MONTH) + 1, answer.getInt("month"));
        assertEquals(min.get(Calendar.DAY_OF_MONTH), answer.getInt("day"));
        assertEquals(min.get(Calendar.HOUR_OF_DAY), answer.getInt("hour"));
        assertEquals(min.get(Calendar.MINUTE), answer.getInt("minute"));
        assertEquals("submit", answer.getString("eventType"));
        // The answer carries no seconds field.
        assertFalse(answer.has("second"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomButtonAnswersTheDayScrolledTo() throws Exception {
        open("{\"rowHeight\":40,\"styles\":{\"bottomButton\":{\"text\":\"OK\"}}}");
        // The drag is two rows of 40 dp, matching rowHeight 40 in the params, so the expected day
        // is the minimum plus two days.
        WheelTestSupport.drag(dayWheel(), 2 * UZUtility.dipToPix(40));
        TextView bottom = (TextView) part(2);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("OK", bottom.getText().toString());
        bottom.performClick();

        Calendar day = Calendar.getInstance();
        day.add(Calendar.HOUR_OF_DAY, 1);
        day.add(Calendar.DATE, 2);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), answers.get(0).getInt("day"));
        assertEquals(day.get(Calendar.MONTH) + 1, answers.get(0).getInt("month"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelAnswersCancle() throws Exception {
        open("{}");
        header(0).performClick();
        // Cancel answers with the event type alone.
        assertEquals("{\"eventType\":\"cancle\"}", answers.get(0).toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeDismissesWithoutAnswerAndShowThenDoesNothing() throws Exception {
        open("{}");
        module.jsmethod_close(call("{}"));
        // After close, show brings nothing back, and neither call sends an answer.
        module.jsmethod_show(call("{}"));
        assertFalse(dialog.isShowing());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void hideThenShowShowsTheSameDialog() throws Exception {
        open("{\"styles\":{\"headerViewBackgroundColor\":\"#00ff00\"}}");
        module.jsmethod_hide(call("{}"));
        assertFalse(dialog.isShowing());
        module.jsmethod_show(call("{}"));
        assertTrue(dialog.isShowing());
        // hide keeps the same dialog object, and show brings it back with its styles still
        // applied.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(0xff00ff00, ((ColorDrawable) part(0).getBackground()).getColor());
    }

    @Test
    public void stylesSetColoursTextsAndSizes() throws Exception {
        // bg in rgba form with alpha 1 becomes opaque red, since 1 × 255 = 255. #0f0 expands to
        // #00ff00.
        open("{\"styles\":{\"bg\":\"rgba(255,0,0,1)\",\"headerViewBackgroundColor\":\"#0f0\",\"item\":{"
                + "\"cancelBtn\":{\"cancelButtonText\":\"\",\"cancelButtonTextColor\":\"#333333\",\"cancelButtonFont\":15},"
                + "\"confirmBtn\":{\"confirmButtonText\":\"OK\",\"confirmButtonTextColor\":\"#444444\",\"confirmButtonFont\":18}}}}");
        assertEquals(0xffff0000, ((ColorDrawable) dayWheel().getBackground()).getColor());
        assertEquals(0xff00ff00, ((ColorDrawable) part(0).getBackground()).getColor());
        float sp = dialog.getContext().getResources().getDisplayMetrics().scaledDensity;
        // An empty cancelButtonText falls back to the default label, while the confirm text OK
        // replaces its default.
        assertEquals("取消", header(0).getText().toString());
        assertEquals(0xff333333, header(0).getCurrentTextColor());
        // Font sizes are read as sp, so 15 becomes 15 × scaledDensity pixels.
        assertEquals(15 * sp, header(0).getTextSize(), 0.01);
        assertEquals("OK", header(2).getText().toString());
        assertEquals(0xff444444, header(2).getCurrentTextColor());
        assertEquals(18 * sp, header(2).getTextSize(), 0.01);
        // With no bottomButton style, the bottom button stays hidden.
        assertEquals(View.GONE, part(2).getVisibility());
    }
}
