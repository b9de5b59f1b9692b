/*
 * A two-option selector: a LinearLayout that inflates a layout holding a RadioGroup with two
 * RadioButtons and exposes them as a left and a right choice. Callers set the labels, padding and
 * backgrounds. They register one listener, which is told which side was checked along with an id
 * the caller chose, and they read the checked side back as index 0 or 1.
 */
package com.welvitor.jining.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvitor.jining.R;

public class MyChoose extends LinearLayout {

	private Context context;
	private View view;
	private RadioButton leftButton,rightButton;
	private RadioGroup radioGroup;
	private LinearLayout.LayoutParams layoutParams ;

	/**
	 * Each constructor stores the context before init runs, because init inflates the layout from
	 * it.
	 */
	public MyChoose(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs);
		this.context = context;
		init();
	}

	public MyChoose(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		init();
	}

	public MyChoose(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		// The layout is inflated with a null parent, so its root layout params are dropped. That
		// is why wrap_content params are set explicitly before the view is added as the only
		// child.
		view = LayoutInflater.from(context).inflate(R.layout.view_mychoose, null);
		leftButton = (RadioButton) view.findViewById(R.id.mychoose_radioButton1);
		rightButton = (RadioButton) view.findViewById(R.id.mychoose_radioButton2);
		radioGroup = (RadioGroup) view.findViewById(R.id.mychoose_radioGroup);
		layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		setLayoutParams(layoutParams);
		addView(view);
	}

	public interface OnChooseListener{
		void onRight(int id);
		void onLeft(int id);
	}

	public void setTexts(String leftText , String rightText){
		leftButton.setText(leftText);
		rightButton.setText(rightText);
	}

	public void setPaddings(){
		// The padding is fixed in pixels, not dp: the left button gets 32 px sides, the right 20
		// px, and both get 10 px top and bottom.
		leftButton.setPadding(32,10,32,10);
		rightButton.setPadding(20, 10, 20, 10);
	}

	public void setBackgroundImg(int i){
		leftButton.setBackgroundResource(i);
		rightButton.setBackgroundResource(i);
	}
	
	public void setBackgroundImages(int img1,int img2){
		leftButton.setBackgroundResource(img1);
		rightButton.setBackgroundResource(img2);
	}

	/**
	 * Replaces any earlier listener on the group. The id is captured and passed back in every
	 * callback, so one listener can tell several MyChoose views apart. Any other checked id falls
	 * to default and is ignored.
	 */
	public void setOnChooseListener(final OnChooseListener listener , final int id){
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.mychoose_radioButton1:
					{
						if (listener!=null){
							listener.onLeft(id);
						}
					}
						break;
					case R.id.mychoose_radioButton2:
					{
						if (listener!=null){
							listener.onRight(id);
						}
					}
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Returns 0 for the left button and 1 for the right. It also returns 0 when nothing is
	 * checked, which is when getCheckedRadioButtonId gives -1.
	 */
	public int getSelectedIndex() {
		int id = radioGroup.getCheckedRadioButtonId();
		if (id==R.id.mychoose_radioButton1) {
			return 0;
		}else if (id==R.id.mychoose_radioButton2) {
			return 1;
		}
		return 0;
	}

	/**
	 * Sets the selected state, not the checked state. It changes only the look through state
	 * drawables; it neither fires the OnChooseListener nor changes getSelectedIndex. Passing true
	 * marks the left button and false the right.
	 */
	public void setChoose(boolean b) {
		leftButton.setSelected(b);
		rightButton.setSelected(!b);
	}
}
