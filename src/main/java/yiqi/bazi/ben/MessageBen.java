/*
 * Holds one page of messages with record, page and unread counts, a message type and the list of
 * MessageItem entries.
 */
package yiqi.bazi.ben;

import java.util.List;

public class MessageBen {

	private int RecordCount;
	private int PageCount;
	private int UnReadCount;
	/**
	 * Accessors for mList are getmList and setmList; the counts are set separately and are not
	 * checked against the list's size.
	 */
	private List<MessageItem> mList;
	private int messageType;

	public List<MessageItem> getmList() {
		return mList;
	}

	public void setmList(List<MessageItem> mList) {
		this.mList = mList;
	}

	public int getRecordCount() {
		return RecordCount;
	}

	public void setRecordCount(int RecordCount) {
		this.RecordCount = RecordCount;
	}

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int PageCount) {
		this.PageCount = PageCount;
	}

	public int getUnReadCount() {
		return UnReadCount;
	}

	public void setUnReadCount(int UnReadCount) {
		this.UnReadCount = UnReadCount;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
}
