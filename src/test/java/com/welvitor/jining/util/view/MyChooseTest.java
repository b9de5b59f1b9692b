/*
 * Builds MyChoose on its own and checks three things. Clicking each RadioButton sets
 * getSelectedIndex and calls onRight or onLeft with the id 7 given when the listener was set.
 * setChoose changes only which button looks selected, leaving the checked button and the listener
 * calls as they were.
 */
package com.welvitor.jining.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.welvitor.jining.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-option toggle reports each choice with its caller's id. */
@RunWith(RobolectricTestRunner.class)
public class MyChooseTest {

	@Test
	public void checkingAButtonReportsItsSideWithTheGivenId() {
		MyChoose choose = new MyChoose(RuntimeEnvironment.getApplication());
		choose.setTexts("列表", "地图");
		final List<String> calls = new ArrayList<String>();
		choose.setOnChooseListener(new MyChoose.OnChooseListener() {
			// Calls are recorded in order, so the final string shows both the side and the id of
			// each call.
			public void onRight(int id) { calls.add("right " + id); }
			public void onLeft(int id) { calls.add("left " + id); }
		}, 7);
		RadioButton left = (RadioButton) choose.findViewById(R.id.mychoose_radioButton1);
		RadioButton right = (RadioButton) choose.findViewById(R.id.mychoose_radioButton2);
		assertEquals("地图", right.getText().toString());

		// The right button is index 1 and the left is index 0.
		right.performClick();
		assertEquals(1, choose.getSelectedIndex());
		left.performClick();
		assertEquals(0, choose.getSelectedIndex());
		assertEquals("[right 7, left 7]", calls.toString());

		// the selected look leaves the check and the listener alone
		choose.setChoose(false);
		assertTrue(right.isSelected());
		assertFalse(left.isSelected());
		assertTrue(left.isChecked());
		assertEquals(2, calls.size());
	}
}
