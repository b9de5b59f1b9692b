/*
 * Declares hooks to set up a view, its data and listeners, refresh, and release resources.
 */
package com.welvitor.jining.util;

import android.view.View;

/**
 * 视图初始化接口
 */
public interface ViewInitializer {
    public void initView(View v);

    public void initData();

    public void loadData();

    public void refreshData();

    public void initListeners();

    public void release();
}
