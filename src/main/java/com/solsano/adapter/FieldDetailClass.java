/*
 * Holds one field job's details as eleven public string fields, each with a get and set pair:
 * Job_No, Prioritytype, name1, PartyName, cperson, mno, Remarks, JobType, location, pincode and
 * Statuss. Every value is stored and returned as given, with no checks or conversion. Because the
 * fields are public, callers can read and write them directly as well as through the accessors.
 */
package com.solsano.adapter;

public class FieldDetailClass {

    public String Job_No;
    public String Prioritytype;
    public String name1;
    public String PartyName;
    public  String cperson;
    public  String mno;
    public  String Remarks;
    public  String JobType;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * location and pincode are declared after their accessors. Java allows members in any order,
     * so this placement changes nothing.
     */
    public  String location;

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public  String pincode;
    /**
     * The accessors keep the Statuss spelling as getStatuss and setStatuss, so callers must use
     * those exact names.
     */
    public  String Statuss;


    public String getMno() {
        return mno;
    }

    public void setMno(String mno) {
        this.mno = mno;
    }

    public String getPrioritytype() {
        return Prioritytype;
    }

    public void setPrioritytype(String prioritytype) {
        // No "this." is needed because the lowercase parameter prioritytype does not hide the
        // field Prioritytype.
        Prioritytype = prioritytype;
    }



    public String getJob_No() {
        return Job_No;
    }
    public void setJob_No(String Job_No) {
        this.Job_No = Job_No;
    }
    public String getPartyName() {
        return PartyName;
    }
    public void setPartyName(String PartyName) {
        this.PartyName = PartyName;
    }
    public String getName1() {
        return name1;
    }
    public void setName1(String name1) {
        this.name1 = name1;
    }
    public String getCperson() {
        return cperson;
    }
    public void setCperson(String cperson) {
        this.cperson = cperson;
    }
    public String getRemarks() {
        return Remarks;
    }
    public void setRemarks(String Remarks) {
        this.Remarks=Remarks;
    }
    public String getJobType() {
        return JobType;
    }
    public void setJobType(String JobType) {
        this.JobType=JobType;
    }
    public String getStatuss() {
        return Statuss;
    }
    public void setStatuss(String Statuss) {
        this.Statuss=Statuss;
    }

}
