/*
 * Call transfer settings of a user: up to three transfer numbers, the transfer type ("1" in turn,
 * "2" all at once) and which number outgoing calls show (1 PBX number, 2 extension).
 */
package com.talromex.entity;

public class CorphbTransInfo {
    private String transferNumber1;
    private String transferNumber2;
    private String transferNumber3;
    private String transferType;
    private int outCallShowType;

    public String getTransferNumber1() {
        return transferNumber1;
    }

    public void setTransferNumber1(String transferNumber1) {
        this.transferNumber1 = transferNumber1;
    }

    public String getTransferNumber2() {
        return transferNumber2;
    }

    public void setTransferNumber2(String transferNumber2) {
        this.transferNumber2 = transferNumber2;
    }

    public String getTransferNumber3() {
        return transferNumber3;
    }

    public void setTransferNumber3(String transferNumber3) {
        this.transferNumber3 = transferNumber3;
    }

    public String getTransferType() {
        return transferType;
    }

    public int getOutCallShowType() {
        return outCallShowType;
    }

    public void setOutCallShowType(int outCallShowType) {
        this.outCallShowType = outCallShowType;
    }
}
