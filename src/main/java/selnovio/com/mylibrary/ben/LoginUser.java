/*
 * Mutable holder for a login session: member id, avatar name, an int login result, account,
 * password and token expiry, each read and written through its own getter and setter. Unlike most
 * classes in this package it does not implement Serializable.
 */
package selnovio.com.mylibrary.ben;

public class LoginUser {
	private String MemberId;// 用户id
	private String Appavatar;// 用户图片名称
	private int LoginStatus;// 获取登陆结果
	private String Account;
	private String Password;
	/**
	 * Kept as a string; nothing here converts it or compares it with the current time.
	 */
	private String LoginTokenExpire;// token过期时间戳
	public String getMemberId() {
		return MemberId;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}
	
	public String getAppavatar() {
		return Appavatar;
	}
	public void setAppavatar(String appavatar) {
		Appavatar = appavatar;
	}
	
	public int getLoginStatus() {
		return LoginStatus;
	}
	public void setLoginStatus(int loginStatus) {
		LoginStatus = loginStatus;
	}
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	
	public String getLoginTokenExpire() {
		return LoginTokenExpire;
	}
	public void setLoginTokenExpire(String loginTokenExpire) {
		LoginTokenExpire = loginTokenExpire;
	}
}
