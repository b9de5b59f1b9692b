/*
 * Bundles the views and the photo list that ZoomAnimator and PhotoPagerAdapter share, and is built
 * through the nested Builder. The root view is hidden during zoom-in and shown again on exit. The
 * container view supplies the full-screen bounds, the grid supplies the thumbnail cells and fades,
 * and the pager shows the photos.
 */
package com.velsania;

import android.view.View;
import android.widget.GridView;

import com.blocker.photo.HackyViewPager;

import java.util.ArrayList;

public class ZoomViews
{										
	private final View rootView; // hidden while the photo pager is shown
	/**
	 * The list is shared rather than copied: the adapter toggles selection flags on these same
	 * PhotoItem objects.
	 */
	private ArrayList<PhotoItem> photos;
	private final View containerView;  // bounds of the zoomed-in image
	private final GridView gridView; //zoomAnimation source view
	private final HackyViewPager viewPager;
	/**
	 * May be null; the pages then hide the selection icon and the exit animation calls no one.
	 */
	private final ExitListener exitListener;
	
	private ZoomViews(Builder builder)
	{
		this.rootView = builder.rootView;
		this.photos = builder.photos;
		this.containerView = builder.containerView;
		this.gridView = builder.gridView;
		this.viewPager = builder.viewPager;
		this.exitListener = builder.exitListener;
	}
	
	public View getRootView()
	{
		return rootView;
	}
	
	public ArrayList<PhotoItem> getPhotos()
	{
		return photos;
	}
	
	public View getContainerView()
	{
		return containerView;
	}
	
	public GridView getGridView()
	{
		return gridView;
	}
	
	public HackyViewPager getViewPager()
	{
		return viewPager;
	}
	
	public ExitListener getExitListener()
	{
		return exitListener;
	}
	
	public static class Builder
	{
		private View rootView; 
		private ArrayList<PhotoItem> photos;
		private View containerView;
		private GridView gridView;
		private HackyViewPager viewPager;
		private ExitListener exitListener;
		
		public Builder setRootView(View rv)
		{
			this.rootView = rv;
			return this;
		}
		
		public Builder setGridView(GridView gv)
		{
			this.gridView = gv;
			return this;
		}
		
		public Builder setViewPager(HackyViewPager vp)
		{
			this.viewPager = vp;
			return this;
		}
		
		public Builder setExitListener(ExitListener iel)
		{
			this.exitListener = iel;
			return this;
		}
		
		public Builder setPhotos(ArrayList<PhotoItem> photos)
		{
			this.photos = photos;
			return this;
		}
		
		/**
		 * build performs no checks, so any setter that was not called leaves its field null.
		 */
		public ZoomViews build()
		{
			return new ZoomViews(this);
		}

		public Builder setContainerView(View containerView)
		{
			this.containerView = containerView;
			return this;
		}
	}
}
