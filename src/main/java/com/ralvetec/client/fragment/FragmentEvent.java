/*
 * Plain immutable event types. MainActivity subscribes to each: the two web-view events become the
 * task's pick, serialized field by field with Gson, and NoPermission ends the activity with code
 * -1.
 */
package com.ralvetec.client.fragment;

/**
 * The events the pick screens post on the event bus.
 */
public class FragmentEvent {

    // a bank of the plain bank config was picked
    public static class OpenOnlieBankWebView {
        public final String bankId;
        public final String name;

        public OpenOnlieBankWebView(String bankId, String name) {
            this.bankId = bankId;
            this.name = name;
        }
    }

    // an e-commerce site was picked
    public static class OpenECWebView {
        public final String domain;

        public OpenECWebView(String domain) {
            this.domain = domain;
        }
    }

    // the permission list leaves no e-commerce site
    public static class NoPermission {
    }
}
