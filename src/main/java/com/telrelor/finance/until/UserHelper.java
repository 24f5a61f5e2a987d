package com.telrelor.finance.until;

/**
 * The logged-in user's values, filled by LoginActivity and kept up to date by the screens that
 * change them; one field per value.
 */
public class UserHelper {

    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    private boolean initialized;   // logged in
    private int applyState;   // loan application step, 0 to 3
    private String userNo;   // the user's record id
    private String phone;
    private String realName;
    private String maskedMobile;
    private String province;
    private String city;
    private String IDCardNum;
    private float totalCreditLine;
    private float JHQCreditLine;
    private float JHYCreditLine;
    private Integer registerDate;
    private String referralCode;
    private boolean loggedIn;   // blacklisted
    private boolean pushEnabled;   // no 江湖情 loan taken yet
    private Integer gender;   // number of 江湖情 loans
    private boolean notificationEnabled;   // data audited and passed
    private boolean hasOverdueOrder;   // JHQOrder is 有
    private boolean hasPassword;   // an old customer
    private String channelCode;
    private boolean hasUnpaidOrder;   // has a channel code
    private boolean bankCardBound;   // carrier certified
    private String account;   // merchant private key
    private String messageCount;   // merchant number
    private boolean canAskLoan;

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMaskedMobile() {
        return maskedMobile;
    }

    public void setMaskedMobile(String maskedMobile) {
        this.maskedMobile = maskedMobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public float getTotalCreditLine() {
        return totalCreditLine;
    }

    public void setTotalCreditLine(float totalCreditLine) {
        this.totalCreditLine = totalCreditLine;
    }

    public float getJHQCreditLine() {
        return JHQCreditLine;
    }

    public void setJHQCreditLine(float JHQCreditLine) {
        this.JHQCreditLine = JHQCreditLine;
    }

    public float getJHYCreditLine() {
        return JHYCreditLine;
    }

    public void setJHYCreditLine(float JHYCreditLine) {
        this.JHYCreditLine = JHYCreditLine;
    }

    public Integer getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Integer registerDate) {
        this.registerDate = registerDate;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public boolean hasOverdueOrder() {
        return hasOverdueOrder;
    }

    public void setHasOverdueOrder(boolean hasOverdueOrder) {
        this.hasOverdueOrder = hasOverdueOrder;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public boolean hasUnpaidOrder() {
        return hasUnpaidOrder;
    }

    public void setHasUnpaidOrder(boolean hasUnpaidOrder) {
        this.hasUnpaidOrder = hasUnpaidOrder;
    }

    public boolean isBankCardBound() {
        return bankCardBound;
    }

    public void setBankCardBound(boolean bankCardBound) {
        this.bankCardBound = bankCardBound;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public void setCanAskLoan(boolean canAskLoan) {
        this.canAskLoan = canAskLoan;
    }
}
