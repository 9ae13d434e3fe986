/*
 * Holds one record linking ids, a name and a member id to two durations, a status, a position and
 * two long times, with no logic and no serialization support.
 */
package yiqi.bazi.ben;

public class GuiRenBen{
	private int Id;
	private int GuiRenId;
	private String GuiRenName;
	private String MemberId;
	/**
	 * NeetDuration and Duration are separate ints. Nothing compares them or stops Duration from
	 * going past NeetDuration.
	 */
	private int  NeetDuration;
	private int Duration;
	private int Status;
	private int Location;
	/**
	 * AddTime and LastUpdateTime are set independently. No setter touches LastUpdateTime, and
	 * nothing checks that it is not earlier than AddTime.
	 */
	private long AddTime;
	private long LastUpdateTime;
	/**
	 * This is a String, matching recordId in GuiRen, while Id and GuiRenId are ints.
	 */
	private String recordId;


	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getGuiRenId() {
		return GuiRenId;
	}

	public void setGuiRenId(int guiRenId) {
		GuiRenId = guiRenId;
	}

	public String getGuiRenName() {
		return GuiRenName;
	}

	public void setGuiRenName(String guiRenName) {
		GuiRenName = guiRenName;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public int getNeetDuration() {
		return NeetDuration;
	}

	public void setNeetDuration(int neetDuration) {
		NeetDuration = neetDuration;
	}

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getLocation() {
		return Location;
	}

	public void setLocation(int location) {
		Location = location;
	}

	public long getAddTime() {
		return AddTime;
	}

	public void setAddTime(long addTime) {
		AddTime = addTime;
	}

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
}
