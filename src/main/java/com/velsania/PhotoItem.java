/*
 * Holds one photo's URL and its selected flag; PhotoPagerAdapter reads the URL and toggles the
 * flag in place.
 */
package com.velsania;

public class PhotoItem
{
	private String url;
	private boolean selected;
	
	public void setUrl(String url)
	{
		this.url = url;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public String getUrl()
	{
		return url;
	}
}
