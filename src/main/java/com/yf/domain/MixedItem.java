/*
 * Pairs an int tag, whose named values are TYPE_GROUP (0), TYPE_CP (1) and TYPE_DEV (2), with an
 * untyped object, so a reader must check the tag before casting viewObj.
 */
package com.yf.domain;

public class MixedItem {
	public static final int TYPE_GROUP = 0;
	public static final int TYPE_CP = 1;
	public static final int TYPE_DEV = 2;

	private int type;
	private Object viewObj;

	public MixedItem() {

	}

	public MixedItem(int type, Object viewObj) {
		super();
		this.type = type;
		this.viewObj = viewObj;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getViewObj() {
		return viewObj;
	}

	public void setViewObj(Object viewObj) {
		this.viewObj = viewObj;
	}

}
