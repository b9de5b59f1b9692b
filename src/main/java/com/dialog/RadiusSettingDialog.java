package com.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 使用给定主题和布局的对话框（附近站点搜索半径设置）
 */
public class RadiusSettingDialog extends Dialog {

	public RadiusSettingDialog(Context context, int theme, int layoutResId) {
		super(context, theme);
		setContentView(layoutResId);
	}
}
