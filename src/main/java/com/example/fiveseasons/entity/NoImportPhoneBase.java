package com.example.fiveseasons.entity;

/**
 * One phone contact sent by ContentApi.addefault and userAddAll (Gson writes its fields) and
 * answered by getNoImportPhone; select is the local tick.
 */
public class NoImportPhoneBase {

    private String name;
    private String phone;
    private transient boolean select;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
