/*
 * Callback interface with one no-argument method, onReset, for implementers.
 */
package com.obtevo.delslidelistview;

public interface ResetListener {
    //回滚方法
    public void onReset();

}
