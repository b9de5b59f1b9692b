/*
 * Supplies the full-screen pages of the ViewPager that ZoomAnimator opens over a photo grid. Each
 * page shows one PhotoItem, loaded from a drawable resource or through ImageLoader, with a
 * selection icon that toggles the item's flag in place. Tapping a photo runs the zoom-out:
 * computeThumbnailRect maps the matching grid cell into container coordinates, and the pager
 * shrinks onto that cell while the grid fades back in, or only fades when the cell is off screen.
 * The running animation is kept in currentAnimator so that a new tap cancels the old one.
 */
package com.velsania;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.blocker.photo.HackyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welvitor.app.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter
{
	private ArrayList<PhotoItem> photos;
	private Context context;
	private DisplayMetrics displayMetrics;
	private ZoomViews holder;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	/**
	 * Seeded from ZoomAnimator at construction, then replaced by each exit animation this adapter
	 * starts; the end and cancel handlers reset it to null.
	 */
	private Animator currentAnimator;
	private HackyViewPager viewPager;
	/**
	 * Filled by computeThumbnailRect and read by the tap handler right after it, so the two steps
	 * must stay in that order.
	 */
	private Rect thumbRect;
	private float currentScale, startScale;
	private int animDuration = 300;
	
	public PhotoPagerAdapter(ArrayList<PhotoItem> photos, Context context, ZoomViews holder, Animator currentAnimator)
	{
		this.photos = photos;
		this.context = context;
		this.displayMetrics = context.getResources().getDisplayMetrics();
		this.holder = holder;
		options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.umeng_socialize_share_pic)
        .showImageForEmptyUri(R.drawable.umeng_socialize_share_pic)
        .showImageOnFail(R.drawable.umeng_socialize_share_pic)
        .cacheInMemory(true)
        .cacheOnDisk(false)
        .considerExifParams(true)
        .build();
		this.currentAnimator = currentAnimator;
		this.viewPager = holder.getViewPager();
	}

	@Override
	public int getCount()
	{
		return photos != null ? photos.size() : 0;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
    {
		return createPageView(container, position);
    }
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
	
	public View createPageView(ViewGroup container, final int position)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.big_img_scan_layout, null);
		ImageView selectedImage = (ImageView) view.findViewById(R.id.img_selected_id);
		
		// The selection icon is shown only when an exit listener exists, and shows the photo's state.
		selectedImage.setBackgroundResource(photos.get(position).isSelected() ? R.drawable.icon_information_ture : R.drawable.icon_information_false);
		if (holder.getExitListener() != null)
		{
			selectedImage.setVisibility(View.VISIBLE);
		}
		else
		{
			selectedImage.setVisibility(View.GONE);
		}
		  
		view.findViewById(R.id.progressBar1).setVisibility(View.GONE);
		
		final PhotoView photoView = (PhotoView) view.findViewById(R.id.photoview_img);
		String url = photos.get(position).getUrl();
		if (url != null)
		{
			if (url.contains("drawable://"))
				photoView.setImageResource(Integer.parseInt(url.substring(url.lastIndexOf("/") + 1)));
			else
				ImageLoader.getInstance().displayImage(url, photoView, options);
		}
		
		// The item is looked up again on each click, so the icon and the flag change together.
		selectedImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View clickedView)
			{
				PhotoItem vo = photos.get(position);
				if (vo.isSelected())
				{
					clickedView.setBackgroundResource(R.drawable.icon_information_false);
					vo.setSelected(false);
				}
				else
				{
					clickedView.setBackgroundResource(R.drawable.icon_information_ture);
					vo.setSelected(true);
				}
			}
		});

		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		photoView.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener()
		{
			@Override
			public void onPhotoTap(View view, float x, float y)
			{
				// Only one exit animation runs at a time: a repeated tap cancels the previous one,
				// whose cancel handler hides the pager without calling the exit listener.
				if (currentAnimator != null)
				{
					currentAnimator.cancel();
				}
				// ZoomAnimator.zoomIn hid the root view, so it is shown again before the grid
				// fades in underneath.
				holder.getRootView().setVisibility(View.VISIBLE);
				photoView.setScale(1);
				boolean hasThumbnailRect = computeThumbnailRect(position);
				AnimatorSet set = new AnimatorSet();
				ObjectAnimator anim1 = ObjectAnimator.ofFloat(holder.getGridView(), "alpha", new float[]{0.0F, 1.0F});
				if (hasThumbnailRect)
				{
					// Only end values are given, so each animator starts from the pager's current
					// x, y and scale; zoomIn set the pivot to 0,0, so scaling about the top-left
					// corner while moving x and y to thumbRect lands the pager on the cell.
					ObjectAnimator anim2 = ObjectAnimator.ofFloat(viewPager, "x", new float[]{thumbRect.left});
					ObjectAnimator anim3 = ObjectAnimator.ofFloat(viewPager, "y", new float[]{thumbRect.top});
					ObjectAnimator anim4 = ObjectAnimator.ofFloat(viewPager, "scaleX", new float[]{startScale});
					ObjectAnimator anim5 = ObjectAnimator.ofFloat(viewPager, "scaleY", new float[]{startScale});
					set.play(anim1).with(anim2).with(anim3).with(anim4).with(anim5);
				}
				else
				{
					// With the cell off screen there is no target rect, so the pager only fades to
					// 0.1 while the grid fades in.
					ObjectAnimator anim2 = ObjectAnimator.ofFloat(viewPager, "alpha", new float[]{0.1f});
					set.play(anim2).with(anim1);
				}
				
				set.setDuration(animDuration);
				set.setInterpolator(new DecelerateInterpolator());
				set.addListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationEnd(Animator animation)
					{
						// Both handlers hide the pager and clear the reference; only a normal end
						// reports the exit.
						viewPager.clearAnimation();
						viewPager.setVisibility(View.GONE);
                    	currentAnimator = null;
                    	
                    	if (holder.getExitListener() != null)
                    	{
                    		holder.getExitListener().onExit();
                    	}
					}
					
					@Override
					public void onAnimationCancel(Animator animation)
					{
						viewPager.clearAnimation();
						viewPager.setVisibility(View.GONE);
                    	currentAnimator = null;
					}
				});
				set.start();
				currentAnimator = set;
			}
		});
		
		return view;
    }
	
	public boolean computeThumbnailRect(int position)
	{
		// The grid's children are its visible rows only, so the index is taken from the first
		// visible position. getChildAt yields null for a thumbnail scrolled out of view; the catch
		// turns the resulting exception into false.
		View thumbnailView = holder.getGridView().getChildAt(position - holder.getGridView().getFirstVisiblePosition());
		thumbRect = new Rect();
		Rect globalRect = new Rect();
		Point globalOffset = new Point();
		try
		{
			thumbnailView.getGlobalVisibleRect(thumbRect);
		}
		catch (Exception e)
		{
			return false;
		}

		// The container's visible bounds are the full-screen rectangle, and globalOffset is its
		// top-left corner on screen.
		holder.getContainerView().getGlobalVisibleRect(globalRect, globalOffset);
		
		thumbRect.offset(-globalOffset.x, -globalOffset.y);
		globalRect.offset(-globalOffset.x, -globalOffset.y);
		
		// The cell rect is widened or heightened to the container's aspect ratio, so that scaling
		// keeps the photo's proportions. For a 1080x1920 container and a 200x200 cell, 0.5625 is
		// not above 1, so the scale is 200/1080, about 0.185; deltaHeight is (0.185*1920-200)/2,
		// about 78, and the rect grows to about 200x356.
		if ((float) globalRect.width() / globalRect.height() > (float) thumbRect.width() / thumbRect.height())
		{
			currentScale = (float) thumbRect.height()/globalRect.height();
			float deltaWidth = (currentScale * globalRect.width() - thumbRect.width()) / 2;
			thumbRect.left -= deltaWidth;
			thumbRect.right += deltaWidth;
		}
		else
		{
			currentScale = (float) thumbRect.width() / globalRect.width();
			float deltaHeight = (currentScale * globalRect.height() - thumbRect.height()) / 2;
			thumbRect.top -= deltaHeight;
			thumbRect.bottom += deltaHeight; 
		}
		startScale = currentScale;
		
		return true;
	}
}
