/*
 * Holds a span of years, wealth text split into a front part and an after part, and a list of
 * per-year entries. Every field has a plain getter and setter, and nothing links them: the year
 * bounds aren't checked against each other or against the list, which stays null until set.
 */
package yiqi.bazi.ben;

import java.util.List;

public class TenYearCaiYunListBen {

	
	/**
	 * StartYear and EndYear are plain ints; nothing here requires EndYear to be at least
	 * StartYear.
	 */
	private int StartYear;
	private int EndYear;   
	private String ScoreWealthText;   
	/**
	 * The first name field is spelled DaYunXingShenlName, with a letter l, while the second is
	 * DaYunXingShen2Name; each accessor follows the spelling of its own field.
	 */
	private String DaYunXingShenlName;   
	private String FrontDayunWealthAnalysis;   
	private String FrontDayunWealthAdvise;   
	private String DaYunXingShen2Name;   
	private String AfterDayunWealthAnalysis;   
	private String AfterDayunWealthAdvise;
	
	/**
	 * The list is stored by reference, so the caller's list and the one returned by the getter are
	 * the same object.
	 */
	private List<EveryYearCaiYun> EveryYearCaiYunList;

	public int getStartYear() {
		return StartYear;
	}

	public void setStartYear(int startYear) {
		StartYear = startYear;
	}

	public int getEndYear() {
		return EndYear;
	}

	public void setEndYear(int endYear) {
		EndYear = endYear;
	}

	public String getScoreWealthText() {
		return ScoreWealthText;
	}

	public void setScoreWealthText(String scoreWealthText) {
		ScoreWealthText = scoreWealthText;
	}

	public String getDaYunXingShenlName() {
		return DaYunXingShenlName;
	}

	public void setDaYunXingShenlName(String daYunXingShenlName) {
		DaYunXingShenlName = daYunXingShenlName;
	}

	public String getFrontDayunWealthAnalysis() {
		return FrontDayunWealthAnalysis;
	}

	public void setFrontDayunWealthAnalysis(String frontDayunWealthAnalysis) {
		FrontDayunWealthAnalysis = frontDayunWealthAnalysis;
	}

	public String getFrontDayunWealthAdvise() {
		return FrontDayunWealthAdvise;
	}

	public void setFrontDayunWealthAdvise(String frontDayunWealthAdvise) {
		FrontDayunWealthAdvise = frontDayunWealthAdvise;
	}

	public String getDaYunXingShen2Name() {
		return DaYunXingShen2Name;
	}

	public void setDaYunXingShen2Name(String daYunXingShen2Name) {
		DaYunXingShen2Name = daYunXingShen2Name;
	}

	public String getAfterDayunWealthAnalysis() {
		return AfterDayunWealthAnalysis;
	}

	public void setAfterDayunWealthAnalysis(String afterDayunWealthAnalysis) {
		AfterDayunWealthAnalysis = afterDayunWealthAnalysis;
	}

	public String getAfterDayunWealthAdvise() {
		return AfterDayunWealthAdvise;
	}

	public void setAfterDayunWealthAdvise(String afterDayunWealthAdvise) {
		AfterDayunWealthAdvise = afterDayunWealthAdvise;
	}

	public List<EveryYearCaiYun> getEveryYearCaiYunList() {
		return EveryYearCaiYunList;
	}

	public void setEveryYearCaiYunList(List<EveryYearCaiYun> everyYearCaiYunList) {
		EveryYearCaiYunList = everyYearCaiYunList;
	}

	
	
}
