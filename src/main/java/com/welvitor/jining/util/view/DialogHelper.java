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

/**
 * Static helpers for popups and dialogs. The dialog builders catch any Throwable and print it, so
 * a failure leaves no dialog instead of an exception.
 */
public class DialogHelper {
	/**
	 * Builds a popup that takes focus and closes on an outside touch. A background drawable is set
	 * because PopupWindow needs one before outside touches and the back key can dismiss it on
	 * older platforms.
	 */
	public static PopupWindow createPopupWindow(final Context context, View view) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		PopupWindow popWindow = new PopupWindow(view, dm.widthPixels, dm.heightPixels);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int xPos = wm.getDefaultDisplay().getWidth() / 2 - popWindow.getWidth() / 2;

		// The final size is the screen less 40 px in width and 190 px in height. For example,
		// 1080x1920 becomes 1040x1730.
		popWindow.setWidth(dm.widthPixels - 40);
		popWindow.setHeight(dm.heightPixels - 190);
		return popWindow;
	}

	/**
	 * Non-cancelable progress dialog. The message and a dismiss-only negative button are added
	 * only when their strings are non-null.
	 */
	public static ProgressDialog createProgressDialog(Context paramContext, String paramString1, String paramString2, String paramString3) {
		ProgressDialog localProgressDialog = new ProgressDialog(paramContext);
		localProgressDialog.setCancelable(false);
		localProgressDialog.setTitle(paramString1);
		if (paramString2 != null)
			localProgressDialog.setMessage(paramString2);

		if (paramString3 != null)
			localProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, paramString3, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
					paramAnonymousDialogInterface.dismiss();
				}
			});
		return localProgressDialog;
	}

	/**
	 * Like the four-argument form, but the message is always set and there is no button.
	 */
	public static ProgressDialog createProgressDialog(Context paramContext, String paramString1, String paramString2) {
		ProgressDialog localProgressDialog = new ProgressDialog(paramContext);
		localProgressDialog.setCancelable(false);
		localProgressDialog.setTitle(paramString1);
		localProgressDialog.setMessage(paramString2);
		return localProgressDialog;
	}

	/**
	 * OK/Cancel dialog using the app's sure and cancel strings, with a callback for OK only.
	 */
	public static void showDialog(Context paramContext, String paramString1, String paramString2, final DataCallback paramCallback) {
		showDialog(paramContext, paramString1, paramString2, paramCallback, null);
	}

	public static void showDialog(Context paramContext, String paramString1, String paramString2, DataCallback paramCallback1, DataCallback paramCallback2) {
		createDialog(paramContext, paramString1, paramString2, paramCallback1, paramCallback2, paramContext.getString(R.string.sure), paramContext.getString(R.string.cancel));
	}

	/**
	 * Non-cancelable message whose single button only dismisses the dialog.
	 */
	public static void showMessage(Context paramContext, String paramString1, String paramString2, String paramString3) {
		try {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext);
			localBuilder.setCancelable(false);
			localBuilder.setMessage(paramString2);
			localBuilder.setTitle(paramString1);
			localBuilder.setPositiveButton(paramString3, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
					paramAnonymousDialogInterface.dismiss();
				}
			});
			AlertDialog localAlertDialog = localBuilder.create();
			localAlertDialog.show();
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
	}

	/**
	 * Each button is added only when its label is non-null. Its callback runs after dismiss and
	 * receives the clicked button's which value. Returns null if building or showing fails.
	 */
	public static AlertDialog createDialog(Context paramContext, String paramString1, String paramString2,
																				 final DataCallback paramCallback1, final DataCallback paramCallback2, String paramString3, String paramString4) {
		AlertDialog localAlertDialog = null;
		try {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext);
			localBuilder.setCancelable(false);
			localBuilder.setMessage(paramString2);
			localBuilder.setTitle(paramString1);
			if (paramString3 != null)
				localBuilder.setPositiveButton(paramString3, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
						paramAnonymousDialogInterface.dismiss();
						if (paramCallback1 != null)
							paramCallback1.onData(paramAnonymousInt);
					}
				});

			if (paramString4 != null)
				localBuilder.setNegativeButton(paramString4, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
						paramAnonymousDialogInterface.dismiss();
						if (paramCallback2 != null)
							paramCallback2.onData(Integer.valueOf(paramAnonymousInt));
					}
				});
			localAlertDialog = localBuilder.create();
			localAlertDialog.show();
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
			localAlertDialog = null;
		}
		return localAlertDialog;
	}

	/**
	 * One-button message that uses the app's default title and button text.
	 */
	public static void showMessage(Context paramContext, String paramString) {
		showMessage(paramContext, paramContext.getString(R.string.sure_title), paramString, paramContext.getString(R.string.sure));
	}

	/**
	 * Builds the dialog but does not show it. Title and message are optional, and null is returned
	 * if building fails.
	 */
	public static AlertDialog createDialog(Context paramContext, String paramString1, String paramString2,View view) {
		AlertDialog localAlertDialog = null;
		try {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext);
			localBuilder.setCancelable(false);
			if (paramString1 != null)
				localBuilder.setTitle(paramString1);
			if (paramString2 != null) {
				localBuilder.setMessage(paramString2);
			}
			localBuilder.setView(view);
			localAlertDialog = localBuilder.create();

		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
		return localAlertDialog;
	}


}
