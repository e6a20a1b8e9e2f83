/*
 * Holds two string values, carrierNo and NoOfV, as public fields that can also be read and set
 * through accessors.
 */
package com.solsano.adapter;

public class CarrierClass {
	public String carrierNo;
	public String NoOfV;
	
	public String getcarrierNo() {
		return carrierNo;
	}
	public void setcarrierNo(String carrierNo) {
		this.carrierNo = carrierNo;
	}
	
	public String getNoOfV() {
		return NoOfV;
	}
	public void setNoOfV(String NoOfV) {
		this.NoOfV = NoOfV;
	}
	
	
}
