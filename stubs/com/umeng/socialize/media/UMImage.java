// Stand-in for the share SDK (not available here; nothing is shared): an image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	final int resourceId;

	public UMImage(Context context, int resourceId) {
		this.resourceId = resourceId;
	}
}
