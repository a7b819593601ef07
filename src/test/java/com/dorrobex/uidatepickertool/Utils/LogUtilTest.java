/*
 * Checks that LogUtil appends timestamped lines to .timer/info.log under external storage while
 * debug is on, and writes nothing once debug is off.
 */
package com.dorrobex.uidatepickertool.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    @Test
    public void writeToFileAppendsUntilDebugIsOff() throws Exception {
        File log = new File(Environment.getExternalStorageDirectory(), ".timer/info.log");
        LogUtil.writeToFile("first");
        LogUtil.writeToFile("second");
        LogUtil.setDebug(false);
        try {
            LogUtil.writeToFile("third");
        } finally {
            // Debug is switched back on in finally, so later tests still log even if the write
            // throws.
            LogUtil.setDebug(true);
        }
        List<String> lines = Files.readAllLines(log.toPath());
        // Only two lines are expected, because the third write came with debug off.
        assertEquals(2, lines.size());
        // Each line is the time as date and hyphen-separated clock digits, then a colon, then the
        // message.
        assertTrue(lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d:first"));
        assertTrue(lines.get(1).endsWith(":second"));
    }
}
