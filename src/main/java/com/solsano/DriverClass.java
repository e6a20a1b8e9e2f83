/*
 * Carries one dispatch record as strings: job code, container and seal numbers, gate-out date and
 * time, driver name, vehicle number and mobile number. Each field is public, and its getter and
 * setter only read or assign it, with no checks, so unset values are null. CustomerThirdFragment
 * reads the gate-out, vehicle, seal, driver name and mobile values of the first parsed record into
 * its dispatch labels.
 */
package com.solsano;

public class DriverClass {
    public String JobCode;
    public String getJobCode() {
        return this.JobCode;
    }
    public void setJobCode(String aJobCode) {
        JobCode = aJobCode;
    }
    public String ContNo;
    public String getContNo() {
        return this.ContNo;
    }
    public void setContNo(String aContNo) {
        ContNo = aContNo;
    }
    public String SealNo;
    public String getSealNo() {
        return this.SealNo;
    }

    public void setSealNo(String aSealNo) {
        SealNo = aSealNo;
    }

    public String GateOutDate;
    public String getGateOutDate() {
        return this.GateOutDate;
    }

    public void setGateOutDate(String aGateOutDate) {
        GateOutDate = aGateOutDate;
    }

    public String GateOutTime;
    public String getGateOutTime() {
        return this.GateOutTime;
    }
    public void setGateOutTime(String aGateOutTime) {
        GateOutTime = aGateOutTime;
    }

    public String DriverName;
    public String getDriverName() {
        return this.DriverName;
    }
    public void setDriverName(String aDriverName) {
        DriverName = aDriverName;
    }

    public String vehicleno;
    public String getVehicleno() {
        return this.vehicleno;
    }
    public void setVehicleno(String aVehicleNo) {
        this.vehicleno = aVehicleNo;
    }
    public String MobNo;
    public String getMobNo() {
        return this.MobNo;
    }

    public void setMobNo(String aMobNo) {
        MobNo = aMobNo;
    }
}
