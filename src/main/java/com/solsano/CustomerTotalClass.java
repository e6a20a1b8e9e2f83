/*
 * Holds import, export and total figures as strings, in public fields whose getters and setters
 * read and write them directly, with no conversion or checks.
 */
package com.solsano;

public class CustomerTotalClass {
    public String Import;
    public  String Export;
    public String Total;

    public String getImport() {
        return this.Import;
    }

    public void setImport(String aImport) {
        this.Import = aImport;
    }
    public String getExport() {
        return this.Export;
    }

    public void setExport(String aExport) {
        this.Export = aExport;
    }
    public String getTotal() {
        return this.Total;
    }

    public void setTotal(String aTotal) {
        this.Total = aTotal;
    }

}
