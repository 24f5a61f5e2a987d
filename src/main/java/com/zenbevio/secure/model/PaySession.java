/*
 * Bundles one PayInfo and one UserInfo for later tasks. Both references are fixed at construction,
 * but the getters hand out the same mutable objects, so a change made through them is seen by
 * every holder of the session.
 */
package com.zenbevio.secure.model;

/**
 * The order and the user that the tasks after init work with.
 */
public class PaySession {

    private final PayInfo payInfo;

    private final UserInfo userInfo;

    public PaySession(PayInfo payInfo, UserInfo userInfo) {
        this.payInfo = payInfo;
        this.userInfo = userInfo;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
