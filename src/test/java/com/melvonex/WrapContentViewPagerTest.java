package com.melvonex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pager takes the height of its tallest page; with the flag it measures as a ViewPager. */
@RunWith(RobolectricTestRunner.class)
public class WrapContentViewPagerTest {

	@Test
	public void heightIsThatOfTheTallestPageUnlessExtended() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WrapContentViewPager pager = new WrapContentViewPager(activity);
		List<View> pages = new ArrayList<View>();
		for (int height : new int[] {120, 200}) {
			View page = new View(activity);
			page.setMinimumHeight(height);
			pages.add(page);
		}
		pager.setAdapter(new AdViewPagerAdapter(pages));
		FrameLayout screen = new FrameLayout(activity);
		screen.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.setContentView(screen);
		shadowOf(Looper.getMainLooper()).idle();
		pager.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(200, pager.getHeight());

		pager.setExtendFlag(true);
		pager.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getHeight(), pager.getHeight());
	}
}
