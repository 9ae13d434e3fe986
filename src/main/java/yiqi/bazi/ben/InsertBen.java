/*
 * Private fields only, with no accessors or constructor arguments to set them.
 */
package yiqi.bazi.ben;

public class InsertBen {
    private int xiangid;
    private String guRenInsertId;
    private String content;
    private long time;
    private int times;
    private int _id;
    private int serverId;

}
