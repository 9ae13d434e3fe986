/*
 * Serializable value holder for one coupon: its id, name, type, code, limits, the target it
 * applies to, its value, and its validity and used flags, each behind a plain getter and setter
 * with no checks. The validity window is kept as two date strings that are never parsed here, so
 * whatever format the source sends passes through unchanged.
 */
package selnovio.com.mylibrary.ben;

import java.io.Serializable;

public class KaBao implements Serializable{

private int CouponId;
private String CouponName;
private int CouponType;
private String ValidEndDate;
/**
 * The accessors for this flag are isNotValidEndDate and setNotValidEndDate, which drop the leading
 * Is; IsUsed follows the same pattern with isUsed and setUsed.
 */
private boolean IsNotValidEndDate;
private String ValidStartDate;
private String CouponCode;
private String CouponLimits;
private String Target;
private String TargetId;
private boolean IsUsed;


/**
 * A double that stays 0.0 until setCouponValue is called.
 */
private double CouponValue;//金额



public int getCouponId() {
return CouponId;
}

public void setCouponId(int couponId) {
this.CouponId = couponId;
}

public String getCouponName() {
return CouponName;
}

public void setCouponName(String couponName) {
this.CouponName = couponName;
}

public int getCouponType() {
return CouponType;
}

public void setCouponType(int couponType) {
this.CouponType = couponType;
}

public String getValidEndDate() {
return ValidEndDate;
}

public void setValidEndDate(String validEndDate) {
this.ValidEndDate = validEndDate;
}


public boolean isNotValidEndDate() {
	return IsNotValidEndDate;
}

public void setNotValidEndDate(boolean isNotValidEndDate) {
	IsNotValidEndDate = isNotValidEndDate;
}

public String getValidStartDate() {
return ValidStartDate;
}

public void setValidStartDate(String validStartDate) {
this.ValidStartDate = validStartDate;
}

public String getCouponCode() {
return CouponCode;
}

public void setCouponCode(String couponCode) {
this.CouponCode = couponCode;
}

public String getCouponLimits() {
return CouponLimits;
}

public void setCouponLimits(String couponLimits) {
this.CouponLimits = couponLimits;
}

public String getTarget() {
return Target;
}

public void setTarget(String target) {
this.Target = target;
}

public String getTargetId() {
return TargetId;
}

public void setTargetId(String targetId) {
this.TargetId = targetId;
}

public boolean isUsed() {
	return IsUsed;
}

public void setUsed(boolean isUsed) {
	IsUsed = isUsed;
}

public double getCouponValue() {
	return CouponValue;
}

public void setCouponValue(double couponValue) {
	CouponValue = couponValue;
}




}
