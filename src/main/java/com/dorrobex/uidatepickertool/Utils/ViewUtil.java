package com.dorrobex.uidatepickertool.Utils;

import android.content.Context;
import android.util.TypedValue;

public class ViewUtil {

    /**
     * Scaled pixels to pixels, by the user's font scale.
     */
    public static int sp2px(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
