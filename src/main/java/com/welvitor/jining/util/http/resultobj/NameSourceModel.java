package com.welvitor.jining.util.http.resultobj;

/**
 * 历史记录 / 热门列表的一条：名称、分类标记（"历" 或 "热"）和 id。
 */
public class NameSourceModel {

	private String name;
	private String nameSort;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameSort(String nameSort) {
		this.nameSort = nameSort;
	}

	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}
}
