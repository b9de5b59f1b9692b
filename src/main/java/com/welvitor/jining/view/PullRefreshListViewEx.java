/*
 * A ListView with a hidden header and footer that slide into view as the user drags past the top
 * or bottom of the list. In onTouchEvent, half the finger's travel drives a state machine from
 * DONE through PULL_TO_REFRESH and RELEASE_TO_REFRESH. Lifting the finger in the release state
 * moves to REFRESHING and calls the listener: onRefresh for the header or onLoadMore for the
 * footer. The scroll callbacks keep first- and last-item flags that gate the release threshold and
 * the padding growth. Touch handling runs only after setonRefreshListener. The caller must call
 * onRefreshComplete when its work ends, or every later pull is ignored.
 */
package com.welvitor.jining.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvitor.jining.R;

import java.util.Date;

public class PullRefreshListViewEx extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Values held by state. In STATE_DONE, negative padding hides both the header and the footer.
	 */
	private static final int STATE_RELEASE_TO_REFRESH = 0;
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
	private static final int STATE_LOADING = 4;

	private static final int STATE_LOADING_MORE = 2;

	private OnRefreshListener refreshListener;

	private Context context;
	private LayoutInflater inflater;

	private ImageView headArrowImageView;
	private ProgressBar headProgressBar;
	private TextView headTipsTextView;
	private TextView headLastUpdatedTextView;

	private ImageView footArrowImageView;
	private ProgressBar footProgressBar;
	private TextView footTipsTextView;
	private TextView footLastUpdatedTextView;

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	/**
	 * Measured once at init and used twice: as the negative padding that hides each view, and as
	 * the threshold, since the finger must travel twice this height to arm a release.
	 */
	private int headContentHeight;
	private int footContentHeight;

	/**
	 * Y position of the gesture's first DOWN; every MOVE distance is measured from it.
	 */
	private int startY;
	private int firstVisibleItem;
	/**
	 * Set on entering the release state, so the next drop back to PULL_TO_REFRESH plays the
	 * rotate-down animation; cleared on UP.
	 */
	private boolean arrowFlipped;
	/**
	 * Records which end was pulled last; it chooses which view is updated and which callback fires
	 * on release and in onRefreshComplete.
	 */
	private boolean isPullingUp = false;
	private boolean isPullingDown = false;
	private boolean touchStarted;
	/**
	 * Gates all touch tracking; it becomes true even when a null listener is passed in.
	 */
	private boolean hasRefreshListener;
	private int state = STATE_DONE;
	/**
	 * Set in onScrollStateChanged and cleared in onScroll, so a scroll state change is needed
	 * before growing padding can expose the header or footer.
	 */
	private boolean isLastItemVisible = false;
	private boolean isFirstItemVisible = false;
	/**
	 * False by default, so downward pulls are ignored until setPullDownRefreshFlag(true).
	 */
	private boolean pullDownRefreshEnabled = false;
	private LinearLayout headView;
	private LinearLayout footView;

	public PullRefreshListViewEx(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PullRefreshListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public void setPullDownRefreshFlag(boolean pullDownRefreshEnabled) {
		this.pullDownRefreshEnabled = pullDownRefreshEnabled;
	}

	@SuppressWarnings("deprecation")
	private void init() {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);
		// Inflated with a null parent, so getLayoutParams() is null and measureChild falls back to
		// MATCH_PARENT by WRAP_CONTENT.
		headView = (LinearLayout) inflater.inflate(R.layout.pullrefresh_headview, null);
		footView = (LinearLayout) inflater.inflate(R.layout.pullrefresh_footview, null);
		initHeadView();
		initFootView();
		initAnimations();
		setOnScrollListener(this);
	}

	private void initHeadView() {
		headArrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		headTipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		headLastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);

		// Measured before it is attached so that its height is known. A top padding of minus that
		// height, for example -60 for a 60px header, hides it completely.
		measureChild(headView);
		headContentHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -1 * headContentHeight, 0, 0);
		headView.invalidate();
		// Passing false makes the header unselectable. Because this runs in the constructor, it is
		// added before any setAdapter call.
		addHeaderView(headView, null, false);
	}

	private void initFootView() {
		footArrowImageView = (ImageView) footView.findViewById(R.id.foot_arrowImageView);
		footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
		footTipsTextView = (TextView) footView.findViewById(R.id.foot_tipsTextView);
		footLastUpdatedTextView = (TextView) footView.findViewById(R.id.foot_lastUpdatedTextView);
		measureChild(footView);
		footContentHeight = footView.getMeasuredHeight();
		footView.setPadding(0, 0, 0, -1 * footContentHeight);
		footView.invalidate();
		addFooterView(footView, null, false);
	}

	private void initAnimations() {
		// Both rotations turn about the arrow's center and keep their end pose (fillAfter): up to
		// -180 degrees over 250ms, and back to 0 over 200ms.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		firstVisibleItem = firstVisiableItem;
		if (firstVisibleItem == 0) {
			isLastItemVisible = false;
		} else {
			isFirstItemVisible = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount() includes the header and footer, so the last position is the footer itself.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			isLastItemVisible = true;
		}
		if (view.getFirstVisiblePosition() == 0) {
			isFirstItemVisible = true;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (hasRefreshListener) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only the first DOWN of a gesture records the start point; touchStarted is
				// cleared on UP, or on CANCEL when a parent takes the gesture.
				if (!touchStarted) {
					touchStarted = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:

				// On release, PULL_TO_REFRESH falls back to DONE and hides the view, while
				// RELEASE_TO_REFRESH becomes REFRESHING, pins the view open and notifies the
				// listener. A release during REFRESHING changes nothing.
				if (state != STATE_REFRESHING) {
					if (state != STATE_LOADING) {
						if (state == STATE_DONE) {
						}
						if (state == STATE_PULL_TO_REFRESH) {
							state = STATE_DONE;
							if (isPullingUp) {
								updateFootView();
							}
							if (isPullingDown) {
								updateHeadView();
							}
						}
						if (state == STATE_RELEASE_TO_REFRESH) {
							state = STATE_REFRESHING;
							if (isPullingUp) {
								updateFootView();
								notifyLoadMore();
							}
							if (isPullingDown) {
								updateHeadView();
								notifyRefresh();
							}
						}
					}
				}
				touchStarted = false;
				arrowFlipped = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// A smaller Y means the finger moved up, which pulls the footer; zero or downward
				// movement takes the else branch.
				int tempY = (int) event.getY();
				if (tempY - startY < 0) {
					// 上拉加载更多
					if (state != STATE_REFRESHING) {
						isPullingUp = true;
						isPullingDown = false;
						if (touchStarted) {
							if (state != STATE_LOADING) {
								if (state == STATE_RELEASE_TO_REFRESH) {
									// Distances are halved. With footContentHeight 80, a 100px
									// drag gives 50, which is below 80, so the state drops back to
									// PULL_TO_REFRESH.
									if ((startY - tempY) / 2 < footContentHeight && startY - tempY > 0) {
										state = STATE_PULL_TO_REFRESH;
										updateFootView();
									} else if (startY - tempY <= 0) {
										state = STATE_DONE;
										updateFootView();
									}
								}
								// Arming the release needs the last item visible. With height 80,
								// a 160px drag gives 80, which is at least 80, so the state
								// becomes RELEASE_TO_REFRESH.
								if (state == STATE_PULL_TO_REFRESH) {
									if (isLastItemVisible) {
										if ((startY - tempY) / 2 >= footContentHeight) {
											state = STATE_RELEASE_TO_REFRESH;
											arrowFlipped = true;
											updateFootView();
										} else if (startY - tempY <= 0) {
											state = STATE_DONE;
											updateFootView();
										}
									}
								}
								// Any upward travel from idle starts the pull. Because this check
								// follows the earlier ones, a DONE set above can move back to
								// PULL_TO_REFRESH in the same MOVE.
								if (state == STATE_DONE) {
									if (startY - tempY > 0) {
										state = STATE_PULL_TO_REFRESH;
										updateFootView();
									}
								}
								if (isLastItemVisible) {
									if (state == STATE_PULL_TO_REFRESH) {
										// Bottom padding is -height + d/2. With height 80 and d
										// 100 the padding is -30, so 50px of footer shows; in the
										// release state the padding is zero or more, so the footer
										// grows past its own height.
										footView.setPadding(0, 0, 0, -1 * footContentHeight + (startY - tempY) / 2);
									}
									if (state == STATE_RELEASE_TO_REFRESH) {
										footView.setPadding(0, 0, 0, (startY - tempY) / 2 - footContentHeight);
									}

								}
							}
						}
					}
				} else {
					// 下拉刷新
					if (pullDownRefreshEnabled) {
						// Mirrors the footer logic with tempY - startY, headContentHeight,
						// isFirstItemVisible and top padding.
						if (state != STATE_REFRESHING) {
							isPullingDown = true;
							isPullingUp = false;
							if (touchStarted) {
								if (state != STATE_LOADING) {
									if (state == STATE_RELEASE_TO_REFRESH) {
										if ((tempY - startY) / 2 < headContentHeight && tempY - startY > 0) {
											state = STATE_PULL_TO_REFRESH;
											updateHeadView();
										} else if (tempY - startY <= 0) {
											state = STATE_DONE;
											updateHeadView();
										}
									}
									if (state == STATE_PULL_TO_REFRESH) {
										if (isFirstItemVisible) {
											if ((tempY - startY) / 2 >= headContentHeight) {
												state = STATE_RELEASE_TO_REFRESH;
												arrowFlipped = true;
												updateHeadView();
											} else if (tempY - startY <= 0) {
												state = STATE_DONE;
												updateHeadView();
											}
										}
									}
									if (state == STATE_DONE) {
										if (tempY - startY > 0) {
											state = STATE_PULL_TO_REFRESH;
											updateHeadView();
										}
									}
									if (isFirstItemVisible) {
										if (state == STATE_PULL_TO_REFRESH) {
											headView.setPadding(0, -1 * headContentHeight + (tempY - startY) / 2, 0, 0);
										}
										if (state == STATE_RELEASE_TO_REFRESH) {
											headView.setPadding(0, (tempY - startY) / 2 - headContentHeight, 0, 0);
										}

									}
								}
							}
						}
					}
				}

				break;

			}

		}
		// The event always reaches ListView as well, so the list keeps scrolling while the pull is
		// tracked.
		return super.onTouchEvent(event);
	}

	/**
	 * Maps state onto the header widgets. REFRESHING sets padding to 0 to show the header fully,
	 * and DONE restores the hiding padding.
	 */
	private void updateHeadView() {

		switch (state) {
		case STATE_RELEASE_TO_REFRESH:
			headArrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			headTipsTextView.setVisibility(View.VISIBLE);
			headLastUpdatedTextView.setVisibility(View.VISIBLE);
			headArrowImageView.clearAnimation();
			headArrowImageView.startAnimation(rotateUpAnimation);
			headTipsTextView.setText(context.getString(R.string.release_refresh));
			break;
		case STATE_PULL_TO_REFRESH:
			headProgressBar.setVisibility(View.GONE);
			headTipsTextView.setVisibility(View.VISIBLE);
			headLastUpdatedTextView.setVisibility(View.VISIBLE);
			headArrowImageView.clearAnimation();
			headArrowImageView.setVisibility(View.VISIBLE);
			// Rotates back down only if the arrow was flipped up earlier in this gesture.
			if (arrowFlipped) {
				arrowFlipped = false;
				headArrowImageView.clearAnimation();
				headArrowImageView.startAnimation(rotateDownAnimation);
				headTipsTextView.setText(context.getString(R.string.pulldown_refresh));
			} else {
				headTipsTextView.setText(context.getString(R.string.pulldown_refresh));
			}
			break;
		case STATE_REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			headProgressBar.setVisibility(View.VISIBLE);
			headArrowImageView.clearAnimation();
			headArrowImageView.setVisibility(View.GONE);
			headTipsTextView.setText(context.getString(R.string.refreshing));
			headLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case STATE_DONE:
			headView.setPadding(0, -1 * headContentHeight, 0, 0);
			headProgressBar.setVisibility(View.GONE);
			headArrowImageView.clearAnimation();
			headArrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			headTipsTextView.setText(context.getString(R.string.pulldown_refresh));
			headLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Mirror of updateHeadView for the footer, with the pull-up text.
	 */
	private void updateFootView() {
		switch (state) {
		case STATE_RELEASE_TO_REFRESH:
			footArrowImageView.setVisibility(View.VISIBLE);
			footProgressBar.setVisibility(View.GONE);
			footTipsTextView.setVisibility(View.VISIBLE);
			footLastUpdatedTextView.setVisibility(View.VISIBLE);
			footArrowImageView.clearAnimation();
			footArrowImageView.startAnimation(rotateUpAnimation);
			footTipsTextView.setText(context.getString(R.string.release_refresh));
			break;
		case STATE_PULL_TO_REFRESH:
			footProgressBar.setVisibility(View.GONE);
			footTipsTextView.setVisibility(View.VISIBLE);
			footLastUpdatedTextView.setVisibility(View.VISIBLE);
			footArrowImageView.clearAnimation();
			footArrowImageView.setVisibility(View.VISIBLE);
			if (arrowFlipped) {
				arrowFlipped = false;
				footArrowImageView.clearAnimation();
				footArrowImageView.startAnimation(rotateDownAnimation);
				footTipsTextView.setText(context.getString(R.string.pullup_refresh));
			} else {
				footTipsTextView.setText(context.getString(R.string.pullup_refresh));
			}
			break;
		case STATE_REFRESHING:
			footView.setPadding(0, 0, 0, 0);
			footProgressBar.setVisibility(View.VISIBLE);
			footArrowImageView.clearAnimation();
			footArrowImageView.setVisibility(View.GONE);
			footTipsTextView.setText(context.getString(R.string.refreshing));
			footLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case STATE_DONE:
			footView.setPadding(0, 0, 0, -1 * footContentHeight);
			footProgressBar.setVisibility(View.GONE);
			footArrowImageView.clearAnimation();
			footArrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			footTipsTextView.setText(context.getString(R.string.pullup_refresh));
			footLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * hasRefreshListener becomes true even for a null listener; the notify methods check for null.
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		hasRefreshListener = true;
	}

	/**
	 * Must follow each onRefresh or onLoadMore. Otherwise state stays REFRESHING and onTouchEvent
	 * ignores every pull. It stamps the time on the view that was pulled and clears the direction
	 * and visibility flags.
	 */
	public void onRefreshComplete() {
		state = STATE_DONE;
		@SuppressWarnings("deprecation")
		String localTime = new Date().toLocaleString();
		if (isPullingDown) {
			headLastUpdatedTextView.setText(context.getString(R.string.recently_modified) + localTime);
			updateHeadView();
		}
		if (isPullingUp) {
			footLastUpdatedTextView.setText(context.getString(R.string.recently_modified) + localTime);
			updateFootView();
		}
		isPullingUp = false;
		isPullingDown = false;
		isLastItemVisible = false;
		isFirstItemVisible = false;
	}

	public void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void notifyLoadMore() {
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	/**
	 * Measures a view before it is attached. A positive fixed height is measured EXACTLY;
	 * MATCH_PARENT (-1) and WRAP_CONTENT (-2) are measured UNSPECIFIED, which gives the natural
	 * height.
	 */
	private void measureChild(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Overloads instead of overriding ListView.setAdapter(ListAdapter), so a call made through a
	 * ListAdapter-typed reference skips the timestamp.
	 */
	@SuppressWarnings("deprecation")
	public void setAdapter(BaseAdapter adapter) {
		String localTime = new Date().toLocaleString();
		headLastUpdatedTextView.setText(context.getString(R.string.recently_modified) + localTime);
		footLastUpdatedTextView.setText(context.getString(R.string.recently_modified) + localTime);
		super.setAdapter(adapter);
	}

	/**
	 * Called from onTouchEvent on the UI thread: onRefresh after a header release, onLoadMore
	 * after a footer release.
	 */
	public interface OnRefreshListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
