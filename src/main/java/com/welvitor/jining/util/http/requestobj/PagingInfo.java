package com.welvitor.jining.util.http.requestobj;

/**
 * 分页信息：页码从 1 开始
 */
public class PagingInfo {

	private int pageIndex = 1;
	private int pageSize;

	public int getPageIndex() {
		return pageIndex;
	}

	public void addPageIndex() {
		pageIndex++;
	}

	public void clearPageIndex() {
		pageIndex = 1;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
