package com.ralvetec.client.model;

/**
 * One provident-fund city; posted on the event bus when the user picks it.
 */
public class FundInfo {
    private int status;
    private String area;
    private String name;
    private String sortLetter;

    // 1: listed but not open
    public int a() {
        return status;
    }

    public void a(int status) {
        this.status = status;
    }

    public String b() {
        return area;
    }

    public void b(String area) {
        this.area = area;
    }

    public String c() {
        return name;
    }

    public void c(String name) {
        this.name = name;
    }

    public String d() {
        return sortLetter;
    }

    public void d(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
