/*
 * Callback fired when the pager's zoom-out animation ends without being cancelled.
 */
package com.velsania;

public interface ExitListener
{
	void onExit();
}
