/*
 * Callbacks a host implements so fragments can toggle loading or error display.
 */
package com.welvitor.jining.listener;

public interface LoadingListener {
	public void showLoading();
    public void hideLoading();
    public void showError();
    
    
}
