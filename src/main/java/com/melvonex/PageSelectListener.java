/*
 * Callback that receives the index of the page just chosen in a pager view.
 */
package com.melvonex;

public interface PageSelectListener {

	
	void onPageChosen(int id);
	
}
