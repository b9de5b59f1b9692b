/*
 * Wraps an EditText and a delete icon inflated from a layout into one view. The icon is visible
 * only while the text is non-empty; tapping it clears the text and calls the action listener's
 * onClear. When a text listener is set, each edit is filtered through StringUtils.filterText, the
 * cursor moves to the end, and the listener gets a no-argument notice plus the filtered text, with
 * skipNextChange() suppressing one no-argument notice. Focus changes are forwarded to the action
 * listener.
 */
package com.selvinex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.util.StringUtils;

public class EditTextBlueWithDel extends RelativeLayout {
	private TextChangeListener textListener;	//监听text改变的接口
	private boolean skipNextChange = false;	//为true时不通知下一次文本改变
	private EditText editText;
	private ImageView delButton;
	private EditActionListener actionListener;	//监听清除和FOCUS CHANGE的接口
	private OnClickListener clearClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == delButton) {
				// Clearing fires the text watcher at once, so the icon hides and a set text
				// listener receives null before onClear runs.
				editText.getText().clear();
				if (actionListener != null)	// 传递外面的监听接口
				{
					actionListener.onClear();
				}
			}
		}
	};
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String editString = editText.getText().toString();
			if (editString == null || "".equals(editString)) {
				delButton.setVisibility(View.GONE);
			} else {
				delButton.setVisibility(View.VISIBLE);

				if (textListener != null) {

					String text = editText.getText().toString();
					String filteredText = StringUtils.filterText(text);

					// Only rewrites when filtering changed something; the watcher is detached
					// around setText so the replacement does not re-enter this method.
					if (!text.equals(filteredText)) {
						editText.removeTextChangedListener(textWatcher);
						editText.setText(filteredText);

						editText.addTextChangedListener(textWatcher);

					}
					// Runs on every non-empty change while a listener is set, not only after a
					// rewrite, so typing in the middle of the text also moves the cursor to the
					// end.
					editText.setSelection(editText.length());	// 光标放到最后

					// The flag is consumed only on this path, so a skip requested while the text
					// is empty or no listener is set waits for the next such change.
					if (!skipNextChange) {
						textListener.onTextChanged();

					}
					else {
						skipNextChange = false;	// 只跳过一次通知
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (textListener != null) {
				String str = null;
				if (s.length() != 0) {
					str = StringUtils.filterText(s.toString());
				}
				// Sent on every change while a listener is set, after the no-argument call of the
				// same change; an empty field yields null, not an empty string.
				textListener.onTextChanged(str);
			}
		}
	};
	private OnFocusChangeListener focusListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (actionListener != null) {
				actionListener.onFocusChanged(hasFocus);
			}
		}
	};

	/**
	 * Both constructors inflate the layout and wire the listeners.
	 */
	public EditTextBlueWithDel(Context context) {
		this(context, null);
	}

	public EditTextBlueWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(
				com.welvitor.app.R.layout.app_editview_blue_with_del, this, true);
		editText = (EditText) findViewById(com.welvitor.app.R.id.blue_edit_text);
		delButton = (ImageView) findViewById(com.welvitor.app.R.id.edit_blue_del_image);
		// Hidden until the watcher sees non-empty text.
		delButton.setVisibility(View.GONE);
		delButton.setOnClickListener(clearClickListener);
		editText.addTextChangedListener(textWatcher);
		editText.setOnFocusChangeListener(focusListener);
	}

	public void clearTextListener() {
		this.textListener = null;
	}

	public void applyStyle(int backgroundRes, int paddingValue, String hint) {
		// Only top and bottom padding are set; left and right become 0.
		editText.setPadding(0, paddingValue, 0, paddingValue);
		// backgroundRes is a resource id (a drawable or a color), not a color value.
		editText.setBackgroundResource(backgroundRes);
		editText.setHint(hint);
	}

	public void applyFullStyle(Drawable background, int textSize,
			int textColor, int hintRes, int inputType) {
		editText.setBackgroundDrawable(background);
		editText.setTextColor(textColor);
		// setTextSize(float) reads the value as scaled pixels.
		editText.setTextSize(textSize);
		editText.setHint(hintRes);
		editText.setInputType(inputType);
	}

	public void addTextWatcher(TextWatcher textWatcher) {
		editText.addTextChangedListener(textWatcher);
	}

	public void skipNextChange() {
		skipNextChange = true;
	}

	public boolean isEmpty(){
		return editText.length() == 0 || "".equals(editText.getText().toString());
	}
	
	public String getEditTextString() {
		return editText.getText().toString();
	}

	public boolean getFocusedState() {
		return editText.isFocused();

	}

	public int getLength() {
		return editText.length();
	}

	public void setEditTextAttribute(int color) {
		editText.setBackgroundColor(color);
		// Padding of 5 is in pixels on every side and replaces any padding set earlier, such as by
		// applyStyle.
		editText.setPadding(5, 5, 5, 5);

	}

	public void setEditTextSelection(int position) {
		editText.setSelection(position);

	}

	/**
	 * 界面用的监听 EditTextTagListener
	 */

	public void setEditTextTagListener(EditActionListener listener) {
		actionListener = listener;

	}

	public void setHint(String string) {
		editText.setHint(string);
	}

	public void setOnTextChangedListener(TextChangeListener textListener) {
		this.textListener = textListener;
	}

	public void setText(String string) {
		editText.setText(string);
	}
}
