package com.example.fiveseasons.entity;

/**
 * One contact sent by ContentApi.addefault; Gson writes its fields.
 */
public class NoImportPhoneBase {

    private String name;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
