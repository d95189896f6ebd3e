/*
 * Holds one pending-work entry for the home screen: a title, a count, an order index and a type.
 * equals compares type alone, so lookups such as List.contains or indexOf find any entry of the
 * same type.
 */
package com.dravivex.ehr.entity;

import java.io.Serializable;

/**
 * 首页的待处理item模块 vo
 */
public class HomePartAgenda implements Serializable{

	private String title;
	private int num;//当前待处理个数
	private int index;//序列
	private String type;//待处理类型

	public HomePartAgenda() {
		super();
	}

	public HomePartAgenda(String title, int num, String type) {
		super();
		this.title = title;
		this.num = num;
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * An argument whose type is null never matches. For an argument of another class, this falls
	 * back to Object identity.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof HomePartAgenda) {
			HomePartAgenda agenda = (HomePartAgenda) obj;
			return agenda.getType() != null && agenda.getType().equals(this.type);
		}
		return super.equals(obj);
	}
}
