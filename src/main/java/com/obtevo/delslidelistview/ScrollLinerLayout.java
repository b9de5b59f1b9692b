/*
 * LinearLayout whose horizontal scroll offset is driven by a Scroller. smoothScrollTo starts the
 * Scroller, computeScroll applies each frame's x, and setPressable can force the pressed state
 * off.
 */
package com.obtevo.delslidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLinerLayout extends LinearLayout {
    private Scroller scroller;
    private boolean mPressable = true;  //是否可以点击

    public ScrollLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    /**
     * 初始化Scroller
     */
    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();  // 停止滚动
        }
    }

    /**
     * 将内容滚动到指定位置
     */
    public void smoothScrollTo(int scrollerX) {
        // Starts at scrollerX with zero distance over 50 ms, so each computeScroll step places the
        // content at x = scrollerX.
        scroller.startScroll(scrollerX, 0, 0, 0, 50);
        invalidate();
    }

    //重写computeScroll()方法，动画开始后，重复回调该方法，直到滚动结束
    @Override
    public void computeScroll() {
        // 如果返回true，表示动画还没有结束
        if (scroller.computeScrollOffset()) {
            // 滚动到Scroller 指定的位置
            scrollTo(scroller.getCurrX(), 0);
            // Requests another frame so computeScroll runs again until the scroller finishes.
            postInvalidate();  //接着重绘
        }
    }

    /**
     * 返回新的 x点
     */
    public int getToX() {
        return scroller.getCurrX();
    }

    @Override
    public void setPressed(boolean pressed) {
        //不允许点击时，设置不允许点击
        if (mPressable) {
            super.setPressed(pressed);
        } else {
            // mPressable is false here, so the pressed state is always cleared.
            super.setPressed(mPressable);
        }
    }

    public void setPressable(boolean canClick) {
        mPressable = canClick;
    }

}
