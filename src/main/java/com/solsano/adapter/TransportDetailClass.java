/*
 * Holds the details of one transport job as thirteen public string fields, each with a get and set
 * pair. The fields run from PartyRefno, partycode, jobcode and branchcode through genericdescname,
 * billofentryno and billofdate to noofpkg, weight, noofcont, mode, compcode and partyname. Every
 * value is kept as text, with no parsing, range checks or defaults, so a weight or date comes back
 * exactly as it was stored. Because the fields are public, callers can also read and write them
 * without the accessors.
 */
package com.solsano.adapter;

public class TransportDetailClass {
    public String PartyRefno;
    public String  partycode;
    public String  jobcode;
    public String  branchcode;
    public String  genericdescname;
    public String  billofentryno;
    public String  billofdate;
    public String  noofpkg;
    /**
     * weight carries no unit in this class; whatever text is stored is returned unchanged.
     */
    public String  weight;
    public String  noofcont;
    public String  mode;
    public String  compcode;
    public String  partyname;
    /**
     * The accessors for partyname, mode and compcode come before the others, but member order has
     * no effect on behaviour.
     */
    public String getPartyname() {
		return partyname;
	}
	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getCompcode() {
		return compcode;
	}
	public void setCompcode(String compcode) {
		this.compcode = compcode;
	}
	public String getPartyRefno() {
        return PartyRefno;
    }
    public void setPartyRefno(String partyRefno) {
        // Assigns through the bare field name because the parameter, partyRefno, differs in case
        // from the field PartyRefno.
        PartyRefno = partyRefno;
    }
    public String getPartycode() {
        return partycode;
    }
    public void setPartycode(String partycode) {
        this.partycode = partycode;
    }
    public String getJobcode() {
        return jobcode;
    }
    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }
    public String getBranchcode() {
        return branchcode;
    }
    public void setBranchcode(String branchcode) {
        this.branchcode = branchcode;
    }
    public String getGenericdescname() {
        return genericdescname;
    }
    public void setGenericdescname(String genericdescname) {
        this.genericdescname = genericdescname;
    }
    public String getBillofentryno() {
        return billofentryno;
    }
    public void setBillofentryno(String billofentryno) {
        this.billofentryno = billofentryno;
    }
    public String getBillofdate() {
        return billofdate;
    }
    public void setBillofdate(String billofdate) {
        this.billofdate = billofdate;
    }
    public String getNoofpkg() {
        return noofpkg;
    }
    public void setNoofpkg(String noofpkg) {
        this.noofpkg = noofpkg;
    }
    public String getWeight() {
        return weight;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public String getNoofcont() {
        return noofcont;
    }
    public void setNoofcont(String noofcont) {
        this.noofcont = noofcont;
    }
}
