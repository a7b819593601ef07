/*
 * Stand-in for the hybrid-app engine's module base class (the engine is a host program and is
 * not rebuilt): the engine creates a module with the page's view and calls its jsmethod_ methods.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    public Context context() {
        return mWebView.getContext();
    }

    /** A local path stays as it is; this stand-in serves no widget:// or fs:// schemes. */
    public String makeRealPath(String path) {
        return path;
    }
}
