/*
 * Serializable profile returned after a member logs in: contact details, tokens, avatar,
 * verification flags, update time, birth date, an int login result and chat account details, each
 * with a getter and setter. Most string fields start as empty strings, so their getters return ""
 * rather than null until a setter stores null. The two XMPP fields start as null and loginStatus
 * starts as 0.
 */
package selnovio.com.mylibrary.ben;

import java.io.Serializable;

public class MemberLoginResult implements Serializable {

	private String Status = "";
	private String MemberId="";
	private String Email = "";
	private String Mobile = "";
	private String Name = "";
	private String Qq = "";
	private String Address="";
	private String Userstring = "";
	private String Bean = "";
	private String Tokens = "";
	private String Appavatar = "";
	/**
	 * These flags are held as strings, not booleans, and this class never interprets their values.
	 */
	private String IsMobileEffective = "";//手机是否已验证
	private String IsEmailEffective = "";//邮箱是否已验证
	private String Uptime = "";
	/**
	 * Lower-case name, unlike the fields around it; its accessors are getBirthdate and
	 * setBirthdate.
	 */
	private String birthdate="";
	/**
	 * A primitive int, so a result that was never set reads as 0.
	 */
	private int loginStatus;  //用户登陆结果
	/**
	 * Unlike the fields above, these two have no initializer, so getXMPPAccount and
	 * getXMPPPassword return null until set.
	 */
	private String XMPPAccount;//聊天账号
	private String XMPPPassword;//聊天密码
	
	
	   public String getBirthdate() {
		return birthdate;
	}
	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}
	public String getUserstring() {
		return Userstring;
	}
	public void setUserstring(String userstring) {
		Userstring = userstring;
	}
	public String getStatus() {
			return Status;
		}
		public void setStatus(String status) {
			Status = status;
		}
		public String getMemberId() {
			return MemberId;
		}
		public void setMemberId(String memberId) {
			MemberId = memberId;
		}
		public String getEmail() {
			return Email;
		}
		public void setEmail(String email) {
			Email = email;
		}
		public String getMobile() {
			return Mobile;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public String getQq() {
			return Qq;
		}
		public void setQq(String qq) {
			Qq = qq;
		}
		public String getAddress() {
			return Address;
		}
		public void setAddress(String address) {
			Address = address;
		}


		public String getBean() {
			return Bean;
		}
		public void setBean(String bean) {
			Bean = bean;
		}
		public String getTokens() {
			return Tokens;
		}
		public void setTokens(String tokens) {
			Tokens = tokens;
		}
		public String getAppavatar() {
			return Appavatar;
		}
		/**
		 * This is the only method that assigns Appavatar, so callers have to use the name
		 * setAppavatar1.
		 */
		public void setAppavatar1(String appavatar) {
			Appavatar = appavatar;
		}
		public String getIsMobileEffective() {
			return IsMobileEffective;
		}
		public void setIsMobileEffective(String isMobileEffective) {
			IsMobileEffective = isMobileEffective;
		}
		public String getIsEmailEffective() {
			return IsEmailEffective;
		}
		public void setIsEmailEffective(String isEmailEffective) {
			IsEmailEffective = isEmailEffective;
		}
		public String getUptime() {
			return Uptime;
		}
		public void setUptime(String uptime) {
			Uptime = uptime;
		}
		public int getLoginStatus() {
			return loginStatus;
		}
		public void setLoginStatus(int loginStatus) {
			this.loginStatus = loginStatus;
		}
		public String getXMPPAccount() {
			return XMPPAccount;
		}
		public void setXMPPAccount(String xMPPAccount) {
			XMPPAccount = xMPPAccount;
		}
		public String getXMPPPassword() {
			return XMPPPassword;
		}
		public void setXMPPPassword(String xMPPPassword) {
			XMPPPassword = xMPPPassword;
		}
	
	
	
}
