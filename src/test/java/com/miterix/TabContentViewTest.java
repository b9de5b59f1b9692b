/*
 * Builds a TabContentView inside a plain activity that is 300 px wide and adds two tabs through
 * addTab. It then checks the views addTab returns: the first tab's cell holds an ImageView and
 * then a TextView, tabs are added to the strip in call order, and the strip splits its width
 * evenly between them.
 */
package com.miterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each added tab shows its image and text, and the tabs share the strip's width. */
@RunWith(RobolectricTestRunner.class)
public class TabContentViewTest {

	@Test
	public void addTabShowsImageAndTextInEqualCells() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TabContentView tabs = new TabContentView(activity, null);
		// The fixed 300 px width makes the expected cell width easy to work out: two tabs share
		// it, so 300 / 2 = 150 each.
		activity.setContentView(tabs, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
		ViewGroup line = (ViewGroup) tabs.addTab(R.drawable.btn_busquery_line, R.string.busquery_line);
		ViewGroup station = (ViewGroup) tabs.addTab(R.drawable.btn_busquery_station, R.string.busquery_station);
		// Idling the main looper runs the pending layout pass; without it getWidth would still
		// return 0.
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup cell = (ViewGroup) line.findViewById(R.id.tab_indicator_relativelayout);
		assertEquals("线路", ((TextView) cell.getChildAt(1)).getText().toString());
		assertEquals(R.drawable.btn_busquery_line, shadowOf(((ImageView) cell.getChildAt(0)).getBackground()).getCreatedFromResId());
		ViewGroup strip = (ViewGroup) tabs.findViewById(R.id.tab_content_linearlayout);
		// The second addTab result is the strip's child at index 1, so addTab returns the same
		// view it appends.
		assertSame(station, strip.getChildAt(1));
		assertEquals(150, line.getWidth());
		assertEquals(150, station.getWidth());
	}
}
