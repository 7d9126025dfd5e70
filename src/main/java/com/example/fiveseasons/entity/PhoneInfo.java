package com.example.fiveseasons.entity;

/**
 * One phone row of the contacts provider, as read by PhoneUtil.
 */
public class PhoneInfo {

    private String name;
    private String number;

    public PhoneInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
