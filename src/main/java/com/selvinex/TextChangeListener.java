/*
 * Text-change callbacks, one with the new text and one without.
 */
package com.selvinex;

public interface TextChangeListener {
	void onTextChanged(String text);
	void onTextChanged();
	
}
