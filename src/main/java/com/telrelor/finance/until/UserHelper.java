/*
 * Keeps the signed-in user's profile and loan status in one process-wide instance, created eagerly
 * when the class loads. Each value is a plain field with no synchronisation and no persistence.
 * Setters only overwrite, nothing is cleared on its own, and a restart of the process starts again
 * from the defaults (false, 0, 0.0 or null). Every screen reads and writes this same instance, so
 * a value set on one screen is seen by the next.
 */
package com.telrelor.finance.until;

/**
 * The logged-in user's values, filled by LoginActivity and kept up to date by the screens that
 * change them; one field per value.
 */
public class UserHelper {

    /**
     * Screens share state only through getInstance. A separate new UserHelper() would hold its own
     * values that no screen sees.
     */
    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    private boolean initialized;   // logged in
    private int applyState;   // loan application step, 0 to 3
    private String userNo;   // the user's record id
    /**
     * Kept apart from mobile. Each has its own setter, and neither one updates the other.
     */
    private String phone;
    private String realName;
    private String mobile;
    private String province;
    private String city;
    private String IDCardNum;
    /**
     * The three credit lines are stored as given. Nothing here keeps the total equal to the sum of
     * the JHQ and JHY lines.
     */
    private float totalCreditLine;
    private float JHQCreditLine;
    private float JHYCreditLine;
    /**
     * This is boxed, so it is null until set. Unboxing it into an int before then throws a
     * NullPointerException.
     */
    private Integer registerDate;
    private String referralCode;
    private boolean blacklisted;
    private boolean hasNoJHQLoan;   // no 江湖情 loan taken yet
    private Integer JHQLoanCount;   // number of 江湖情 loans
    private boolean auditPassed;   // data audited and passed
    private boolean hasOverdueOrder;   // JHQOrder is 有
    private boolean oldUser;   // an old customer
    private String channelCode;
    /**
     * ChannelActivity sets this together with channelCode, and only after a successful remote
     * update. The two are separate fields, so either one can be changed alone.
     */
    private boolean hasChannelCode;
    private boolean carrierCertified;
    private String merchantPrivateKey;
    private String applicantCount;   // the app row's Customer_NO, shown as the number of applicants
    private boolean canAskLoan;

    /**
     * False until a caller sets it true. Only setInitialized(false) sets it back.
     */
    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public int getApplyState() {
        return applyState;
    }

    /**
     * Stores any int. The range 0 to 3 is not checked here, and 0, the default, is the same value
     * as the first step.
     */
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public boolean isBlacklisted() {
        return blacklisted;
    }

    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    /**
     * The name is phrased negatively: true means no loan has been taken yet. The default is false.
     */
    public boolean hasNoJHQLoan() {
        return hasNoJHQLoan;
    }

    public void setHasNoJHQLoan(boolean hasNoJHQLoan) {
        this.hasNoJHQLoan = hasNoJHQLoan;
    }

    public void setJHQLoanCount(Integer JHQLoanCount) {
        this.JHQLoanCount = JHQLoanCount;
    }

    public boolean isAuditPassed() {
        return auditPassed;
    }

    public void setAuditPassed(boolean auditPassed) {
        this.auditPassed = auditPassed;
    }

    /**
     * Defaults to false, so an overdue order is reported only after a caller has set it.
     */
    public boolean hasOverdueOrder() {
        return hasOverdueOrder;
    }

    public void setHasOverdueOrder(boolean hasOverdueOrder) {
        this.hasOverdueOrder = hasOverdueOrder;
    }

    public boolean isOldUser() {
        return oldUser;
    }

    public void setOldUser(boolean oldUser) {
        this.oldUser = oldUser;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Defaults to false, so until the user's data is loaded every user reads as having no channel
     * code.
     */
    public boolean hasChannelCode() {
        return hasChannelCode;
    }

    public void setHasChannelCode(boolean hasChannelCode) {
        this.hasChannelCode = hasChannelCode;
    }

    public boolean isCarrierCertified() {
        return carrierCertified;
    }

    public void setCarrierCertified(boolean carrierCertified) {
        this.carrierCertified = carrierCertified;
    }

    public void setMerchantPrivateKey(String merchantPrivateKey) {
        this.merchantPrivateKey = merchantPrivateKey;
    }

    /**
     * Returned as the stored text. Parse it before doing any arithmetic.
     */
    public String getApplicantCount() {
        return applicantCount;
    }

    public void setApplicantCount(String applicantCount) {
        this.applicantCount = applicantCount;
    }

    public void setCanAskLoan(boolean canAskLoan) {
        this.canAskLoan = canAskLoan;
    }
}
