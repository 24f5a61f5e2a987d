/*
 * Holds one installment of a customer's repayment schedule as a Bmob object, with its due-day
 * information, payment state and money amounts. BillAdapter reads the amount due, phase, days
 * left, principal, service charge and operating fee from it to fill one bill row. It has plain
 * getters and setters only.
 */
package com.telrelor.finance.bmobmodel;

import cn.bmob.v3.BmobObject;

/**
 * @ desc 借款客户的每期还款记录
 */

public class YDJHPayBackRecord extends BmobObject {

    private String userId;//客户的编号
    private String payState;//是否已经结清
    private String payBackWay;//还款方式
    /**
     * Kept as text, and BillAdapter shows it as given.
     */
    private String phase;//还款期数
    /**
     * BillAdapter unboxes this value and branches on its sign, so a record shown there needs it
     * set: a positive value means days remaining, zero means due today, and a negative value means
     * days overdue.
     */
    private Integer timeLeft;//距离还款日的剩余天数

    /**
     * The money fields are primitive doubles and read as 0.0 when never set.
     */
    private double capital;//本金
    private double loanAmount;//借款金额
    private double amountShouldReturn;//金额
    private double serviceCharge;//服务费
    private double peratingCost;//操作费

    private Integer payBackDay;//约定的还款日期

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public double getAmountShouldReturn() {
        return amountShouldReturn;
    }

    public void setAmountShouldReturn(double amountShouldReturn) {
        this.amountShouldReturn = amountShouldReturn;
    }

    public double getPeratingCost() {
        return peratingCost;
    }

    public void setPeratingCost(double peratingCost) {
        this.peratingCost = peratingCost;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public Integer getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(Integer timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getPayBackWay() {
        return payBackWay;
    }

    public void setPayBackWay(String payBackWay) {
        this.payBackWay = payBackWay;
    }

    public double getCapital() {
        return capital;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public Integer getPayBackDay() {
        return payBackDay;
    }

    public void setPayBackDay(Integer payBackDay) {
        this.payBackDay = payBackDay;
    }
}
