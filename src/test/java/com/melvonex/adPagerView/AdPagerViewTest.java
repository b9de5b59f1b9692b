package com.melvonex.adPagerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad pager shows its pages with one dot each, the shown page's dot enabled. */
@RunWith(RobolectricTestRunner.class)
public class AdPagerViewTest {

	@Test
	public void pagesGetDotsAndTheChosenPageEnablesItsDot() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdPagerView ad = new AdPagerView(activity, null);
		activity.setContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		List<View> pages = new ArrayList<View>();
		for (String text : new String[] {"广告一", "广告二", "广告三"}) {
			TextView page = new TextView(activity);
			page.setText(text);
			pages.add(page);
		}
		final List<Integer> chosen = new ArrayList<Integer>();
		final StringBuilder touches = new StringBuilder();
		ad.setPageChangedListener(id -> chosen.add(id));
		ad.setOnADChangeListener(new AdPagerListener() {
			public int getAdState() { return 0; }
			public void onAdImageLoaded(Bitmap bitmap, String url) { }
			public void onAdPageChanged(int page) { }
			public void onAdTouchDown() { touches.append("down "); }
			public void onAdTouchMove() { touches.append("move "); }
			public void onAdTouchUp() { touches.append("up"); }
		});
		ad.setAdPages(pages);
		shadowOf(Looper.getMainLooper()).idle();

		LinearLayout dots = (LinearLayout) ad.findViewById(R.id.ad_dots_linearlayout);
		assertEquals(3, dots.getChildCount());
		assertEquals("[true, false, false]", enabled(dots));

		ad.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(Arrays.asList(2), chosen);
		assertEquals(2, ad.getPagerViewIndex());
		assertEquals("[false, false, true]", enabled(dots));
		MyViewPager pager = (MyViewPager) ad.findViewById(R.id.ad_viewpager_view);
		assertEquals(2, pager.getCurrentItem());
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 12, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 12, 10, 0));
		assertEquals("down move up", touches.toString());

		// a single page needs no dots
		ad.setAdPages(pages.subList(0, 1));
		assertEquals(0, dots.getChildCount());
		assertEquals(View.INVISIBLE, dots.getVisibility());
		assertEquals(0, ad.getPagerViewIndex());
	}

	@Test
	public void newShorterPagesReplaceTheShownOnes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdPagerView ad = new AdPagerView(activity);
		activity.setContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		List<View> old = pages(activity, "旧一", "旧二", "旧三");
		ad.setAdPages(old);
		ad.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

		List<View> fresh = pages(activity, "新一", "新二");
		ad.setAdPages(fresh);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		MyViewPager pager = (MyViewPager) ad.findViewById(R.id.ad_viewpager_view);
		for (View page : old) {
			assertNull(page.getParent());
		}
		assertSame(pager, fresh.get(0).getParent());
		assertSame(pager, fresh.get(1).getParent());
	}

	private static List<View> pages(Activity activity, String... texts) {
		List<View> pages = new ArrayList<View>();
		for (String text : texts) {
			TextView page = new TextView(activity);
			page.setText(text);
			pages.add(page);
		}
		return pages;
	}

	private static String enabled(LinearLayout dots) {
		List<Boolean> states = new ArrayList<Boolean>();
		for (int i = 0; i < dots.getChildCount(); i++) {
			states.add(dots.getChildAt(i).isEnabled());
		}
		return states.toString();
	}

}
