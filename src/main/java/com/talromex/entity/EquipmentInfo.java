/*
 * An equipment record read from the scanned QR code reply (JSON names as the server writes them,
 * in upper case).
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * Has getters only and no explicit constructor, so every field starts null and nothing in this
 * class can change it.
 */
public class EquipmentInfo implements Serializable {
    /**
     * Every field is a String, including ids, dates, the amount and yes/no style flags. Any
     * numeric, date or flag handling means parsing the text, and a missing key leaves the field
     * null.
     */
    private String ID;
    private String CODE;
    private String CATEGORY;
    private String NAME;
    private String SUPPLIER_NAME;
    private String MAKER_NAME;
    private String MODEL_NUM;
    private String SEQ_NUM;
    /**
     * The time fields are kept exactly as the reply wrote them, with no parsing or format check.
     * Comparing or formatting them is left to whoever reads them.
     */
    private String MADE_TIME;
    private String ENABLE_TIME;
    private String BUY_TIME;
    /**
     * The amount stays text, so adding or comparing amounts needs a parse. A null or non-numeric
     * value would make that parse fail.
     */
    private String AMT;
    private String SOURCE;
    private String PEPAIR_END_TIME;
    private String SCRAP_TIMG;
    /**
     * The status is kept as a raw string with no mapping to fixed values in this class.
     */
    private String STATUS;
    private String CHECK_CUCLE;
    /**
     * These flags are Strings, not booleans, so testing them means comparing text and handling
     * null.
     */
    private String NEED_MAINTEN;
    private String IS_STANDBY;
    private String CREATE_TIME;
    private String CREATE_USER_NAME;
    private String CREATE_DEPT_NAME;
    private String UPDATE_USER;
    private String UODATE_TIME;
    /**
     * The borrow group of fields is independent. Any of them can be null while the others are set.
     */
    private String BORROW_USER_NAME;
    private String BORROW_DEPT_NAME;
    private String BORROW_TIME;
    private String BORROW_USER_PHONE;
    private String PURPOSE;

    public String getID() {
        return ID;
    }

    public String getCODE() {
        return CODE;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSUPPLIER_NAME() {
        return SUPPLIER_NAME;
    }

    public String getMAKER_NAME() {
        return MAKER_NAME;
    }

    public String getMODEL_NUM() {
        return MODEL_NUM;
    }

    public String getSEQ_NUM() {
        return SEQ_NUM;
    }

    public String getMADE_TIME() {
        return MADE_TIME;
    }

    public String getENABLE_TIME() {
        return ENABLE_TIME;
    }

    public String getBUY_TIME() {
        return BUY_TIME;
    }

    public String getAMT() {
        return AMT;
    }

    public String getSOURCE() {
        return SOURCE;
    }

    public String getPEPAIR_END_TIME() {
        return PEPAIR_END_TIME;
    }

    public String getSCRAP_TIMG() {
        return SCRAP_TIMG;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getCHECK_CUCLE() {
        return CHECK_CUCLE;
    }

    public String getNEED_MAINTEN() {
        return NEED_MAINTEN;
    }

    public String getIS_STANDBY() {
        return IS_STANDBY;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getCREATE_USER_NAME() {
        return CREATE_USER_NAME;
    }

    public String getCREATE_DEPT_NAME() {
        return CREATE_DEPT_NAME;
    }

    public String getUPDATE_USER() {
        return UPDATE_USER;
    }

    public String getUODATE_TIME() {
        return UODATE_TIME;
    }

    public String getBORROW_USER_NAME() {
        return BORROW_USER_NAME;
    }

    public String getBORROW_DEPT_NAME() {
        return BORROW_DEPT_NAME;
    }

    public String getBORROW_TIME() {
        return BORROW_TIME;
    }

    public String getBORROW_USER_PHONE() {
        return BORROW_USER_PHONE;
    }

    public String getPURPOSE() {
        return PURPOSE;
    }
}
