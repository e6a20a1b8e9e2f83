/*
 * Holds one export record as thirteen public string fields, each with a getter and setter that
 * store and return the value unchanged. Nothing is checked or converted: nulls pass through, and
 * values such as FOB, Gwt and Pkgs are kept as strings. Callers may use the fields directly or
 * through the accessors, which reach the same storage.
 */
package com.solsano;

public class CustomExportDetail {
	
	public String shipbillno,ShipBillDate, partyname, FOB, GenericDescName, Gwt, Pkgs, ExPortSchemeName, GoodsEximed,CargoStuffing,LetExport, HandoverDone, contno;
	/**
	 * Field names mix cases, and the setters take parameter names with a lower-case first letter,
	 * so assignments like GoodsEximed = goodsEximed reach the field without this.
	 */
	public String getGoodsEximed() {
		return GoodsEximed;
	}
	public void setGoodsEximed(String goodsEximed) {
		GoodsEximed = goodsEximed;
	}
	public String getHandoverDone() {
		return HandoverDone;
	}
	public void setHandoverDone(String handoverDone) {
		HandoverDone = handoverDone;
	}
	public String getCargoStuffing() {
		return CargoStuffing;
	}
	public void setCargoStuffing(String cargoStuffing) {
		CargoStuffing = cargoStuffing;
	}
	public String getLetExport() {
		return LetExport;
	}
	public void setLetExport(String letExport) {
		LetExport = letExport;
	}
	public String getContno() {
		return contno;
	}
	public void setContno(String contno) {
		this.contno = contno;
	}
	public String getShipbillno() {
		return shipbillno;
	}
	public void setShipbillno(String shipbillno) {
		this.shipbillno = shipbillno;
	}
	public String getFOB() {
		return FOB;
	}
	public void setFOB(String fOB) {
		FOB = fOB;
	}
	public String getPartyname() {
		return partyname;
	}
	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}
	public String getShipBillDate() {
		return ShipBillDate;
	}
	public void setShipBillDate(String shipBillDate) {
		ShipBillDate = shipBillDate;
	}
	public String getGenericDescName() {
		return GenericDescName;
	}
	public void setGenericDescName(String genericDescName) {
		GenericDescName = genericDescName;
	}
	public String getGwt() {
		return Gwt;
	}
	public void setGwt(String gwt) {
		Gwt = gwt;
	}
	public String getPkgs() {
		return Pkgs;
	}
	public void setPkgs(String pkgs) {
		Pkgs = pkgs;
	}
	public String getExPortSchemeName() {
		return ExPortSchemeName;
	}
	public void setExPortSchemeName(String exPortSchemeName) {
		ExPortSchemeName = exPortSchemeName;
	}

}
