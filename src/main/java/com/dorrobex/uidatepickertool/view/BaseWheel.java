/*
 * Defines an abstract Android View that fixes a common set of configuration setters for
 * wheel-style pickers, with no drawing, state or logic of its own; subclasses hold the values and
 * decide how each affects layout and rendering, and the three constructors only forward to the
 * matching View constructors so the view can be built from code or inflated from XML with
 * attributes and a default style.
 */
package com.dorrobex.uidatepickertool.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseWheel extends View{

    public BaseWheel(Context context) {
        super(context);
    }

    public BaseWheel(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    public BaseWheel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public abstract void setHalfVisibleItemCount(int halfVisibleItemCount);

    public abstract void setCyclic(boolean cyclic);

    public abstract void setTextColor(@ColorInt int textColor);

    public abstract void setSelectedItemTextColor(@ColorInt int selectedItemTextColor);

    public abstract void setTextSize(int textSize);

    public abstract void setSelectedItemTextSize(int selectedItemTextSize);

    public abstract void setCurtainColor(@ColorInt int curtainColor);

    public abstract void setCurtainBorderColor(@ColorInt int curtainBorderColor);

    public abstract void setItemHeightSpace(int itemHeightSpace);

    public abstract void setItemWidthSpace(int itemWidthSpace);

    public abstract void setShowCurtainBorder(boolean showCurtainBorder);

    public abstract void setTextGradual(boolean textGradual);

    public abstract void setZoomInSelectedItem(boolean zoomInSelectedItem);

    public abstract void setShowCurtain(boolean showCurtain);
}
