/*
 * Static helpers that build Android popups and dialogs for callers holding a Context. The show
 * methods chain down to the general builders: showConfirmDialog goes through showTwoButtonDialog
 * to createDialog with button labels from string resources, and showSureDialog goes through
 * showPositiveDialog. Every AlertDialog built here is non-cancelable, so the back key does not
 * close it. Builder failures are printed and swallowed, and the returning methods then give null.
 */
package com.welvitor.jining.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welvitor.jining.R;
import com.welvitor.jining.config.DataCallback;

public class DialogUtils {
	/**
	 * The window is first sized to the full display, then shrunk by fixed pixel margins. Focusable
	 * plus outside-touchable plus a background drawable lets a touch outside the window dismiss
	 * it. The caller must still show it.
	 */
	public static PopupWindow createPopupWindow(Context context, View view) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		PopupWindow popWindow = new PopupWindow(view, dm.widthPixels, dm.heightPixels);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int offsetX = wm.getDefaultDisplay().getWidth() / 2 - popWindow.getWidth() / 2;
		// The margins are raw pixels, not dp. For example, a 1080x1920 display gives a 1040x1730
		// window.
		popWindow.setWidth(dm.widthPixels - 40);
		popWindow.setHeight(dm.heightPixels - 190);
		return popWindow;
	}
    
	public static ProgressDialog createProgressDialog(Context context, String title, String message, String cancel) {

		ProgressDialog dialog = new ProgressDialog(context);
		// Non-cancelable, so the back key cannot close it; only the optional cancel button or
		// calling code can.
		dialog.setCancelable(false);
		dialog.setTitle(title);
		if (message != null) {
			dialog.setMessage(message);
		}

		// A null label adds no button, so the dialog can then only be closed from code.
		if (cancel != null) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}

		return dialog;
	}
	
	/**
	 * 不带取消按钮的
	 */
	public static ProgressDialog createSimpleProgressDialog(Context context, String title, String message) {

		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(message);
		
		return dialog;
	}
	
	/**
	 * The cancel button is still shown; with a null cancel callback it only closes the dialog.
	 */
	public static void showConfirmDialog(Context context, String title, String message, DataCallback confirm) {
		showTwoButtonDialog(context, title, message, confirm, null);
	}

	public static void showTwoButtonDialog(Context context, String title, String message, DataCallback confirm, DataCallback cancel) {
		createDialog(context, title, message, confirm, cancel, context.getString(R.string.sure), context.getString(R.string.cancel));
	}
	
	public static void showPositiveDialog(Context context, String title, String message, String positiveBtnTxt){
		// A failure to build or show is only printed, so the caller cannot tell whether the dialog
		// appeared.
		try{
        	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        	builder.setCancelable(false);
        	builder.setMessage(message);
            builder.setTitle(title);
            builder.setPositiveButton(positiveBtnTxt, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	dialog.dismiss();
                }
            });

            builder.create().show();
		}catch(Throwable t){
			t.printStackTrace();
		}
	}

	/**
	 * 创建一个包含操作的对话框
	 */
	public static AlertDialog createDialog(Context context, String title, String message, final DataCallback confirm, final DataCallback cancel, String confirmStr, String cancelStr) {
		// Stays null if building fails before create().
		AlertDialog alertDialog = null;
        try{
        	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        	builder.setCancelable(false);
        	builder.setMessage(message);
            builder.setTitle(title);
            // A null label leaves that button out; if both labels are null the user has no button
            // to close this non-cancelable dialog.
            if (confirmStr != null) {
            	
                builder.setPositiveButton(confirmStr, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	// Dismissal happens before the callback, which receives the button
                    	// constant in which (BUTTON_POSITIVE here).
                    	dialog.dismiss();
                    	if (confirm != null) {
                    		confirm.onData(which);
                    	}
                    }
                });
            }
            
            if (cancelStr != null) {
                builder.setNegativeButton(cancelStr, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	dialog.dismiss();
                    	
                    	if (cancel != null) {
                    		cancel.onData(which);
                    	}
                    }
                });
            }

            // If show() throws after create() succeeded, the method returns a dialog that is not
            // showing.
            alertDialog = builder.create();
            alertDialog.show();
        }catch(Throwable t){
            t.printStackTrace();
        }
        
        return alertDialog;
	}
	
	public static void showSureDialog(Context context, String msg){
		showPositiveDialog(context, context.getString(R.string.sure_title), msg, context.getString(R.string.sure));
	}

	/**
	 * Returned without being shown; the caller must call show(), and null comes back if building
	 * throws.
	 */
	public static AlertDialog createCustomViewDialog(Context context, String title, String message, View view) {
		AlertDialog dialog = null;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false);
			if (title != null) {
				builder.setTitle(title);
			}

			if (message != null) {
				builder.setMessage(message);
			}

			builder.setView(view);
			dialog = builder.create();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return dialog;
	}
}
