package com.welvitor.jining;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

/**
 * 所有界面的基类：加载框、网络检查、登录超时提示和 destroyed 标志。
 * 各 init/load 钩子默认为空，由子类在自己的 onCreate 中按需调用，这里不再调用，以免初始化两次。
 * 内容视图也由子类自己设置。
 */
public abstract class BaseActivity extends FragmentActivity {

	/** onDestroy 之后为 true，晚到的网络结果据此不再更新界面 */
	protected boolean destroyed = false;

	private ProgressDialog loadingDialog;

	@Override
	protected void onDestroy() {
		hideLoading();
		destroyed = true;
		super.onDestroy();
	}

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("正在加载…");
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		if (!destroyed && !isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showError() {
		Toast.makeText(this, R.string.message2, Toast.LENGTH_SHORT).show();
	}

	public void showProgress() {
		showLoading();
	}

	public void dismissProgress() {
		hideLoading();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 服务器返回登录超时；登录功能不在本应用中，只作提示 */
	public void handleLoginTimeout() {
		onLoginTimeout();
	}

	public void onLoginTimeout() {
		Toast.makeText(this, "登录已超时，请重新登录", Toast.LENGTH_LONG).show();
	}

	public void initSearch() {
	}

	public void initTitleBar() {
	}

	public void initCommon() {
	}

	public void initBase() {
	}

	public void afterInit() {
	}

	public void initLayout() {
	}

	public void initWidgets() {
	}

	public void initListener() {
	}

	public void initExtra() {
	}

	public void initData() {
	}

	public void initView(View v) {
	}

	public void initListeners() {
	}

	public void loadData() {
	}

	public void refreshData() {
	}

	public void release() {
	}

	public void releaseData() {
	}

	public void initViews() {
	}

	public void refreshViews() {
	}

	public void initTitle() {
	}

	public void initAdapter() {
	}

	public void onMapReady() {
	}

	public void onStepStart() {
	}

	public void onStepEnd() {
	}

	public void onStepClear() {
	}

	public void onStartLoading() {
	}

	public void onStopLoading() {
	}

	public void onPreSearch() {
	}

	public void onSearchStart() {
	}

	public void onSearchEnd() {
	}
}
