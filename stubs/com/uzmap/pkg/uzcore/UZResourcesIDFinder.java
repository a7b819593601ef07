/*
 * Stand-in for the hybrid-app engine's resource finder (the engine is a host program and is not
 * rebuilt): looks a resource up by name in the app's own resources, 0 when there is none.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZResourcesIDFinder {

    private static Context sContext;

    static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int getResStyleID(String name) {
        return find(name, "style");
    }

    public static int getResStringID(String name) {
        return find(name, "string");
    }

    private static int find(String name, String type) {
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }
}
