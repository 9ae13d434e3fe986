/*
 * Plain holder for one card image entry: a URL, an int flag named IsGif, and start and end times
 * stored as unparsed Strings, each with a direct getter and setter.
 */
package com.talvirio.bazi.monthlycardlibrary.ben;

public class MemberCardImage {

    private String ImageUrl;
    /**
     * An int rather than a boolean, so any value is accepted; nothing here limits it to 0 or 1.
     */
    private int IsGif;
    private String StartTime;
    private String EndTime;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getIsGif() {
        return IsGif;
    }

    public void setIsGif(int isGif) {
        IsGif = isGif;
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
}
