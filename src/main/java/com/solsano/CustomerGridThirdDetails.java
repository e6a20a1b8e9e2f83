/*
 * Holds five strings as public fields with matching getters and setters, so reads and writes
 * through either reach the same values; it has no logic or checks.
 */
package com.solsano;

public class CustomerGridThirdDetails {

	public String jobcode ;
	public String Mode ; 
	public String ContNo ;
	public String WTINKG ;
	public String noofpkg ;
	
	public String getJobcode() {
		return jobcode;
	}
	public void setJobcode(String jobcode) {
		this.jobcode = jobcode;
	}
	public String getMode() {
		return Mode;
	}
	public void setMode(String mode) {
		Mode = mode;
	}
	public String getContNo() {
		return ContNo;
	}
	public void setContNo(String contNo) {
		ContNo = contNo;
	}
	public String getWTINKG() {
		return WTINKG;
	}
	public void setWTINKG(String wTINKG) {
		WTINKG = wTINKG;
	}
	public String getNoofpkg() {
		return noofpkg;
	}
	public void setNoofpkg(String noofpkg) {
		this.noofpkg = noofpkg;
	}
	
}
