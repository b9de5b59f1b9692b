/*
 * Pairs an EditText with a delete icon inflated from a layout; tapping the icon clears the text.
 * The icon is shown only when the field both has focus and holds text, and the text watcher and
 * focus listener each recheck both conditions so it updates on either kind of change.
 */
package com.selvinex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class EditTextWithDel extends RelativeLayout {
	private EditText editText;
	private ImageView delImage;
	private OnClickListener clearClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == delImage) {
				// Clearing fires the text watcher, which hides the icon because the text is now
				// empty.
				editText.getText().clear();
			}
		}
	};
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String editString = editText.getText().toString();
			if (editString == null || "".equals(editString)) {
				delImage.setVisibility(View.GONE);
			} else {
				// Text set while unfocused, such as from code, leaves the icon hidden until focus
				// arrives.
				if (editText.isFocused()) {
					delImage.setVisibility(View.VISIBLE);
				} else {
					delImage.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	private OnFocusChangeListener focusListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Checks the view's own focus state rather than the hasFocus argument.
			if (editText.isFocused()) {
				String editString = editText.getText().toString();
				if (editString == null || "".equals(editString)) {
					delImage.setVisibility(View.GONE);
				} else {
					delImage.setVisibility(View.VISIBLE);
				}
			} else {
				delImage.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Both constructors inflate the layout and set up the views.
	 */
	public EditTextWithDel(Context context) {
		this(context, null);
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(
				com.welvitor.app.R.layout.app_editview_with_del, this, true);
		editText = (EditText) view
				.findViewById(com.welvitor.app.R.id.app_custom_edit_text);
		delImage = (ImageView) view
				.findViewById(com.welvitor.app.R.id.app_custom_edit_del_image);
		// Starts hidden; the listeners below decide visibility from then on.
		delImage.setVisibility(View.GONE);
		delImage.setOnClickListener(clearClickListener);
		editText.addTextChangedListener(textWatcher);
		editText.setOnFocusChangeListener(focusListener);
	}

	public void applyRoundedBackground() {
		// Replaces any background with the rounded_corners_list drawable.
		editText.setBackgroundResource(com.welvitor.app.R.drawable.rounded_corners_list);
	}

	public void clearText() {
		// Same effect as tapping the icon, including the watcher hiding it.
		editText.getText().clear();
	}
	
	public int getEditTextLength(){
		return editText.length();
	}
	
	public String getEditTextString(){
		return editText.getText().toString();
	}
	
	public void setEditTextHint(int value){
		// value is a string resource id, not the hint text itself.
		editText.setHint(value);
	}
}
