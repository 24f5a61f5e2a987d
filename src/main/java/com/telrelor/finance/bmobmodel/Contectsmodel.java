/*
 * Carries one contact's name. The class offers no setter.
 */
package com.telrelor.finance.bmobmodel;

/**
 * A contact as ContactsAdapter lists it.
 */
public class Contectsmodel {

    private String name;

    public String getName() {
        return name;
    }
}
