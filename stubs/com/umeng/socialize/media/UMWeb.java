// Stand-in for the share SDK (not available here; nothing is shared): a web page to share.
package com.umeng.socialize.media;

public class UMWeb {

	final String url;
	String title;
	String description;

	public UMWeb(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
