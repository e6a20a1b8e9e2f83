/*
 * Holds one transport job as six public string fields, jobNo, partyname, jobcode, mode, contno and
 * CompCode, each with a get and set pair. TransportAdapter reads jobNo, partyname and contno
 * directly to fill its rows.
 */
package com.solsano.adapter;

public class Transport {
	 public String  jobNo;
	 public String  partyname;
	 public String  jobcode;
	 /**
	  * TransportAdapter does not display jobcode, mode or CompCode, so these values are only
	  * available through the fields and accessors.
	  */
	 public String  mode;
	 public String  contno;
	 public String  CompCode;
	 
		public String getJobNo() {
	        return jobNo;
	    }
	    public void setJobNo(String jobNo) {
	        this.jobNo = jobNo;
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
	    public String getContno() {
	        return contno;
	    }
	    public void setContno(String contno) {
	        this.contno = contno;
	    }
	    public String getMode() {
	        return mode;
	    }
	    public void setMode(String mode) {
	        this.mode = mode;
	    }
	    public String getCompCode() {
	        return CompCode;
	    }
	    public void setCompCode(String CompCode) {
	        this.CompCode = CompCode;
	    }
}
