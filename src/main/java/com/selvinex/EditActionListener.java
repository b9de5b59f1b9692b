package com.selvinex;

/**
 * Listener for the clear button and for focus changes of EditTextBlueWithDel.
 */
public interface EditActionListener {
	/**删除按钮清空文本时调用
	 * 
	 */
	public void onClear();

	/**焦点改变时调用
	 * @param hasFocus
	 */
	public void onFocusChanged(boolean hasFocus);
}
