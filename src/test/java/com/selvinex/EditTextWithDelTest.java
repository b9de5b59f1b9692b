/*
 * Tests two clear-button text fields. EditTextWithDel sits in a vertical layout next to a plain
 * EditText, which exists only to take focus away from it. EditTextBlueWithDel is built with the
 * one-argument constructor. In both, clicking the clear button empties the text and hides the
 * button again.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvitor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clear button shows for text in the focused field and empties it. */
@RunWith(RobolectricTestRunner.class)
public class EditTextWithDelTest {

	@Test
	public void clearButtonShowsWhileFocusedWithTextAndEmptiesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);
		EditTextWithDel field = new EditTextWithDel(activity, null);
		EditText other = new EditText(activity);
		screen.addView(field);
		screen.addView(other);
		activity.setContentView(screen);
		// Runs queued layout work so the inflated child views exist before they are looked up by
		// id.
		shadowOf(Looper.getMainLooper()).idle();
		EditText edit = (EditText) field.findViewById(R.id.app_custom_edit_text);
		View clear = field.findViewById(R.id.app_custom_edit_del_image);

		// typed while another field has focus: no button until the field is focused
		other.requestFocus();
		// The text is set while the other field holds focus, and the button stays hidden: its
		// visibility needs both focus and non-empty text.
		edit.setText("集宁");
		assertEquals(View.GONE, clear.getVisibility());
		edit.requestFocus();
		assertEquals(View.VISIBLE, clear.getVisibility());
		other.requestFocus();
		assertEquals(View.GONE, clear.getVisibility());

		edit.requestFocus();
		// The two-character text set earlier gives a length of 2.
		assertEquals(2, field.getEditTextLength());
		clear.performClick();
		assertEquals("", field.getEditTextString());
		assertEquals(View.GONE, clear.getVisibility());
	}

	@Test
	public void blueFieldMadeInCodeShowsItsClearButtonAndEmpties() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditTextBlueWithDel field = new EditTextBlueWithDel(activity);
		activity.setContentView(field);
		field.setText("集宁");
		View clear = field.findViewById(R.id.edit_blue_del_image);
		// No focus is requested here, yet the button is visible right after setText, so this field
		// shows the button based on text alone.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", field.getEditTextString());
		assertEquals(View.GONE, clear.getVisibility());
	}
}
