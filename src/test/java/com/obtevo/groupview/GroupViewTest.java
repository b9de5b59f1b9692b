/*
 * Checks that GroupView puts its toggle button first and the given child second. Each button click
 * swaps the button background and animates the group's own bottom margin between 0 and minus the
 * travel range. The opened listener fires on the first slide and the closed listener on the way
 * back.
 */
package com.obtevo.groupview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.welvitor.jining.R;
import com.welvitor.jining.TestEnv;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group's button slides it between its two bounds, reporting each bound once. */
@RunWith(RobolectricTestRunner.class)
public class GroupViewTest {

	@Test
	public void buttonSlidesTheGroupToEachBoundAndBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View child = new View(activity);
		child.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		GroupView group = new GroupView(activity, child, 200, 300, null, R.drawable.icon_down_notify, R.drawable.arrow_up, true);
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(group);
		activity.setContentView(screen);
		final List<String> calls = new ArrayList<String>();
		group.setGroupViewClosedEvent(v -> calls.add("closed"));
		group.setgroupViewOpenedEvent(v -> calls.add("opened"));
		View button = group.getChildAt(0);
		assertSame(child, group.getChildAt(1));
		// The travel range is the 300 bound minus the button's own height; for example, a 40 px
		// button would give 260, so the expected open margin is -260.
		int range = 300 - button.getLayoutParams().height;
		// The params object is read once and then polled, so the waits below pass only because
		// GroupView changes this same LayoutParams instance.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) group.getLayoutParams();

		button.performClick();
		assertEquals(R.drawable.arrow_up, shadowOf(button.getBackground()).getCreatedFromResId());
		// waitUntil pumps the looper in real time so the slide animation can reach its final
		// margin.
		TestEnv.waitUntil(() -> params.bottomMargin == -range);
		button.performClick();
		assertEquals(R.drawable.icon_down_notify, shadowOf(button.getBackground()).getCreatedFromResId());
		TestEnv.waitUntil(() -> params.bottomMargin == 0);
		// The order of the recorded calls shows that each bound was reported exactly once: opened
		// after the first click, closed after the second.
		assertEquals("[opened, closed]", calls.toString());
	}
}
