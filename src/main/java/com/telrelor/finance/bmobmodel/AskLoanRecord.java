/*
 * Holds one loan application as a Bmob object: who applied and from where, the amount and number
 * of installments chosen, the fee and total repayment for that choice, and order, audit and
 * referral data. It has only plain getters and setters with no checks, so every value is whatever
 * the caller sets. Bmob stores an object's fields by their names, so renaming one changes what is
 * read from and written to the backend.
 */
package com.telrelor.finance.bmobmodel;

import cn.bmob.v3.BmobObject;

/**
 * @ desc 申请贷款的信息
 */

public class AskLoanRecord extends BmobObject {

    private String username;
    private String userId;         //申请贷款的用户编号
    private String province;
    private String city;
    /**
     * The Integer fields stay null until set, and unboxing an unset one into int throws.
     */
    private Integer askLoanAmount; //申请贷款的金额
    private Integer choosePhase;   //选择的分期期数
    /**
     * The two double fields are primitives, so an unset fee or total reads as 0.0 and cannot be
     * told apart from a real zero.
     */
    private double serviceCharge; //申请期数下应付服务费
    private double amountShouldReturn; //申请期数下应还总金额
    /**
     * Held as a String, so leading zeros and any non-digit character in the number are kept
     * unchanged.
     */
    private String IDCardNum;       //会员身份证号码
    private String channelCode;       //渠道码
    private Integer specificDate;        //选择的当月日期
    private Integer orderState;
    private String auditState;     //审核状态
    private String referralCode;    //推荐码

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public Integer getOrderState() {
        return orderState;
    }

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public Integer getAskLoanAmount() {
        return askLoanAmount;
    }

    public void setAskLoanAmount(Integer askLoanAmount) {
        this.askLoanAmount = askLoanAmount;
    }

    public Integer getChoosePhase() {
        return choosePhase;
    }

    public void setChoosePhase(Integer choosePhase) {
        this.choosePhase = choosePhase;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getAmountShouldReturn() {
        return amountShouldReturn;
    }

    public void setAmountShouldReturn(double amountShouldReturn) {
        this.amountShouldReturn = amountShouldReturn;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getSpecificDate() {
        return specificDate;
    }

    public void setSpecificDate(Integer specificDate) {
        this.specificDate = specificDate;
    }
}
