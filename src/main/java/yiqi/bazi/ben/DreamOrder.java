/*
 * Holds one record as private fields with a getter and setter each, with no validation. Unlike
 * several neighbouring holders, it is not Serializable, so it cannot go through Java serialization
 * as is.
 */
package yiqi.bazi.ben;

public class DreamOrder {
    /**
     * Field names start with a capital while setter parameters start lower case, so setters can
     * assign fields without this.
     */
    private int Id;
    private String MemberId;
    /**
     * Lower case, unlike most fields here; any name-based mapping must use title, not Title.
     */
    private String title;
    private int Rid;
    private String Time;
    private String Month;
    private String Process;
    /**
     * The accessors keep this spelling, getSituatios and setSituatios, so any name-based mapping
     * must use it too.
     */
    private String Situatios;
    private String Source;
    private String Created;
    /**
     * A lower-case int that stays 0 when never set; no range is enforced.
     */
    private int yingyanRate;
    private String TypeTitle;
    private String HuaJie;
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRid() {
        return Rid;
    }

    public void setRid(int rid) {
        Rid = rid;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getProcess() {
        return Process;
    }

    public void setProcess(String process) {
        Process = process;
    }

    public String getSituatios() {
        return Situatios;
    }

    public void setSituatios(String situatios) {
        Situatios = situatios;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public int getYingyanRate() {
        return yingyanRate;
    }

    public void setYingyanRate(int yingyanRate) {
        this.yingyanRate = yingyanRate;
    }

    public String getTypeTitle() {
        return TypeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        TypeTitle = typeTitle;
    }

    public String getHuaJie() {
        return HuaJie;
    }

    public void setHuaJie(String huaJie) {
        HuaJie = huaJie;
    }
}
