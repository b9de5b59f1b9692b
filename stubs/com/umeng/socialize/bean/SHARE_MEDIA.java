// Stand-in for the share SDK (not available here; nothing is shared): the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QZONE
}
