/*
 * The whole layout is built in code in the constructor, and mDatePicker stays null until addPicker
 * runs. The setters that forward to mDatePicker, and submit, therefore need addPicker to have been
 * called first. The header and bottom-button setters act on views that exist from construction.
 * Every exit path goes through either submit or cancel(boolean).
 */
package com.dorrobex.uidatepickertool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzkit.UZUtility;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog of three parts, top to bottom: a header bar with cancel at the left and confirm at the
 * right, the DatePicker that addPicker puts in, and a bottom button. Confirm and the bottom
 * button hand the picker's selection to OnDateChooseListener.onDateChoose, cancel calls onCancle;
 * each then dismisses the dialog.
 */
public class DatePickerDialog extends Dialog {

    private final LinearLayout mTitleLayout;
    private final TextView mCancleButton;
    private final TextView mSubmitButton;
    private final LinearLayout mPickerLayout;
    private final TextView mBottomButton;
    private DatePicker mDatePicker;
    private OnDateChooseListener mDateListener;

    /**
     * styleId is handed to Dialog as the theme for its window.
     */
    public DatePickerDialog(Context context, int styleId) {
        super(context, styleId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        mTitleLayout = new LinearLayout(context);
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        mCancleButton = addButton(mTitleLayout, "取消");
        // A zero-size view with weight 1 takes all the spare width, which pushes the submit button
        // to the right edge.
        mTitleLayout.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        mSubmitButton = addButton(mTitleLayout, "确定");
        root.addView(mTitleLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mPickerLayout = new LinearLayout(context);
        // This holder stays empty until addPicker fills it. Because it is added here, the picker
        // lands between the header and the bottom button whenever it is added.
        root.addView(mPickerLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Added to root after the picker holder, so it comes last. The WRAP_CONTENT params from
        // addButton are replaced just below so it spans the full width.
        mBottomButton = addButton(root, "确定");
        mBottomButton.setGravity(Gravity.CENTER);
        mBottomButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true so the listener hears onCancle before the dialog closes.
                cancel(true);
            }
        });
        // One listener serves both confirm buttons, so they always act the same way.
        View.OnClickListener submit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        };
        mSubmitButton.setOnClickListener(submit);
        mBottomButton.setOnClickListener(submit);
    }

    private TextView addButton(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        // 12 dp, converted to px, on every side.
        int padding = UZUtility.dipToPix(12);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(Color.parseColor("#1E1E1E"));
        // The one-argument setTextSize takes sp.
        button.setTextSize(17);
        parent.addView(button, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return button;
    }

    /**
     * Year, month (1-12) and day come from the selected day; hour, minute and second are -1 where
     * that wheel is absent.
     */
    private void submit() {
        if (mDateListener != null) {
            Calendar calendar = Calendar.getInstance();
            // The date comes from the picker's selected day, and Calendar splits it into fields.
            calendar.setTime(mDatePicker.getDay());
            // Calendar.MONTH counts from 0, hence the + 1.
            mDateListener.onDateChoose(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), mDatePicker.getHour(), mDatePicker.getMinute(), mDatePicker.getSecond());
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    /**
     * With notify the listener hears onCancle first; without it the dialog just closes.
     */
    public void cancel(boolean notify) {
        if (notify && mDateListener != null) {
            mDateListener.onCancle();
        }
        // Closes through Dialog.cancel, which also dismisses the dialog.
        cancel();
    }

    /**
     * @param height five rows, in the unit of rowHeight (dp)
     */
    public void addPicker(int height) {
        mDatePicker = new DatePicker(getContext());
        // height is in dp and is converted to px here; the picker fills the width.
        mPickerLayout.addView(mDatePicker, LinearLayout.LayoutParams.MATCH_PARENT, UZUtility.dipToPix(height));
    }

    public void setPickerType() {
        mDatePicker.setTypeView();
    }

    public void setItemHeight(int itemHeight) {
        mDatePicker.setItemHeight(itemHeight);
    }

    public void setPickerMinAndMax(Date min, Date max) {
        mDatePicker.setMinAndMax(min, max);
    }

    public void setPickerMinDate(Date min) {
        mDatePicker.setMinDate(min);
    }

    public void setPickerMaxDate(Date max) {
        mDatePicker.setMaxDate(max);
    }

    public void setPickerBackgroudColor(int color) {
        mDatePicker.setbg(color);
    }

    public void setPickerTitleBg(int color) {
        mTitleLayout.setBackgroundColor(color);
    }

    public void setPickerBoardColor(int color) {
        mDatePicker.setCurtainBorderColor(color);
    }

    public void setPickerTextColor(int color) {
        mDatePicker.setTextColor(color);
    }

    public void setPickerTextSize(int textSize) {
        mDatePicker.setTextSize(textSize);
    }

    public void setPickerSelectTextColor(int color) {
        mDatePicker.setSelectedItemTextColor(color);
    }

    public void setCancleText(String text) {
        mCancleButton.setText(text);
    }

    public void setCancleImage(Bitmap bitmap) {
        // The image becomes the background, and the button's text is still drawn over it.
        mCancleButton.setBackground(new BitmapDrawable(getContext().getResources(), bitmap));
    }

    public void setCancleTextColor(int color) {
        mCancleButton.setTextColor(color);
    }

    /**
     * @param textSize sp
     */
    public void setCancleTextSize(int textSize) {
        mCancleButton.setTextSize(textSize);
    }

    public void setSubmitText(String text) {
        mSubmitButton.setText(text);
    }

    public void setSubmitImage(Bitmap bitmap) {
        mSubmitButton.setBackground(new BitmapDrawable(getContext().getResources(), bitmap));
    }

    public void setSubmitTextColor(int color) {
        mSubmitButton.setTextColor(color);
    }

    /**
     * @param textSize sp
     */
    public void setSubmitTextSize(int textSize) {
        mSubmitButton.setTextSize(textSize);
    }

    public void setBottomVisibility(int visibility) {
        mBottomButton.setVisibility(visibility);
    }

    public void setBottomButtonBg(int color) {
        mBottomButton.setBackgroundColor(color);
    }

    public void setBottomButtonTextColor(int color) {
        mBottomButton.setTextColor(color);
    }

    /**
     * @param textSize sp
     */
    public void setBottomButtonTextSize(int textSize) {
        mBottomButton.setTextSize(textSize);
    }

    /**
     * Height and margins in px; a height of -2 wraps the text.
     */
    public void setBottomButtonLayout(int height, int left, int right, int bottom, int top) {
        // The width always fills the parent, and only the height is taken from the caller; -1
        // fills as well.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        // setMargins takes left, top, right, bottom, while this method takes left, right, bottom,
        // top, so the arguments are reordered here.
        params.setMargins(left, top, right, bottom);
        mBottomButton.setLayoutParams(params);
    }

    public void setBottomButtonText(String text) {
        mBottomButton.setText(text);
    }

    public void setDateListener(OnDateChooseListener listener) {
        mDateListener = listener;
    }

    /**
     * month is 1-12; hour, minute and second are -1 where that wheel is absent.
     */
    public interface OnDateChooseListener {
        void onDateChoose(int year, int month, int day, int hour, int minute, int second);

        void onCancle();
    }
}
