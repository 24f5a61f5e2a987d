/*
 * Holds one customer's profile as a Bmob object. It covers identity and contact details, address,
 * education and work, emergency contacts, verification images and documents, credit lines, loan
 * and overdue counts, and account state fields. It is a plain holder with paired getters and
 * setters and no validation. Some fields are reached through accessors whose names differ in case
 * from the field, and one field has two accessor pairs. Bmob stores fields by their names, so
 * renaming a field changes which stored data it maps to.
 */
package com.telrelor.finance.bmobmodel;

import cn.bmob.v3.BmobObject;

/** @desc  钱包户用户参数表
 */

public class YDJHUser extends BmobObject {

  /**
   * The same field name appears on AskLoanRecord and YDJHPayBackRecord; this class itself does not
   * link the objects.
   */
  private String userId;//客户编号
  private String password;//密码
  /**
   * An Integer, so it reads null rather than 0 until set.
   */
  private Integer registerDate;//注册日期
  private String username;  //用户姓名
  private String IDCardNum;  //身份证号
  private String maritalStatus;   //婚姻状况
  private String highestEducation;   //最高学历
  private String province;   //省
  private String city;   //市
  private String detailAddress;   //详细地址
  private String area;  //区
  private String QQNumber;   //QQ号
  private String WechatNumber;   //微信号
  private String workingState;   //工作状态
  private String bankCardNum;    //银行卡号
  /**
   * Read and written both by get/setIDCardImageURL and by get/setIDCardImageUrl, so either pair
   * sees what the other stored.
   */
  private String IDCardImageURL;  //身份证正面照
  /**
   * Each emergency contact is kept as three separate strings (name, relationship, number); keeping
   * a contact consistent means setting all three.
   */
  private String contact1;          //联系人1
  private String relationship1;      //紧急联系人关系
  private String contactNum1;      //联系人电话
  private String contact2;          //联系人2
  private String relationship2;      //紧急联系人关系2
  private String contactNum2;      //联系人电话2
  /**
   * Flags such as this one, oldUserOrNot and CodeExistOrNot are Strings, so the class does not
   * limit which values they take.
   */
  private String blackList;       // 黑名单
  private String operatorCertificate; //运营商认证

  private String oldUserOrNot;       //老用户
  /**
   * Float and Integer fields stay null when unset, and unboxing them into float or int throws;
   * the credit lines' getters read an unset line as 0.
   */
  private Float JHQCreditLine;          //钱包户授信额度
  private Float JHYCreditLine;          //活用户授信额度
  /**
   * Its accessors are spelled getJHQloanTime and setJHQloanTime with a lowercase l, unlike the
   * field and the JHY pair.
   */
  private Integer JHQLoanTime;         //钱包户借款次数
  private Integer JHYLoanTime;         //活用户借款次数
  private String iosOrAndroid;   //手机平台 ios  android
  private String JHQOrder;         //钱包户成功订单号
  private String headUrl;         //用户头像
  private String jsonStr;
  private String referralCode;    //推荐码

  /**
   * Like the other Integer counters and states, step stays null until set, and its getter does not
   * replace null.
   */
  private Integer step;   //注册步骤
  private Integer JHQOverdateTime;         //钱包户逾期次数
  private Integer JHYOverdateTime;         //活用户逾期次数
  /**
   * Kept apart from the JHQ and JHY overdue counts above; nothing in this class keeps them
   * consistent.
   */
  private Integer biggestOverDay;         //逾期时间最长

  private String contractUrl;         //电子合同地址
  private String channelCode;          //渠道码
  /**
   * An Integer code held with no check on its range.
   */
  private Integer customerState;       //客户状态
  private String staffId;              //用户业务员ID
  private String CodeExistOrNot;       //是否存在激活码

  /**
   * AlipayNum, HandImageUrl and CodeExistOrNot start with a capital letter; their setters assign
   * without this because the parameter names differ in case.
   */
  private String AlipayNum;
  private String HandImageUrl;
  private String auditState;           //审核状态

  public String getIosOrAndroid() {
    return iosOrAndroid;
  }

  public void setIosOrAndroid(String iosOrAndroid) {
    this.iosOrAndroid = iosOrAndroid;
  }

  public String getJsonStr() {
    return jsonStr;
  }

