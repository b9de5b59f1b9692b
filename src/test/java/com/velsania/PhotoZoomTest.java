/*
 * Drives ZoomAnimator end to end with a two-column grid of 100 px thumbnails inside root, and a
 * hidden HackyViewPager stacked over root in the same container. Given a thumbnail view and its
 * adapter position, zoomIn hides root, fades the grid out and opens the matching page. The page's
 * icon toggles PhotoItem selection. A single tap on the PhotoView zooms back out: root is
 * restored, the exit listener runs once and the pager shrinks back onto the thumbnail's bounds.
 * The second test checks that the return target is still the tapped cell after the grid has
 * scrolled.
 */
package com.velsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.blocker.photo.HackyViewPager;
import com.welvitor.app.R;
import com.welvitor.jining.TestEnv;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.senab.photoview.PhotoView;

/** A grid thumbnail zooms into the photo pager, the icon selects, a tap zooms back out. */
@RunWith(RobolectricTestRunner.class)
public class PhotoZoomTest {

	@Test
	public void thumbnailZoomsInPhotoLoadsIconSelectsAndTapZoomsOutToExit() throws Exception {
		File png = File.createTempFile("photo", ".png");
		png.deleteOnExit();
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
		for (String url : new String[] {"drawable://" + R.drawable.icon_information_ture, "file://" + png.getAbsolutePath()}) {
			PhotoItem item = new PhotoItem();
			item.setUrl(url);
			photos.add(item);
		}

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		FrameLayout root = new FrameLayout(activity);
		GridView grid = grid(activity, photos);
		root.addView(grid);
		HackyViewPager pager = new HackyViewPager(activity, null);
		pager.setVisibility(View.GONE);
		container.addView(root);
		container.addView(pager);
		activity.setContentView(container);
		// 100 ms of looper time lets the grid lay out and create its thumbnails before getChildAt
		// is called.
		idle(100);

		// A one-element array gives the lambda a counter it can change while capturing only an
		// effectively final local.
		final int[] exits = {0};
		ZoomViews views = new ZoomViews.Builder().setRootView(root).setContainerView(container).setGridView(grid)
				.setViewPager(pager).setPhotos(photos).setExitListener(() -> exits[0]++).build();
		// Grid child 1 is the second column of the first row, and index 1 names the same photo, so
		// the pager should open on page 1.
		ZoomAnimator.getInstance().zoomIn(activity, grid.getChildAt(1), 1, views);
		// 1000 ms covers the zoom-in animation; after it the pager is at full scale and the grid
		// is fully transparent.
		idle(1000);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(View.GONE, root.getVisibility());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1f, pager.getScaleX(), 0.001f);
		assertEquals(0f, grid.getAlpha(), 0.001f);

		View page = shownPage(pager);
		PhotoView photo = (PhotoView) page.findViewById(R.id.photoview_img);
		// the loader replaces its placeholder with the 30 x 20 file
		TestEnv.waitUntil(() -> {
			Drawable shown = photo.getDrawable();
			return shown != null && shown.getIntrinsicWidth() == 30 && shown.getIntrinsicHeight() == 20;
		});

		View icon = page.findViewById(R.id.img_selected_id);
		assertEquals(View.VISIBLE, icon.getVisibility());
		// The icon starts on icon_information_false, and each click flips both
		// PhotoItem.isSelected and the background.
		assertEquals(R.drawable.icon_information_false, shadowOf(icon.getBackground()).getCreatedFromResId());
		icon.performClick();
		assertTrue(photos.get(1).isSelected());
		assertEquals(R.drawable.icon_information_ture, shadowOf(icon.getBackground()).getCreatedFromResId());
		icon.performClick();
		assertFalse(photos.get(1).isSelected());
		assertEquals(R.drawable.icon_information_false, shadowOf(icon.getBackground()).getCreatedFromResId());
		// Only the photo on screen changes; item 0 keeps its default unselected state.
		assertFalse(photos.get(0).isSelected());

