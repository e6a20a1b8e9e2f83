package com.solsano.adapter;

public class SuggestPort {
	String portcode;
	String portname;
	/**
	 * Both fields are set through the setters, so the code comes back from getId and the name from
	 * getPortName.
	 */
	public SuggestPort(String portcode, String portname){
		 
        super();
 
        this.setportcode(portcode);
        this.setportname(portname);
 
    }
	public SuggestPort() {
	}
	/**
     * @return the id
     */
    public String getId() {
        return portcode;
    }
 
    /**
     * @param id the id to set
     */
    public void setportcode(String id) {
        this.portcode = id;
    }
 
    /**
     * @return the name
     */
    public String getPortName() {
        return portname;
    }
 
    /**
     * @param name the name to set
     */
    public void setportname(String name) {
        this.portname = name;
    }
}
