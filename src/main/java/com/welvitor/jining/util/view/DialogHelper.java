/*
 * Static helpers that build Android dialogs and popups: a near-full-screen PopupWindow around a
 * given view, non-cancelable progress dialogs, and AlertDialogs with optional positive and
 * negative buttons. The showDialog and two-argument showMessage overloads fill in default titles
 * and button labels from string resources, then pass through to createDialog or the four-argument
 * showMessage, so button behaviour is defined in those few methods. Failures while building are
 * caught and printed; both createDialog methods then return null, so callers must check the
 * result.
 */
package com.welvitor.jining.util.view;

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

public class DialogHelper {
	/**
	 * The window is first sized to the full screen, then shrunk by 40 pixels in width and 190 in
	 * height. For example, a 1080x1920 display gives 1040x1730. Being focusable and
	 * outside-touchable lets a tap outside close it.
	 */
	public static PopupWindow createPopupWindow(final Context context, View view) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		PopupWindow popWindow = new PopupWindow(view, dm.widthPixels, dm.heightPixels);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		
		// The background drawable is set because a PopupWindow without one does not react to
		// outside touches or the Back key on older Android versions.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int xPos = wm.getDefaultDisplay().getWidth() / 2 - popWindow.getWidth() / 2;

		popWindow.setWidth(dm.widthPixels - 40);
		popWindow.setHeight(dm.heightPixels - 190);
		return popWindow;
	}

	/**
	 * Builds the dialog but does not show it. Because setCancelable(false) blocks Back, a null
	 * buttonText leaves no way for the user to close it, and the caller must dismiss it. A
	 * non-null buttonText adds a negative button that only dismisses the dialog.
	 */
	public static ProgressDialog createProgressDialog(Context context, String title, String message, String buttonText) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setTitle(title);
		if (message != null)
			progressDialog.setMessage(message);

		if (buttonText != null)
			progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, buttonText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		return progressDialog;
	}

	/**
	 * Same as above but with no button, and the message is set even when it is null.
	 */
	public static ProgressDialog createProgressDialog(Context context, String title, String message) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		return progressDialog;
	}

	/**
	 * The cancel button gets no callback, so it only closes the dialog.
	 */
	public static void showDialog(Context context, String title, String message, final DataCallback callback) {
		showDialog(context, title, message, callback, null);
	}

	/**
	 * The buttons are labelled with the sure and cancel strings. A null callback on either side
	 * means that button just dismisses the dialog.
	 */
	public static void showDialog(Context context, String title, String message, DataCallback positiveCallback, DataCallback negativeCallback) {
		createDialog(context, title, message, positiveCallback, negativeCallback, context.getString(R.string.sure), context.getString(R.string.cancel));
	}

	/**
	 * Shows a non-cancelable message with one button that only dismisses it. Any Throwable from
	 * building or showing is printed and swallowed, so nothing appears and the caller is not told.
	 */
	public static void showMessage(Context context, String title, String message, String buttonText) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false);
			builder.setMessage(message);
			builder.setTitle(title);
			builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public static AlertDialog createDialog(Context context, String title, String message,
																				 final DataCallback positiveCallback, final DataCallback negativeCallback, String positiveText, String negativeText) {
		AlertDialog alertDialog = null;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false);
			builder.setMessage(message);
			builder.setTitle(title);
			// A null label leaves that button out. With both labels null the dialog has no
			// buttons, and since it is non-cancelable the user cannot close it.
			if (positiveText != null)
				builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is dismissed before the callback runs. The callback receives
						// the button id "which", for example DialogInterface.BUTTON_POSITIVE.
						dialog.dismiss();
						if (positiveCallback != null)
							positiveCallback.onData(which);
					}
				});

			if (negativeText != null)
				builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (negativeCallback != null)
							negativeCallback.onData(which);
					}
				});
			alertDialog = builder.create();
			alertDialog.show();
		} catch (Throwable t) {
			t.printStackTrace();
			alertDialog = null;
		}
		return alertDialog;
	}

	/**
	 * Uses the sure_title string as the title and sure as the button label.
	 */
	public static void showMessage(Context context, String message) {
		showMessage(context, context.getString(R.string.sure_title), message, context.getString(R.string.sure));
	}

	/**
	 * Unlike the other createDialog, this one does not show the dialog and sets title and message
	 * only when they are non-null. The caller must show it, and must also dismiss it, because it
	 * has no buttons and cannot be cancelled.
	 */
	public static AlertDialog createDialog(Context context, String title, String message,View view) {
		AlertDialog alertDialog = null;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false);
			if (title != null)
				builder.setTitle(title);
			if (message != null) {
				builder.setMessage(message);
			}
			builder.setView(view);
			alertDialog = builder.create();

		} catch (Throwable t) {
			t.printStackTrace();
		}
		return alertDialog;
	}


}
