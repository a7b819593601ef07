/*
 * Stand-in for the hybrid-app engine's utilities (the engine is a host program and is not
 * rebuilt): only the members this module calls.
 */
package com.uzmap.pkg.uzkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

public class UZUtility {

    public static int dipToPix(int dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    /** "#rgb", "#rrggbb", "#aarrggbb", "rgb(r,g,b)" and "rgba(r,g,b,a)" with a from 0 to 1. */
    public static int parseCssColor(String color) {
        String css = color.trim().toLowerCase();
        if (css.startsWith("rgb")) {
            String[] parts = css.substring(css.indexOf('(') + 1, css.indexOf(')')).split(",");
            int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
            return Color.argb(alpha, Integer.parseInt(parts[0].trim()),
                    Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        }
        if (css.length() == 4) {
            css = "#" + css.charAt(1) + css.charAt(1) + css.charAt(2) + css.charAt(2) + css.charAt(3) + css.charAt(3);
        }
        return Color.parseColor(css);
    }

    /** The decoded image, or null when there is no such file. */
    public static Bitmap getLocalImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static String getExternaStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
