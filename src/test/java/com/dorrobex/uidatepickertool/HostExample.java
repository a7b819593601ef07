package com.dorrobex.uidatepickertool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the engine's part for one page. It creates the module on an Activity's page
 * view, calls jsmethod_NAME for each name in -Dcalls with the JSON of -Dparams, and prints each
 * answer that reaches the page's callback. Not run by plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerToolsMoudle module = new DatePickerToolsMoudle(new UZWebView(activity));
        JSONObject params = new JSONObject(System.getProperty("params", "{}"));
        for (String call : System.getProperty("calls", "test").split(",")) {
            UZModuleContext context = new UZModuleContext(params, result -> System.out.println(result));
            DatePickerToolsMoudle.class.getMethod("jsmethod_" + call.trim(), UZModuleContext.class).invoke(module, context);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
