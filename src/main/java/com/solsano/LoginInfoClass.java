package com.solsano;

public class LoginInfoClass {
    private String username;
    private String partyCode;
    private String Ref_no;
    private String Type;
    private String Exim;
    private String CompanyName;
    private String MobileNo;
    private String Mode;
    private String TabName;
    private String TabID;
    private String jobcode;
    private String email;

    private String compCode;

    private String portCode;

    private String Individualname;

    public String getIndividualname() {
        return Individualname;
    }

    public void setIndividualname(String Individualname) {
        this.Individualname = Individualname;
    }

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public String getJobcode() {
        return jobcode;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getcompCode() {
        return compCode;
    }

    public void setcompCode(String compCode) {
        this.compCode = compCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRef_no() {
        return Ref_no;
    }

    public void setRef_no(String Ref_no) {
        this.Ref_no = Ref_no;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String compname) {
        this.CompanyName = compname;
    }




    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getExim() {
        return Exim;
    }

    public void setExim(String Exim) {
        this.Exim = Exim;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String Mode) {
        this.Mode = Mode;
    }

    public String getTabName() {
        return TabName;
    }

    public void setTabName(String tabName) {
        TabName = tabName;
    }

    public String getTabID() {
        return TabID;
    }

    public void setTabID(String tabID) {
        TabID = tabID;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public void setPartyCode(String partyCode) {
        this.partyCode = partyCode;
    }
}
