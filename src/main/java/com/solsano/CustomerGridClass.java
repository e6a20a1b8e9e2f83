/*
 * Holds one customer grid row as plain strings, with getters and setters and no checks. The lists
 * returned by JsonParser.parseCustomerGrid are made of these objects: the grid screen lists them,
 * and the detail screen reads its first row.
 */
package com.solsano;

public class CustomerGridClass {
	
	/**
	 * Upper-cased and compared with "IMPORT" when a grid row is tapped, so it must not be null
	 * there.
	 */
	private String exim ;
	private String mode ;
	private String Items ;
	public String getSTYPE() {
		return STYPE;
	}
	public void setSTYPE(String sTYPE) {
		STYPE = sTYPE;
	}
	public String getSO() {
		return SO;
	}
	public void setSO(String sO) {
		SO = sO;
	}
	private String SO ;
	private String pref ;
	public String getPref() {
		return pref;
	}
	public void setPref(String pref) {
		this.pref = pref;
	}
	private String PartyName ;
	private String vcode ;
	private String toport ;
	private String refno ;
	/**
	 * Upper-cased and compared with "FC", "OC" and "OB" on the detail screen to enable Dispatch
	 * and to mark stages as not applicable.
	 */
	private String STYPE ;
	private String RecTimeStamp;
	
	
	
	public String getPartyName() {
		return PartyName;
	}
	public void setPartyName(String partyName) {
		PartyName = partyName;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getExim() {
		return exim;
	}
	public void setExim(String exim) {
		this.exim = exim;
	}
	public String getVcode() {
		return vcode;
	}
	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
	public String getToport() {
		return toport;
	}
	public void setToport(String toport) {
		this.toport = toport;
	}
	public String getItems() {
		return Items;
	}
	public void setItems(String items) {
		Items = items;
	}
	public String getRecTimeStamp() {
		return RecTimeStamp;
	}
	public void setRecTimeStamp(String recTimeStamp) {
		RecTimeStamp = recTimeStamp;
	}
	public String getRefno() {
		return refno;
	}
	public void setRefno(String refno) {
		this.refno = refno;
	}




}
