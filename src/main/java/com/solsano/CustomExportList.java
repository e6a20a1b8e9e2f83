/*
 * Holds the three string values of one list entry, shipbillno, partyname and jobcode, in public
 * fields with plain get/set pairs that do no checking.
 */
package com.solsano;

public class CustomExportList {
	
	public String shipbillno, partyname,jobcode;

	public String getShipbillno() {
		return shipbillno;
	}

	public void setShipbillno(String shipbillno) {
		this.shipbillno = shipbillno;
	}

	public String getPartyname() {
		return partyname;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public String getJobcode() {
		return jobcode;
	}

	public void setJobcode(String jobcode) {
		this.jobcode = jobcode;
	}

}
