/*
 * Holds one grid item. itemtype is the label, and itemvalue is "Y" or "N", the checkbox state that
 * CustomGridAdapter reads and writes.
 */
package com.solsano.adapter;

public class TotalItems {
	
	public String itemtype;
	public String itemvalue;
	
	public String getitemtype() {
		return itemtype;
	}
	public void setitemtype(String itemtype) {
		this.itemtype = itemtype;
	}
	
	public String getitemvalue() {
		return itemvalue;
	}
	public void setitemvalue(String itemvalue) {
		this.itemvalue = itemvalue;
	}

}
