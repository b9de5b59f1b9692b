/*
 * Builds a two-option toggle by inflating a layout that holds a RadioGroup with two RadioButtons,
 * and adds it as this layout's only child. Callers set the texts, backgrounds and padding of both
 * buttons. They read the choice either through getSelectedIndex or through a listener fired when
 * the group's checked button changes. The listener receives the position given at registration, so
 * one listener can tell several menus apart.
 */
package com.dalmebex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvitor.app.R;

public class TabMenu extends LinearLayout{


	
	private View contentView;
	
	private RadioButton firstRadioButton;
	private RadioButton secondRadioButton;
	
	private RadioGroup radioGroup;

	private LayoutParams buttonLayoutParams;
	
	private Context context;

	public TabMenu(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	
	public TabMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		
	}

	/**
	 * Construct
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public TabMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Initializes all view,must be done.
	 */
	private void initView() {
		// Inflated with no parent, so the content's layout params are set by hand below before
		// addView.
		contentView = LayoutInflater.from(context).inflate(R.layout.view_mychoose, null);
		firstRadioButton = (RadioButton) contentView.findViewById(R.id.mychoose_radioButton1);
		secondRadioButton = (RadioButton) contentView.findViewById(R.id.mychoose_radioButton2);
		radioGroup=(RadioGroup)contentView.findViewById(R.id.mychoose_radioGroup);
		buttonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(buttonLayoutParams);
		
		this.setLayoutParams(buttonLayoutParams);
		this.addView(contentView);
	}

	
	
	public void setButtonPadding() {
		this.firstRadioButton.setPadding(32, 10, 32, 10);
		this.secondRadioButton.setPadding(20, 10, 20, 10);
		
	}

	
	public void setButtonBackgrounds(int leftBg, int rightBg) {
		this.firstRadioButton.setBackgroundResource(leftBg);
		this.secondRadioButton.setBackgroundResource(rightBg);
	}

	  
	/**
	 * Replaces any earlier listener on the group. The same position value is passed to every
	 * callback, and checked ids other than the two buttons are ignored.
	 */
	public void setOnTabSelectedListener(final TabSelectListener listener, final int position) {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.mychoose_radioButton1) {
					if(listener!=null){
						 listener.onFirstTabSelected(position);
					}
				} else if (checkedId == R.id.mychoose_radioButton2) {
					if(listener!=null){
						listener.onSecondTabSelected(position);
					}
				} 
			}
		});
	}
	
	public void setButtonTexts(String leftStr, String rightStr) {
		firstRadioButton.setText(leftStr);
		secondRadioButton.setText(rightStr);
	}
	
	
	/**
	 * Returns 1 only when the second button is checked; a checked first button or no checked
	 * button both give 0.
	 */
	public int getSelectedIndex() {
		int index = 0;
		if(radioGroup.getCheckedRadioButtonId() == R.id.mychoose_radioButton1) {
			index = 0;
		} else if(radioGroup.getCheckedRadioButtonId() == R.id.mychoose_radioButton2) {
			index = 1;
		}
		return index;
	}
	
	public void setBackgroundImg(int resId){
		this.firstRadioButton.setBackgroundResource(resId);
		this.secondRadioButton.setBackgroundResource(resId);
	}
	
	
	public interface TabSelectListener {

		void onFirstTabSelected(int position);
		
		void onSecondTabSelected(int position);
	} 
	
	
	/**
	 * Changes only the selected drawable state, not the RadioGroup's checked button, so neither
	 * getSelectedIndex nor the listener sees it; true marks the first button and false the second.
	 */
	public void setChoose(boolean value){
		firstRadioButton.setSelected(value);
		secondRadioButton.setSelected(!value);
	}


}
