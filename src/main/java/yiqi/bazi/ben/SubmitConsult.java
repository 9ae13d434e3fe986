/*
 * Gathers the fields of one consultation request: contact details and a time range, two parallel
 * sets of personal details marked _1 and _2, and further optional fields for company, child and
 * consult content. Every field is a String with a non-null starting value and plain accessors. A
 * getter therefore returns an empty string, or "0" for ExpertId, for anything never set, and
 * returns null only after null has been passed to its setter.
 */
package yiqi.bazi.ben;

public class SubmitConsult {

	/**
	 * ExpertId starts as the text "0" rather than empty, so an untouched object reports expert 0;
	 * it is a String here, unlike the int ExpertId in TopExpertStar.
	 */
	private String ExpertId = "0";
	private String Contact = "";
	private String Phone = "";
	/**
	 * StartTime and EndTime are free text; nothing here checks their format or that one comes
	 * before the other.
	 */
	private String StartTime = "";
	private String EndTime = "";

	/**
	 * The _1 group and the _2 group below hold the same ten kinds of detail for two people, and
	 * each field in one group has a twin in the other; keeping the groups parallel means changing
	 * both together.
	 */
	private String name_1 = "";
	private String sex_1 = "";
	/**
	 * userString_1 is stored as given; no method here builds or parses it.
	 */
	private String userString_1 = "";
	private String Marriage_1 = "";
	private String Province_1 = "";
	private String City_1 = "";
	private String District_1 = "";// 区
	private String Address_1 = "";
	/**
	 * FatherZodiac and MotherZodiac are plain text with no check against a fixed set of values.
	 */
	private String FatherZodiac_1 = "";
	private String MotherZodiac_1 = "";

	private String name_2 = "";
	private String sex_2 = "";
	private String userString_2 = "";
	private String Marriage_2 = "";
	private String Province_2 = "";
	private String City_2 = "";
	private String District_2 = "";// 区
	private String Address_2 = "";
	private String FatherZodiac_2 = "";
	private String MotherZodiac_2 = "";

	/**
	 * The fields from CompanyName down belong to the request as a whole rather than to either
	 * person, and they all start empty, so an unused one reads as an empty string.
	 */
	private String CompanyName = "";
	private String Industry = "";
	private String Fetuses = "";
	private String ChildGender = "";
	/**
	 * ChildBirth and ChildBirthEnd are a pair of text values; nothing here compares them or
	 * requires the end to be set when the start is.
	 */
	private String ChildBirth = "";
	private String ChildBirthEnd = "";

	private String ConsultContent = "";

	/**
	 * ConsultContentType is set separately from ConsultContent; nothing here keeps the two
	 * consistent.
	 */
	private String ConsultContentType = "";
	private String Requirement = "";
	private String SitTo = "";

	public String getExpertId() {
		return ExpertId;
	}

	public void setExpertId(String expertId) {
		ExpertId = expertId;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getName_1() {
		return name_1;
	}

	public void setName_1(String name_1) {
		this.name_1 = name_1;
	}

	public String getSex_1() {
		return sex_1;
	}

	public void setSex_1(String sex_1) {
		this.sex_1 = sex_1;
	}

	public String getUserString_1() {
		return userString_1;
	}

	public void setUserString_1(String userString_1) {
		this.userString_1 = userString_1;
	}

	public String getMarriage_1() {
		return Marriage_1;
	}

	public void setMarriage_1(String marriage_1) {
		Marriage_1 = marriage_1;
	}

	public String getProvince_1() {
		return Province_1;
	}

	public void setProvince_1(String province_1) {
		Province_1 = province_1;
	}

	public String getCity_1() {
		return City_1;
	}

	public void setCity_1(String city_1) {
		City_1 = city_1;
	}

	public String getDistrict_1() {
		return District_1;
	}

	public void setDistrict_1(String district_1) {
		District_1 = district_1;
	}

	public String getAddress_1() {
		return Address_1;
	}

	public void setAddress_1(String address_1) {
		Address_1 = address_1;
	}

	public String getFatherZodiac_1() {
		return FatherZodiac_1;
	}

	public void setFatherZodiac_1(String fatherZodiac_1) {
		FatherZodiac_1 = fatherZodiac_1;
	}

	public String getMotherZodiac_1() {
		return MotherZodiac_1;
	}

	public void setMotherZodiac_1(String motherZodiac_1) {
		MotherZodiac_1 = motherZodiac_1;
	}

	public String getName_2() {
		return name_2;
	}

	public void setName_2(String name_2) {
		this.name_2 = name_2;
	}

	public String getSex_2() {
		return sex_2;
	}

	public void setSex_2(String sex_2) {
		this.sex_2 = sex_2;
	}

	public String getUserString_2() {
		return userString_2;
	}

	public void setUserString_2(String userString_2) {
		this.userString_2 = userString_2;
	}

	public String getMarriage_2() {
		return Marriage_2;
	}

	public void setMarriage_2(String marriage_2) {
		Marriage_2 = marriage_2;
	}

	public String getProvince_2() {
		return Province_2;
	}

	public void setProvince_2(String province_2) {
		Province_2 = province_2;
	}

	public String getCity_2() {
		return City_2;
	}

	public void setCity_2(String city_2) {
		City_2 = city_2;
	}

	public String getDistrict_2() {
		return District_2;
	}

	public void setDistrict_2(String district_2) {
		District_2 = district_2;
	}

	public String getAddress_2() {
		return Address_2;
	}

	public void setAddress_2(String address_2) {
		Address_2 = address_2;
	}

	public String getFatherZodiac_2() {
		return FatherZodiac_2;
	}

	public void setFatherZodiac_2(String fatherZodiac_2) {
		FatherZodiac_2 = fatherZodiac_2;
	}

	public String getMotherZodiac_2() {
		return MotherZodiac_2;
	}

	public void setMotherZodiac_2(String motherZodiac_2) {
		MotherZodiac_2 = motherZodiac_2;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getIndustry() {
		return Industry;
	}

	public void setIndustry(String industry) {
		Industry = industry;
	}

	public String getFetuses() {
		return Fetuses;
	}

	public void setFetuses(String fetuses) {
		Fetuses = fetuses;
	}

	public String getChildBirth() {
		return ChildBirth;
	}

	public void setChildBirth(String childBirth) {
		ChildBirth = childBirth;
	}

	public String getConsultContent() {
		return ConsultContent;
	}

	public void setConsultContent(String consultContent) {
		ConsultContent = consultContent;
	}

	public String getRequirement() {
		return Requirement;
	}

	public void setRequirement(String requirement) {
		Requirement = requirement;
	}

	public String getSitTo() {
		return SitTo;
	}

	public void setSitTo(String sitTo) {
		SitTo = sitTo;
	}

	public String getChildGender() {
		return ChildGender;
	}

	public void setChildGender(String childGender) {
		ChildGender = childGender;
	}

	public String getChildBirthEnd() {
		return ChildBirthEnd;
	}

	public void setChildBirthEnd(String childBirthEnd) {
		ChildBirthEnd = childBirthEnd;
	}

	public String getConsultContentType() {
		return ConsultContentType;
	}

	public void setConsultContentType(String consultContentType) {
		ConsultContentType = consultContentType;
	}

}
