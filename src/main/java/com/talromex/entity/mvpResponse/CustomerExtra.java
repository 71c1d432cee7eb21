/*
 * One extra field of a customer (a field the enterprise defined): its name, value, enterprise and
 * field id. Serializable, as a customer (Corpinhb) carries its extra fields through Intents.
 */
package com.talromex.entity.mvpResponse;

import java.io.Serializable;

public class CustomerExtra implements Serializable {
    private String name;
    private String value;
    private String entId;
    private String fieldId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }
}
