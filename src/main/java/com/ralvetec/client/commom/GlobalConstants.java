package com.ralvetec.client.commom;

/**
 * SDK-wide switches.
 */
public class GlobalConstants {
    // true: the bank grid reads the online-bank site config with its login options; false: the
    // plain bank config.
    public static boolean onlineBank;
}
