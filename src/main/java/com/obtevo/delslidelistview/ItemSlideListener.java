package com.obtevo.delslidelistview;

/**
 * 定义滑动删除的回调
 */
public interface ItemSlideListener {
    //开始滑动
    public boolean onSlideStart(int slidePosition);
    //取消滑动
    public void onCancel();
    //滑动删除
    public void onDelete(int slidePosition);
}
