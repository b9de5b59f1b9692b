/*
 * Collapsible vertical panel with a header button above a child view. The panel moves by changing
 * its own bottomMargin between 0 and -slideRange. Button clicks, open() and close() start an
 * AnimTask, whose background thread publishes fixed 100-pixel steps every 30 ms. onProgressUpdate
 * applies each step on the UI thread. applyOffset clamps the margin, reports onClosed at 0 and
 * onOpened at -slideRange, and reassigns the layout params.
 */
package com.obtevo.groupview;

import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 分组视图类
 */
public class GroupView extends LinearLayout implements GestureDetector.OnGestureListener {
    //每次移动的距离
    private static final int STEP_DISTANCE = 100;
    private static final String TAG = "GroupView";
    private int slideRange = 0; //控件范围
    private float lastX, lastY;
    private ClosedListener closedListener = null;
    private OpenedListener openedListener = null;
    private int closedBackground = 0;
    private int openedBackground = 0;
    private boolean opened = false;  //默认是没有打开的
    private boolean enabled = false;
    private float startY;
    private Button button;
    private Context context;
    //默认按钮高度
    private static int buttonHeight = 45;
    /**
     * 提供一个接口供外部调用 关闭状态的回调
     */
    public interface ClosedListener {
        void onClosed(View v);
    }

