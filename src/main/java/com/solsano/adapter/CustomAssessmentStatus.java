/*
 * Carries one assessment status record as public string fields, each with a get and set pair.
 * CustomAdapter reads billofentryno, ClientName, firstcheck and fccomplete directly to build and
 * colour its rows.
 */
package com.solsano.adapter;

public class CustomAssessmentStatus {
    public String ClientName;
    /**
     * CustomAdapter compares firstcheck with "YES" ignoring case, and compares fccomplete exactly
     * with "N" or "Y".
     */
    public String firstcheck;
    public String billofentryno;
    public String fccomplete;
    public String transportmode;
    public String PartyRefno;
    public String  jobNo;
    @Override
    public String toString()
    {
        // Returns ClientName, so any string conversion of an entry shows the client name. It
        // returns null if ClientName was never set.
        return ClientName;
    }
    public String getJobNo() {
        return jobNo;
    }
    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getClientName() {
        return ClientName;
    }
    public void setClientName(String ClientName) {
        this.ClientName = ClientName;
    }

    public String getfirstcheck() {
        return firstcheck;
    }
    public void setfirstcheck(String firstcheck) {
        this.firstcheck = firstcheck;
    }

    public String getbillofentryno() {
        return billofentryno;
    }
    public void setbillofentryno(String billofentryno) {
        this.billofentryno = billofentryno;
    }

    public String getfccomplete() {
        return fccomplete;
    }
    public void setfccomplete(String fccomplete) {
        this.fccomplete = fccomplete;
    }

    public String gettransportmode() {
        return transportmode;
    }
    public void settransportmode(String transportmode) {
        this.transportmode = transportmode;
    }

    public String getPartyRefno() {
        return PartyRefno;
    }
    public void setPartyRefno(String PartyRefno) {
        this.PartyRefno = PartyRefno;
    }
}
