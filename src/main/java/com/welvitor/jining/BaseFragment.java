package com.welvitor.jining;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 所有 Fragment 的基类：destroyed 标志和空的钩子方法。
 * 钩子由子类在自己的生命周期方法中调用，这里不再调用，以免初始化两次。
 */
public abstract class BaseFragment extends Fragment {

	/** onDestroy 之后为 true，晚到的网络结果据此不再更新界面 */
	protected boolean destroyed = false;

	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	public void initView(View view) {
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

	public void loadSearchRadius() {
	}

	public void reloadData() {
	}

	public void loadHistory() {
	}

	public void setupListeners() {
	}

	public void release() {
	}

	public void onRetry() {
	}

	public void onReleaseResources() {
	}

	public void onDataLoaded() {
	}

	public void onEmptyState() {
	}

	public void onErrorState() {
	}
}