    /**
     * 提供一个接口供外部调用 打开状态的回调
     */
    public interface OpenedListener {
        void onOpened(View v);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param child   子控件
     * @param width   宽度
     * @param height  高度
     * @param costomButton  自定义按钮
     * @param closedBackground 关闭背景
     * @param openedBackground 打开背景
     * @param enabled 是否启用
     */
    public GroupView(Context context, View child, int width, int height, Button costomButton, int closedBackground, int openedBackground, boolean enabled) {
        super(context);
        //获取屏幕尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //适配屏幕,根据屏幕尺寸，设置按钮高度
        if (dm.heightPixels == 480) {
            buttonHeight = 30;
        } else if (dm.heightPixels == 320) {
            buttonHeight = 20;
        }
        this.context = context;
        this.closedBackground = closedBackground;
        this.openedBackground = openedBackground;
        this.enabled = enabled;
        //获取子控件所拥有的布置参数
        LayoutParams childLayoutParams = (LayoutParams) child.getLayoutParams();
        // Weight 1 lets the child fill the height left below the button in the vertical layout.
        childLayoutParams.weight = 1;  //设置权重
        child.setLayoutParams(childLayoutParams);
        LayoutParams thisLayoutParams = new LayoutParams(width, height);
        thisLayoutParams.bottomMargin = 0;
        // The distance the margin can travel. For example, height 300 and button height 45 give
        // slideRange 255. When height equals the button height it is 0 and no animation step runs.
        this.slideRange = Math.abs(-thisLayoutParams.height + buttonHeight);
        setLayoutParams(thisLayoutParams);
        setOrientation(LinearLayout.VERTICAL);
        if (costomButton == null) {
            button = new Button(context);
            button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
            buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            button.setLayoutParams(buttonLayoutParams);
        } else {
            // A supplied button is used as is, without new layout params.
            button = costomButton;
        }
        if (this.closedBackground != 0) {
            button.setBackgroundResource(this.closedBackground);
        }
        //触发点击事件，获取当前控件布局属性参数
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                LayoutParams layoutParams = (LayoutParams) GroupView.this.getLayoutParams();
                //判断是否关闭
                if (layoutParams.bottomMargin < 0) {
                    button.setBackgroundResource(closedBackground);
                    opened = false;
                    new AnimTask().execute(STEP_DISTANCE);
                }
                //判断是否打开
                else if (layoutParams.bottomMargin >= 0) {
                    button.setBackgroundResource(openedBackground);
                    opened = true;
                    new AnimTask().execute(-STEP_DISTANCE);
                }
            }
        });
        addView(button);
        addView(child);
    }

    /**
     * 打开详细信息
     */
    public void open() {
        Log.d(TAG, "开始打开详细信息::" + String.valueOf(this.opened));
        LayoutParams layoutParams = (LayoutParams) GroupView.this.getLayoutParams();
        // Acts only when the margin is 0 or more, so it has no effect while the panel already has
        // a negative margin.
        if (layoutParams.bottomMargin >= 0) {
            Log.d(TAG, "打开详细信息");
            button.setBackgroundResource(openedBackground);
            new AnimTask().execute(-STEP_DISTANCE);
        }
    }

    /**
     * 关闭详细信息
     */
    public void close() {
        Log.d(TAG, "开始关闭详细信息");
        LayoutParams layoutParams = (LayoutParams) GroupView.this.getLayoutParams();
        if (layoutParams.bottomMargin < 0) {
            Log.d(TAG, "关闭详细信息");
            button.setBackgroundResource(closedBackground);
            new AnimTask().execute(STEP_DISTANCE);
        }
    }

    /**
     * 重写触屏事件
     */
    public boolean onDown(MotionEvent e) {
        // Each gesture callback only logs; those returning a boolean return false, leaving the
        // event unconsumed.
        Log.d(TAG, "onDown");
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d(TAG, "onFling");
        return false;
    }

    public void onLongPress(MotionEvent e) {
        Log.d(TAG, "onLongPress");
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d(TAG, "onScroll");
        return false;
    }

    public void onShowPress(MotionEvent e) {
        Log.d(TAG, "onShowPress");
    }

    public boolean onSingleTapUp(MotionEvent e) {
        Log.d(TAG, "onSingleTapUp");
        return false;
    }

    public void setGroupViewClosedEvent(ClosedListener closedListener) {
        this.closedListener = closedListener;
    }

    public void setgroupViewOpenedEvent(OpenedListener openedListener) {
        this.openedListener = openedListener;
    }

    /**
     * 异步进程类
     */
    class AnimTask extends AsyncTask<Integer, Integer, Void> {
        /**
         * 开始异步进程
         */
        @Override
        protected Void doInBackground(Integer... params) {
            // Runs off the UI thread and only sleeps and publishes steps; margin changes happen in
            // onProgressUpdate on the UI thread.
            return runAnimation(params);
        }

        /**
         * 更新异步程序
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            applyOffset(values);
        }

        /**
         * 运行动画
         */
        protected Void runAnimation(Integer... offset) {
            int sleep = 30;
            int runCount = 0;
            // Rounds the step count up so the last step reaches the clamp: slideRange 255 with
            // steps of 100 gives 2 remainder 55, so 3 steps.
            if (slideRange % Math.abs(offset[0]) == 0) {
                runCount = slideRange / Math.abs(offset[0]);
            } else {
                runCount = slideRange / Math.abs(offset[0]) + 1;
            }
            for (int i = 0; i < runCount; i++) {
                // Each publish passes the same signed offset, and about 30 ms separates steps, so
                // 3 steps take roughly 90 ms.
                publishProgress(offset);
                try {
                    Thread.sleep(Math.abs(sleep));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        /**
         * 通过偏移值来完成运动位置变化
         */
        protected void applyOffset(Integer... moveOffset) {
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            if (moveOffset[0] < 0) {
                // Clamped so overshoot stops at -slideRange: margin -200 plus -100 becomes -255,
                // not -300, which lets the opened check below match exactly.
                layoutParams.bottomMargin = Math.max(layoutParams.bottomMargin + moveOffset[0], -slideRange);
            } else {
                layoutParams.bottomMargin = Math.min(layoutParams.bottomMargin + moveOffset[0], 0);
            }
            // A listener fires on every step that leaves the margin at an end value; with no
            // listener set nothing is reported.
            if (layoutParams.bottomMargin == 0 && closedListener != null) {
                closedListener.onClosed(GroupView.this);
            } else if (layoutParams.bottomMargin == -slideRange && openedListener != null) {
                openedListener.onOpened(GroupView.this);
            }
            GroupView.this.setLayoutParams(layoutParams);
        }
    }
}
