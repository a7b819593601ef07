/*
 * Exposes a date-and-time picker to script callers through the jsmethod_ entry points of a
 * UZModule. open builds a bottom-anchored DatePickerDialog, bounds it to a fixed range near the
 * current time, styles it from the optional "styles" JSON, and reports submit or cancel through
 * the context that opened it. close, hide and show act on the single pickerDialog field, so they
 * always reach the dialog from the latest open. open calls close first, so at most one dialog is
 * held at a time.
 */
package com.dorrobex.uidatepickertool;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorrobex.uidatepickertool.Utils.LogUtil;
import com.dorrobex.uidatepickertool.Utils.MouleUtil;
import com.dorrobex.uidatepickertool.Utils.ViewUtil;
import com.dorrobex.uidatepickertool.view.DatePickerDialog;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class DatePickerToolsMoudle extends UZModule {


	/**
	 * Log tag passed to LogUtil.log; it is the runtime simple name of this class.
	 */
	final String TAG=getClass().getSimpleName();
	/**
	 * The one dialog this module controls; null before the first open and after close.
	 */
	private DatePickerDialog pickerDialog;

	public DatePickerToolsMoudle(UZWebView webView) {
		super(webView);
	}


	/**
	 * Replies success at once with no data, through the caller's own context.
	 */
	public void jsmethod_test(UZModuleContext uzModuleContext){

		MouleUtil.succes(uzModuleContext);

	}
	/**
	 * Each call closes the previous dialog, as close does, and builds a new one, so later
	 * close/hide/show reach the newest dialog.
	 */
	@SuppressLint("NewApi") public void jsmethod_open(final UZModuleContext uzModuleContext){
		LogUtil.log(TAG,"open datappickers");
		// Row height in dip, 40 when the key is absent; the same value drives both the picker
		// height and the item height below.
		int rowheight=uzModuleContext.optInt("rowHeight",40);
		JSONObject styleObject=uzModuleContext.optJSONObject("styles");
		// Range is one hour from now to 29 days after that, e.g. opened at 10:00 on the 1st, the
		// range is 11:00 on the 1st to 11:00 on the 30th of a 31-day month.
		final Calendar calendar=Calendar.getInstance();
		calendar.add(Calendar.HOUR_OF_DAY,1);
		Date minD=calendar.getTime();
		calendar.add(Calendar.DATE,29);
		Date maxD=calendar.getTime();
		// The full-screen style is looked up by resource name rather than through a compiled R id.
		int styleId=UZResourcesIDFinder.getResStyleID("Dialog_Fullscreen");
		jsmethod_close(uzModuleContext);
		pickerDialog=new DatePickerDialog(context(),styleId);


		pickerDialog.show();
		pickerDialog.setDateListener(new DatePickerDialog.OnDateChooseListener() {
			@Override
			public void onDateChoose(int year, int month, int day, int hour,
									 int minute, int second) {
				// Year, month and day are sent only when positive, and hour, minute and second
				// only when zero or more, so a negative field from the dialog just leaves its key
				// out.
				HashMap<String, Object> resu=new HashMap<String,Object>();
				if (year>0) {
					resu.put("year", year);
				}
				if (month>0) {
					resu.put("month", month);
				}
				if (day>0) {
					resu.put("day", day);
				}
				if (hour>=0) {
					resu.put("hour", hour);
				}
				if (minute>=0) {
					resu.put("minute", minute);
				}
				if (second>=0) {
					resu.put("second", second);
				}
				// eventType lets the caller tell a submit apart from a cancel, which sends
				// "cancle" as spelled in onCancle.
				resu.put("eventType","submit");

				MouleUtil.succes(uzModuleContext,resu,false);
			}

			@Override
			public void onCancle() {
				HashMap<String, Object> par=new HashMap<String, Object>();
				par.put("eventType","cancle");
				MouleUtil.succes(uzModuleContext,par,false);

			}
		});



		// Anchors the window to the bottom edge at full width and content height; the decor
		// padding is cleared so the dialog meets both screen sides.
		Window window=pickerDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width=android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height=android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		// Picker height is five rows, so the default rowHeight of 40 gives 200; a zero or negative
		// rowHeight is taken as 40, for the rows too.
		if(rowheight>0){
			pickerDialog.addPicker(rowheight*5);
		}else{
			pickerDialog.addPicker(200);
		}
		pickerDialog.setPickerType();
		// Row height is converted from dip to pixels, with the same fallback of 40 as the picker
		// height.
		pickerDialog.setItemHeight(UZUtility.dipToPix(rowheight>0?rowheight:40));
		// minD and maxD both come from getTime and maxD is 29 days later, so the first branch is
		// the one taken here.
		if (maxD!=null&&minD!=null&&maxD.getTime()>minD.getTime()) {
			pickerDialog.setPickerMinAndMax(minD,maxD);
		}else if (minD!=null&&maxD==null){
			pickerDialog.setPickerMinDate(minD);
		}else if (maxD!=null&&minD==null){
			pickerDialog.setPickerMaxDate(maxD);
		}

		// With no styles object the dialog keeps its own colours and the bottom button is hidden.
		if (styleObject!=null) {
			// bg and the header colour default to transparent; lineColor has no default, so
			// optString gives an empty string and its setter is skipped.
			String bgColor=styleObject.optString("bg", "rgba(0,0,0,0)");
			String titleBg=styleObject.optString("headerViewBackgroundColor","rgba(0,0,0,0)");
			String lineColor=styleObject.optString("lineBackgroundColor");
			if (bgColor!=null&&!bgColor.isEmpty()) {
				pickerDialog.setPickerBackgroudColor(UZUtility.parseCssColor(bgColor));
			}
			if (titleBg!=null&&!titleBg.isEmpty()) {
				pickerDialog.setPickerTitleBg(UZUtility.parseCssColor(titleBg));
			}
			if (lineColor!=null&&!lineColor.isEmpty()) {
				pickerDialog.setPickerBoardColor(String2Clolr(lineColor));
			}
			JSONObject itemObject=styleObject.optJSONObject("item");
			if (itemObject!=null) {
				String textColor=itemObject.optString("normal");
				// normalFont is in sp and converted to pixels; zero or less leaves the dialog's
				// size unchanged.
				int textSize=itemObject.optInt("normalFont",14);
				String selectTextColor=itemObject.optString("selected");
				if (textColor!=null&&!textColor.isEmpty()) {
					pickerDialog.setPickerTextColor(String2Clolr(textColor));
				}if (textSize>0) {
					pickerDialog.setPickerTextSize(ViewUtil.sp2px(context(),textSize));
				}if (selectTextColor!=null&&!selectTextColor.isEmpty()) {
					pickerDialog.setPickerSelectTextColor(String2Clolr(selectTextColor));
				}
				String cancleText;
				String submitText;
				String cancleTextColor;
				String submitTextColor;
				Bitmap cancleBitmap;
				Bitmap submitBitmap;
				int cancleTextSize;
				int submitTextSize;


				// Button objects are read from inside "item", so they take effect only when "item"
				// exists.
				JSONObject cancleObj=itemObject.optJSONObject("cancelBtn");
				JSONObject submitObj=itemObject.optJSONObject("confirmBtn");
				if (cancleObj!=null) {
					cancleText=cancleObj.optString("cancelButtonText", "cancel");
					// The image path is resolved with makeRealPath, and the image is applied only
					// when a bitmap comes back.
					cancleBitmap=UZUtility.getLocalImage(makeRealPath(cancleObj.optString("cancelButtonImage")));
					cancleTextColor=cancleObj.optString("cancelButtonTextColor", "#1E1E1E");
					cancleTextSize=cancleObj.optInt("cancelButtonFont", 17);
					if (cancleText!=null&&!cancleText.isEmpty()) {
						pickerDialog.setCancleText(cancleText);
					}
					if (cancleBitmap!=null) {
						pickerDialog.setCancleImage(cancleBitmap);
					}
					if (cancleTextColor!=null&&!cancleTextColor.isEmpty()) {
						pickerDialog.setCancleTextColor(String2Clolr(cancleTextColor));
					}
					if (cancleTextSize>0) {
						// Button font sizes go to the dialog as given, without the sp2px
						// conversion used for normalFont.
						pickerDialog.setCancleTextSize(cancleTextSize);
					}
				}
				if (submitObj!=null) {
					submitText=submitObj.optString("confirmButtonText","confirm");
					submitBitmap=UZUtility.getLocalImage(makeRealPath(submitObj.optString("confirmButtonImage")));
					submitTextColor=submitObj.optString("confirmButtonTextColor","#1E1E1E");
					submitTextSize=submitObj.optInt("confirmButtonFont",17);
					if (submitText!=null&&!submitText.isEmpty()) {
						pickerDialog.setSubmitText(submitText);
					}
					if (submitBitmap!=null) {
						pickerDialog.setSubmitImage(submitBitmap);
					}
					if (submitTextColor!=null&&!submitTextColor.isEmpty()) {
						pickerDialog.setSubmitTextColor(String2Clolr(submitTextColor));
					}
					if (submitTextSize>0) {
						pickerDialog.setSubmitTextSize(submitTextSize);
					}
				}
			}

			JSONObject bottomButton=styleObject.optJSONObject("bottomButton");
			if (bottomButton!=null) {
				pickerDialog.setBottomVisibility(View.VISIBLE);
				int bg=UZUtility.parseCssColor(bottomButton.optString("bg","#00ffffff"));
				// Height and the four margins are all read in dip and converted to pixels.
				int height=UZUtility.dipToPix(bottomButton.optInt("height",-2));
				String text=bottomButton.optString("text","确定");
				int textSize=bottomButton.optInt("textSize",14);
				int textColor=UZUtility.parseCssColor(bottomButton.optString("textColor","#1E1E1E"));
				int marginL=UZUtility.dipToPix(bottomButton.optInt("marginL",0));
				int marginB=UZUtility.dipToPix(bottomButton.optInt("marginB",0));
				int marginR=UZUtility.dipToPix(bottomButton.optInt("marginR",0));
				int marginT=UZUtility.dipToPix(bottomButton.optInt("marginT",0));
				pickerDialog.setBottomButtonBg(bg);
				pickerDialog.setBottomButtonTextColor(textColor);
				pickerDialog.setBottomButtonTextSize(textSize);
				// Arguments go in the order height, left, right, bottom, top, not the order they
				// were read.
				pickerDialog.setBottomButtonLayout(height,marginL,marginR,marginB,marginT);
				pickerDialog.setBottomButtonText(text);

			}else {
				pickerDialog.setBottomVisibility(View.GONE);
			}
		}else {
			pickerDialog.setBottomVisibility(View.GONE);
		}

	}
	/**
	 * Cancels and drops the reference, so a later hide or show does nothing until open runs again.
	 */
	public void jsmethod_close(UZModuleContext moduleContext){
		if(pickerDialog!=null){
			pickerDialog.cancel(false);
			pickerDialog=null;

		}
	}
	/**
	 * Dismisses but keeps the reference, so show can bring back the same dialog with its settings
	 * and listener.
	 */
	public void jsmethod_hide(UZModuleContext moduleContext){
		if(pickerDialog!=null){
			pickerDialog.dismiss();

		}
	}
	public void jsmethod_show(UZModuleContext moduleContext){
		if(pickerDialog!=null){
			pickerDialog.show();
		}
	}
	
	/**
	 * Thin wrapper over CSS colour parsing, used for the line, text and button colours.
	 */
	private int String2Clolr(String color){

		return  UZUtility.parseCssColor(color);
	}
	
	
}
