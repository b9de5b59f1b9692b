/*
 * Opens the photo pager over a grid with a zoom-in from the tapped cell. zoomIn hides the root
 * view, gives the pager a new PhotoPagerAdapter set to the chosen position, and expands the cell's
 * rect to the container's aspect ratio. It then animates the pager from that rect and scale to the
 * container's bounds while the grid fades out. The shared instance holds the running animator so
 * that a later zoomIn cancels it.
 */
package com.velsania;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.blocker.photo.HackyViewPager;

public class ZoomAnimator
{
	private static ZoomAnimator instance;
	private int duration = 300;
	private Rect startRect;
	private float scale, lastScale;
	private ZoomViews holder;
	private Animator animator;
	
	public static ZoomAnimator getInstance()
	{
		if (instance == null)
			instance = new ZoomAnimator();
		return instance;
	}
	
	public void zoomIn(Context context, View clickItem, int position, ZoomViews holder)
	{
		this.holder = holder;
		// If there's an animation in progress, cancel it
		// immediately and proceed with this one.
		if (animator != null)
		{
			animator.cancel();
		}
		
		HackyViewPager container = this.holder.getViewPager();
		this.holder.getRootView().setVisibility(View.GONE);
		// The adapter receives this class's animator reference as it is at this moment; after
		// that, a change to either field does not reach the other.
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(this.holder.getPhotos(), context, this.holder, animator);
		container.setAdapter(adapter);
		container.setCurrentItem(position);
		
		// Calculate the starting and ending bounds for the zoomed-in image.
		// This step involves lots of math. Yay, math.
		startRect = new Rect();
		Rect finalRect = new Rect();
		Point globalOffset = new Point();
		
		// The start rect bound for thumbnail in the grid view
		clickItem.getGlobalVisibleRect(startRect);
		// The final rect bound for fullscreen image in the viewPager container
		this.holder.getContainerView().getGlobalVisibleRect(finalRect, globalOffset);
		
		// Shifting both rects by the container's screen offset gives the start and final positions
		// one shared origin.
		startRect.offset(-globalOffset.x, -globalOffset.y);
		finalRect.offset(-globalOffset.x, -globalOffset.y);
		
		// Same math as computeThumbnailRect: with a 1080x1920 container and a 200x200 cell, the
		// else branch gives a scale of about 0.185 and stretches the start rect to about 200x356,
		// so the scaled pager covers the cell without distortion.
		if ((float) finalRect.width() / finalRect.height() > (float) startRect.width() / startRect.height())
		{
			scale = (float) startRect.height()/finalRect.height();
			float deltaWidth = (scale * finalRect.width() - startRect.width()) / 2;
			startRect.left -= deltaWidth;
			startRect.right += deltaWidth;
		}
		else
		{
			scale = (float) startRect.width() / finalRect.width();
			float deltaHeight = (scale * finalRect.height() - startRect.height()) / 2;
			startRect.top -= deltaHeight;
			startRect.bottom += deltaHeight;
			
		}
		
		container.setVisibility(View.VISIBLE);

		// Reset the pager's pivot and alpha almost instantly before zooming.
		AnimatorSet resetSet = new AnimatorSet();
		// Pivot 0,0 makes scaling grow from the top-left corner, so x and y alone place the pager,
		// and the exit animation in PhotoPagerAdapter relies on the same pivot. Alpha 1 undoes the
		// fade an earlier exit may have left.
		resetSet.setDuration(1);
		ObjectAnimator pivotX3 = ObjectAnimator.ofFloat(container, "pivotX", new float[]{0});
		ObjectAnimator pivotY3 = ObjectAnimator.ofFloat(container, "pivotY", new float[]{0});
		ObjectAnimator alpha3 = ObjectAnimator.ofFloat(container, "alpha", new float[]{1});
		resetSet.play(pivotX3).with(pivotY3).with(alpha3);
		resetSet.start();
		
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator alpha1 = ObjectAnimator.ofFloat(this.holder.getGridView(), "alpha", new float[]{1, 0});
		ObjectAnimator animX2 = ObjectAnimator.ofFloat(container, "x", new float[]{startRect.left, finalRect.left});
		ObjectAnimator animY2 = ObjectAnimator.ofFloat(container, "y", new float[]{startRect.top, finalRect.top});
		ObjectAnimator animScaleX3 = ObjectAnimator.ofFloat(container, "scaleX", new float[]{scale, 1f});
		ObjectAnimator animScaleY3 = ObjectAnimator.ofFloat(container, "scaleY", new float[]{scale, 1f});
		set.play(alpha1).with(animX2).with(animY2).with(animScaleX3).with(animScaleY3);
		set.setDuration(duration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				animator = null;
			}
			
			@Override
			public void onAnimationCancel(Animator animation)
			{
				animator = null;
			}
		});
		set.start();
		// Saved so that the next zoomIn can cancel it; the listener clears it when the set ends or
		// is cancelled.
		animator = set;
		lastScale = scale;
	}
	
}
