/*
 * Holds one bill-of-entry detail record as ten public string fields: PartyRefno, billofdate,
 * billofentryno, duty, fccomplete, firstcheck, genericdescname, pkg, underrms and wt. Each field
 * has a matching get and set pair. No value is checked, trimmed or converted, so dates and
 * numeric-looking values stay as the text the caller stored. Because the fields are public,
 * callers may bypass the accessors entirely.
 */
package com.solsano.adapter;

public class CustomSecondScreen {


    public String PartyRefno;
    public String billofdate;
    public String billofentryno;
    public String duty;
    /**
     * fccomplete and firstcheck have the same names as the CustomAssessmentStatus fields that
     * CustomAdapter reads, but nothing in this class links the two.
     */
    public String fccomplete;
    public String firstcheck;
    public String genericdescname;
    public String pkg;
    public String underrms;
    public String wt;


    public String getPartyRefno() {
        return PartyRefno;
    }

    public void setPartyRefno(String partyRefno) {
        // Assigns through the bare field name because the parameter, partyRefno, differs in case
        // from the field PartyRefno and so does not hide it.
        PartyRefno = partyRefno;
    }

    public String getBillofdate() {
        return billofdate;
    }

    public void setBillofdate(String billofdate) {
        this.billofdate = billofdate;
    }

    public String getBillofentryno() {
        return billofentryno;
    }

    public void setBillofentryno(String billofentryno) {
        this.billofentryno = billofentryno;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getFccomplete() {
        return fccomplete;
    }

    public void setFccomplete(String fccomplete) {
        this.fccomplete = fccomplete;
    }

    public String getFirstcheck() {
        return firstcheck;
    }

    public void setFirstcheck(String firstcheck) {
        this.firstcheck = firstcheck;
    }

    public String getGenericdescname() {
        return genericdescname;
    }

    public void setGenericdescname(String genericdescname) {
        this.genericdescname = genericdescname;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getUnderrms() {
        return underrms;
    }

    public void setUnderrms(String underrms) {
        this.underrms = underrms;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }


}
