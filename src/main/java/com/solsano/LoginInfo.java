package com.solsano;

public class LoginInfo {
    private String username;
    private String partyCode;
    private String Ref_no;
    private String Type;
    private String Exim;
    private String CompanyName;
    private String Email;
    private String MobileNo;
    private String Mode;
    private String TabName;
    private String TabID;
    private String portCode;

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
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
