// Stand-in for the share SDK (not available here; nothing is shared): open() shares nothing and reports
// onStart then onResult for the first platform of the display list to the callback, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
	private UMShareListener callback;

	public ShareAction(Activity activity) {
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
		return this;
	}

	/**
	 * The image is ignored in this stub, while the share SDK attaches it to the shared content.
	 */
	public ShareAction withMedia(UMImage image) {
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public void open() {
		if (callback == null || platforms.length == 0) {
			return;
		}
		final UMShareListener listener = callback;
		final SHARE_MEDIA platform = platforms[0];
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				listener.onResult(platform);
			}
		});
	}
}
