/*
 * Holds a reference number and a user name, exposed through public fields, getters and setters,
 * and two constructors.
 */
package com.solsano;

public class SpinnerClass {
	public String RefNo;
	public String username;

	public String getRefNo() {
		return RefNo;
	}

	public void setRefNo(String refNo) {
		this.RefNo = refNo;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public SpinnerClass(String RefNo, String username) {
		this.RefNo = RefNo;
		this.username = username;
	}

	/**
	 * Leaves both fields null until they are set.
	 */
	public SpinnerClass() {

	}

}
