/*
 * Holds one row per year: the year as a String, an integer score and two text fields, with plain
 * accessors and no validation.
 */
package yiqi.bazi.ben;

public class EveryYearCaiYun {
	/**
	 * A String, not an int, so years compare as text unless parsed first.
	 */
	private String Year;

	/**
	 * No range is enforced, and it stays 0 when never set.
	 */
	private int Score;

	private String YearWealthAdvise;

	private String YearWealthAnalysis;

	public String getYear() {
		return Year;
	}

	public void setYear(String year) {
		Year = year;
	}

	public int getScore() {
		return Score;
	}

	public void setScore(int score) {
		Score = score;
	}

	public String getYearWealthAdvise() {
		return YearWealthAdvise;
	}

	public void setYearWealthAdvise(String yearWealthAdvise) {
		YearWealthAdvise = yearWealthAdvise;
	}

	public String getYearWealthAnalysis() {
		return YearWealthAnalysis;
	}

	public void setYearWealthAnalysis(String yearWealthAnalysis) {
		YearWealthAnalysis = yearWealthAnalysis;
	}
	
}
