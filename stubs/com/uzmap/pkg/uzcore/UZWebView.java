/*
 * Stand-in for the hybrid-app engine's page view (the engine is a host program and is not
 * rebuilt): only what this module calls. The module's context is the Activity it lies on.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {

    public UZWebView(Context context) {
        super(context);
        UZResourcesIDFinder.init(context);
    }
}
