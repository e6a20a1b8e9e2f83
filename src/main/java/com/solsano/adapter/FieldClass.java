package com.solsano.adapter;

/** One field job of a list: name, location and priority type, with its reference and number. */
public class FieldClass {

    public String name;
    public String location;
    public String prioritytype;
    public String RefNo;
    public String SNo;

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPrioritytype(String prioritytype) {
        this.prioritytype = prioritytype;
    }

    public void setRefNo(String refNo) {
        this.RefNo = refNo;
    }

    public void setSNo(String sNo) {
        this.SNo = sNo;
    }
}
