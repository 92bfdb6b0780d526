/* Stand-in for the UHF RFID reader library's tag record: one tag seen in an inventory round. */
package com.speedata.libuhf.bean;

public class Tag_Data {
    /** The tag's EPC, as text. */
    public String b;

    public Tag_Data(String epc) {
        this.b = epc;
    }
}
