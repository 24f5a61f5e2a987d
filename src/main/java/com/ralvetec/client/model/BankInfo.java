/*
 * Value object for one bank, built by LoadBankConfigApi.parse; its status decides whether a
 * shown-only parse keeps it, and the other fields are stored as read.
 */
package com.ralvetec.client.model;

/**
 * One bank of the bank config.
 */
public class BankInfo {
    private int status;
    private int id;
    private String name;
    private String iconUrl;

    public BankInfo(int status, int id, String name, String iconUrl) {
        this.status = status;
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    // 0: shown
    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