  public void setJsonStr(String jsonStr) {
    this.jsonStr = jsonStr;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public Integer getRegisterDate() {
    return registerDate;
  }

  public void setRegisterDate(Integer registerDate) {
    this.registerDate = registerDate;
  }

  /**
   * Boxes 0f in place of null, so the result is never null and callers can unbox it directly; a
   * stored 0 and an unset line read the same.
   */
  public Float getJHQCreditLine() {
    return JHQCreditLine == null ? 0f : JHQCreditLine;
  }

  /**
   * Passing null clears the line, after which the getter reports 0 again.
   */
  public void setJHQCreditLine(Float JHQCreditLine) {
    this.JHQCreditLine = JHQCreditLine;
  }

  public Float getJHYCreditLine() {
    return JHYCreditLine == null ? 0f : JHYCreditLine;
  }

  public void setJHYCreditLine(Float JHYCreditLine) {
    this.JHYCreditLine = JHYCreditLine;
  }

  public String getOldUserOrNot() {
    return oldUserOrNot;
  }

  public void setOldUserOrNot(String oldUserOrNot) {
    this.oldUserOrNot = oldUserOrNot;
  }

  public String getJHQOrder() {
    return JHQOrder;
  }

  public String getIDCardImageURL() {
    return IDCardImageURL;
  }

  public void setIDCardImageURL(String IDCardImageURL) {
    this.IDCardImageURL = IDCardImageURL;
  }

  /**
   * Unlike the credit-line getters, this returns null when the count is unset, so callers must
   * check before unboxing.
   */
  public Integer getJHQloanTime() {
    return JHQLoanTime;
  }

  public void setJHQloanTime(Integer JHQloanTime) {
    this.JHQLoanTime = JHQloanTime;
  }

  public void setJHQOrder(String JHQOrder) {
    this.JHQOrder = JHQOrder;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getIDCardNum() {
    return IDCardNum;
  }

  public void setIDCardNum(String IDCardNum) {
    this.IDCardNum = IDCardNum;
  }

  public String getMaritalStatus() {
    return maritalStatus;
  }

  public void setMaritalStatus(String maritalStatus) {
    this.maritalStatus = maritalStatus;
  }

  public String getHighestEducation() {
    return highestEducation;
  }

  public void setHighestEducation(String highestEducation) {
    this.highestEducation = highestEducation;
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

  public String getArea() {
    return area;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public String getDetailAddress() {
    return detailAddress;
  }

  public void setDetailAddress(String detailAddress) {
    this.detailAddress = detailAddress;
  }

  public String getQQNumber() {
    return QQNumber;
  }

  public void setQQNumber(String QQNumber) {
    this.QQNumber = QQNumber;
  }

  public String getWechatNumber() {
    return WechatNumber;
  }

  public void setWechatNumber(String wechatNumber) {
    WechatNumber = wechatNumber;
  }

  public String getWorkingState() {
    return workingState;
  }

  public void setWorkingState(String workingState) {
    this.workingState = workingState;
  }

  public String getBankCardNum() {
    return bankCardNum;
  }

  public void setBankCardNum(String bankCardNum) {
    this.bankCardNum = bankCardNum;
  }

  public String getAlipayNum() {
    return AlipayNum;
  }

  public void setAlipayNum(String alipayNum) {
    AlipayNum = alipayNum;
  }

  public String getHandImageUrl() {
    return HandImageUrl;
  }

  public void setHandImageUrl(String handImageUrl) {
    HandImageUrl = handImageUrl;
  }

  public String getIDCardImageUrl() {
    return IDCardImageURL;
  }

  public void setIDCardImageUrl(String IDCardImageUrl) {
    this.IDCardImageURL = IDCardImageUrl;
  }

  public String getContact1() {
    return contact1;
  }

  public void setContact1(String contact1) {
    this.contact1 = contact1;
  }

  public String getRelationship1() {
    return relationship1;
  }

  public void setRelationship1(String relationship1) {
    this.relationship1 = relationship1;
  }

  public String getContactNum1() {
    return contactNum1;
  }

  public void setContactNum1(String contactNum1) {
    this.contactNum1 = contactNum1;
  }

  public String getContact2() {
    return contact2;
  }

  public void setContact2(String contact2) {
    this.contact2 = contact2;
  }

  public String getRelationship2() {
    return relationship2;
  }

  public void setRelationship2(String relationship2) {
    this.relationship2 = relationship2;
  }

  public String getContactNum2() {
    return contactNum2;
  }

  public void setContactNum2(String contactNum2) {
    this.contactNum2 = contactNum2;
  }

  public String getChannelCode() {
    return channelCode;
  }

  public void setChannelCode(String channelCode) {
    this.channelCode = channelCode;
  }

  public String getCodeExistOrNot() {
    return CodeExistOrNot;
  }

  public void setCodeExistOrNot(String codeExistOrNot) {
    CodeExistOrNot = codeExistOrNot;
  }

  public String getAuditState() {
    return auditState;
  }

  public void setAuditState(String auditState) {
    this.auditState = auditState;
  }

  public Integer getJHYLoanTime() {
    return JHYLoanTime;
  }

  public void setJHYLoanTime(Integer JHYLoanTime) {
    this.JHYLoanTime = JHYLoanTime;
  }

  public String getBlackList() {
    return blackList;
  }

  public void setBlackList(String blackList) {
    this.blackList = blackList;
  }

  public String getOperatorCertificate() {
    return operatorCertificate;
  }

  public void setOperatorCertificate(String operatorCertificate) {
    this.operatorCertificate = operatorCertificate;
  }

  public String getHeadUrl() {
    return headUrl;
  }

  public void setHeadUrl(String headUrl) {
    this.headUrl = headUrl;
  }

  public Integer getStep() {
    return step;
  }

  public void setStep(Integer step) {
    this.step = step;
  }

  public Integer getJHQOverdateTime() {
    return JHQOverdateTime;
  }

  public void setJHQOverdateTime(Integer JHQOverdateTime) {
    this.JHQOverdateTime = JHQOverdateTime;
  }

  public Integer getJHYOverdateTime() {
    return JHYOverdateTime;
  }

  public void setJHYOverdateTime(Integer JHYOverdateTime) {
    this.JHYOverdateTime = JHYOverdateTime;
  }

  public Integer getBiggestOverDay() {
    return biggestOverDay;
  }

  public void setBiggestOverDay(Integer biggestOverDay) {
    this.biggestOverDay = biggestOverDay;
  }

  public Integer getCustomerState() {
    return customerState;
  }

  public void setCustomerState(Integer customerState) {
    this.customerState = customerState;
  }

  public String getStaffId() {
    return staffId;
  }

  public void setStaffId(String staffId) {
    this.staffId = staffId;
  }

  public String getContractUrl() {
    return contractUrl;
  }

  public void setContractUrl(String contractUrl) {
    this.contractUrl = contractUrl;
  }

  public String getReferralCode() {
    return referralCode;
  }

  public void setReferralCode(String referralCode) {
    this.referralCode = referralCode;
  }
}
