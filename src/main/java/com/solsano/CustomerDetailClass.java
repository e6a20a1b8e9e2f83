/*
 * Holds one customer shipment record as public strings: fifteen values and twelve companion status
 * strings, each reachable directly or through a get/set pair that stores and returns it unchanged.
 * Twelve of the values have a status field named after them with "Status" appended; SO, SType and
 * pref have none. No method checks or converts a value or links it to its status, so each has to
 * be set on its own.
 */
package com.solsano;

public class CustomerDetailClass {
	/**
	 * The fifteen values; every one has a getter and setter below, all taking and returning the
	 * raw string, null included.
	 */
	public String SO, SType, bookingdate, edtpol, shipmentoc, pref, etawhdate, etapodis, etapod, tranported, doissue,prealert,
	dutydeposit,befiled,beassess;
	/**
	 * These status accessors use fields declared further down; Java lets methods refer to fields
	 * declared later in the class, so where that declaration sits makes no difference.
	 */
	public String getBookingdateStatus() {
		return bookingdateStatus;
	}
	public void setBookingdateStatus(String bookingdateStatus) {
		this.bookingdateStatus = bookingdateStatus;
	}
	public String getEtawhdateStatus() {
		return etawhdateStatus;
	}
	public void setEtawhdateStatus(String etawhdateStatus) {
		this.etawhdateStatus = etawhdateStatus;
	}
	public String getPrealertStatus() {
		return prealertStatus;
	}
	public void setPrealertStatus(String prealertStatus) {
		this.prealertStatus = prealertStatus;
	}
	public String getEdtpolStatus() {
		return edtpolStatus;
	}
	public void setEdtpolStatus(String edtpolStatus) {
		this.edtpolStatus = edtpolStatus;
	}
	public String getEtapodisStatus() {
		return etapodisStatus;
	}
	public void setEtapodisStatus(String etapodisStatus) {
		this.etapodisStatus = etapodisStatus;
	}
	public String getEtapodStatus() {
		return etapodStatus;
	}
	public void setEtapodStatus(String etapodStatus) {
		this.etapodStatus = etapodStatus;
	}
	public String getDoissueStatus() {
		return doissueStatus;
	}
	public void setDoissueStatus(String doissueStatus) {
		this.doissueStatus = doissueStatus;
	}
	public String getBefiledStatus() {
		return befiledStatus;
	}
	public void setBefiledStatus(String befiledStatus) {
		this.befiledStatus = befiledStatus;
	}
	public String getBeassessStatus() {
		return beassessStatus;
	}
	public void setBeassessStatus(String beassessStatus) {
		this.beassessStatus = beassessStatus;
	}
	public String getDutydepositStatus() {
		return dutydepositStatus;
	}
	public void setDutydepositStatus(String dutydepositStatus) {
		this.dutydepositStatus = dutydepositStatus;
	}
	public String getShipmentocStatus() {
		return shipmentocStatus;
	}
	public void setShipmentocStatus(String shipmentocStatus) {
		this.shipmentocStatus = shipmentocStatus;
	}
	public String getTranportedStatus() {
		return tranportedStatus;
	}
	public void setTranportedStatus(String tranportedStatus) {
		this.tranportedStatus = tranportedStatus;
	}
	/**
	 * One status per value above, paired only by name, e.g. bookingdateStatus with bookingdate;
	 * setting one leaves the other as it was, and all start as null.
	 */
	public String bookingdateStatus, etawhdateStatus, prealertStatus, edtpolStatus, etapodisStatus,
	etapodStatus, doissueStatus,befiledStatus, beassessStatus, dutydepositStatus, shipmentocStatus,tranportedStatus;
	
	public String getSType() {
		return SType;
	}
	/**
	 * The parameter sType differs from the field SType only by case, so the plain assignment
	 * reaches the field; the same holds for sO and SO below.
	 */
	public void setSType(String sType) {
		SType = sType;
	}
	public String getSO() {
		return SO;
	}
	public void setSO(String sO) {
		SO = sO;
	}
	public String getPref() {
		return pref;
	}
	public void setPref(String pref) {
		this.pref = pref;
	}
	public String getBookingdate() {
		return bookingdate;
	}
	public void setBookingdate(String bookingdate) {
		this.bookingdate = bookingdate;
	}
	public String getEtawhdate() {
		return etawhdate;
	}
	public void setEtawhdate(String etawhdate) {
		this.etawhdate = etawhdate;
	}
	public String getPrealert() {
		return prealert;
	}
	public void setPrealert(String prealert) {
		this.prealert = prealert;
	}
	public String getEdtpol() {
		return edtpol;
	}
	public void setEdtpol(String edtpol) {
		this.edtpol = edtpol;
	}
	public String getEtapodis() {
		return etapodis;
	}
	public void setEtapodis(String etapodis) {
		this.etapodis = etapodis;
	}
	public String getEtapod() {
		return etapod;
	}
	public void setEtapod(String etapod) {
		this.etapod = etapod;
	}
	public String getDoissue() {
		return doissue;
	}
	public void setDoissue(String doissue) {
		this.doissue = doissue;
	}
	public String getBefiled() {
		return befiled;
	}
	public void setBefiled(String befiled) {
		this.befiled = befiled;
	}
	public String getBeassess() {
		return beassess;
	}
	public void setBeassess(String beassess) {
		this.beassess = beassess;
	}
	public String getDutydeposit() {
		return dutydeposit;
	}
	public void setDutydeposit(String dutydeposit) {
		this.dutydeposit = dutydeposit;
	}
	public String getShipmentoc() {
		return shipmentoc;
	}
	public void setShipmentoc(String shipmentoc) {
		this.shipmentoc = shipmentoc;
	}
	public String getTranported() {
		return tranported;
	}
	public void setTranported(String tranported) {
		this.tranported = tranported;
	}
	
}