		// A down and an up at the photo's center, 50 ms apart with no movement, form a single tap.
		long now = SystemClock.uptimeMillis();
		float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// 1500 ms of looper time lets the tap be recognised and the zoom-out animation finish.
		idle(1500);
		assertEquals(1, exits[0]);
		assertEquals(View.GONE, pager.getVisibility());
		assertEquals(View.VISIBLE, root.getVisibility());
		assertEquals(1f, grid.getAlpha(), 0.001f);
		// shrunk back onto the 100 px thumbnail at the second column
		assertEquals(100f / container.getWidth(), pager.getScaleX(), 0.01f);
		// Root and grid sit at the container's origin, so the thumbnail's left inside the grid is
		// also the pager's target x.
		assertEquals(grid.getChildAt(1).getLeft(), pager.getX(), 1f);
	}

	@Test
	public void scrolledGridZoomsBackOntoTheTappedThumbnail() {
		// Ten photos make five rows of 100 px, more than the 200 px grid can show, so the grid can
		// scroll.
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
		for (int i = 0; i < 10; i++) {
			PhotoItem item = new PhotoItem();
			item.setUrl("drawable://" + R.drawable.icon_information_ture);
			photos.add(item);
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		FrameLayout root = new FrameLayout(activity);
		GridView grid = grid(activity, photos);
		root.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, 200);
		HackyViewPager pager = new HackyViewPager(activity, null);
		pager.setVisibility(View.GONE);
		container.addView(root);
		container.addView(pager);
		activity.setContentView(container);
		// Selecting position 6 scrolls the row holding 6 and 7 to the top, so visible children 0
		// to 3 map to positions 6 to 9.
		grid.setSelection(6);
		idle(100);
		assertEquals(6, grid.getFirstVisiblePosition());

		ZoomViews views = new ZoomViews.Builder().setRootView(root).setContainerView(container).setGridView(grid)
				.setViewPager(pager).setPhotos(photos).setExitListener(() -> { }).build();
		// Child index 3 is adapter position 6 + 3 = 9, so the visible-child view and the adapter
		// position passed here must agree.
		ZoomAnimator.getInstance().zoomIn(activity, grid.getChildAt(3), 9, views);
		idle(1000);
		PhotoView photo = (PhotoView) shownPage(pager).findViewById(R.id.photoview_img);
		long now = SystemClock.uptimeMillis();
		float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(1500);
		// shrunk back onto the tapped thumbnail: the second column of the second visible row
		assertEquals(100f / container.getWidth(), pager.getScaleX(), 0.01f);
		assertEquals(grid.getChildAt(3).getLeft(), pager.getX(), 1f);
	}

	/** A two-column grid of 100 x 100 thumbnails, one per photo. */
	private static GridView grid(Activity activity, ArrayList<PhotoItem> photos) {
		// ArrayAdapter is given resource 0, which getView never uses because it is overridden.
		// Each thumbnail is a new 100 x 100 ImageView, so cell positions are predictable.
		GridView grid = new GridView(activity);
		grid.setNumColumns(2);
		grid.setAdapter(new ArrayAdapter<PhotoItem>(activity, 0, photos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView thumb = new ImageView(getContext());
				thumb.setLayoutParams(new GridView.LayoutParams(100, 100));
				return thumb;
			}
		});
		return grid;
	}

	/** The page the pager shows now. */
	private static View shownPage(HackyViewPager pager) {
		View page = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page on screen is the child whose left edge equals the pager's scroll offset;
			// pages kept off screen lie a page width to either side.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				page = pager.getChildAt(i);
			}
		}
		// If no child lines up with the scroll offset, for example mid-swipe, the test fails here.
		assertNotNull(page);
		return page;
	}

	private static void idle(long millis) {
		// idleFor moves the paused main looper's clock forward by the given time and runs the
		// posted and delayed tasks that fall due, including animation frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
