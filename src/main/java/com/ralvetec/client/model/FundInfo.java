/*
 * Mutable bean: LoadFundConfigApi sets status, area and name. SortAdapter and PinyinComparator
 * read the sort letter and need it non-null, and SortAdapter also needs it non-empty. Gson
 * serializes its fields as the pick that MainActivity.onCity sends.
 */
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
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
