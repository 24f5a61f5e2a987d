/*
 * Holds the RSA private key that payment signing needs, as one Base64 string of a PKCS#8 key; it
 * is the only setting here, and nothing in the class reads or checks it.
 */
package com.telrelor.finance.until.pay;

/**
 * Payment settings. RSA_PRIVATE is a key generated for this project (PKCS#8, Base64); the
 * merchant's own key goes here.
 */
public class EnvConstants {

    /**
     * Rsa.sign takes a key in exactly this form. The pieces are joined at compile time into one
     * string with no line breaks, which Base64.DEFAULT decoding accepts.
     */
    public static final String RSA_PRIVATE =
            "MIICkfSCNCONTgaklxaL2p4HGCLYMCTNQsFtpvDkWcGTDvCCAQxIrKRpI1DBvnDx4hoSpHP36zGMyDNAX6xSUS7zYJU5yYc9" +
            "u3SkPkSnqQiRJzgEd4ukWLma5yQjLuaq12IP+E5CY6Ni62Q2iHsJX0OOpzrgll5kOHC6J62/YhgnQxbEEgKvPaoTYg3H7uGJ" +
            "28+GkIX+uFCKiJMoVYXzo96duF17KrHNULNVrZNZg+XK9iW9l/iYdjIYKCX/XlKXH+qkmeacE6vOGOoe+LOnXFHroZF4PSzd" +
            "NgPwlZsOCBx6EpLB+OFBIzJ5QJX9svP3WBzRyJBBTSQAO3z9GulMng/xlG1u3KjWRbrEs6disHqFxGqGtvH8jaJGFOFZ5AKW" +
            "08SLzoZLcI5kuTMuNpkUPFY0d+LTomuUPVHsZ+zMhsRIywKsuIMw8Q0ABMtAFgXHQT+2JI11RN8qGilsx2oeksmL5Waqhcgr" +
            "oBydG58urTN5LdNU3WkRmJozCtF+yfkK5igJMJC7uCr7yZUfIndY4kPr5MeDAvMwz+47FyCsd+npE9pNAZNdKXYgxGrupqyn" +
            "lyxCXeEMS2ZL4Yiuzcku4ubLVvpMvGh2puu184lKfUcndl4Zn0TyN5snZhNByroRjykNub6LGEEblisZIcQzNFRpO6656oQI" +
            "dPDuq/U0NKHPTCb3B6oGIZPz+ztyMhyfmu+7X6xTCF2FvjQpaMH0ssDtwdzXZWerhKNyo3iVuT/n39m70uHZIpGJMCnY173A" +
            "EW7cRrKjK/evuUqjAd2tHRX3oKmKizkpQnQqHlNvJsbsgNzbqXUOK9B1wbx2nNlfYo7CJywdhYhrBge=";
}
