/*
 * Stores an id, a name, a completion flag, a level count and a separate tree id through plain
 * accessors with no validation.
 */
package yiqi.bazi.ben;

public class MyWishTree {
    private int Id;
    private String WishingTreeName ;
    private boolean IsCompleted;
    private int Levels;
    private int WishingTreeId;
    public  int getId() {
        return Id;
    }
    public  void setId(int id) {
        Id = id;
    }
    public String getWishingTreeName() {
        return WishingTreeName;
    }
    public void setWishingTreeName(String wishingTreeName) {
        WishingTreeName = wishingTreeName;
    }
    /**
     * The completion accessors are isCompleted and setCompleted, dropping the Is of the field
     * IsCompleted, while the other accessors here repeat their field names in full.
     */
    public boolean isCompleted() {
        return IsCompleted;
    }
    public void setCompleted(boolean completed) {
        IsCompleted = completed;
    }
    public int getLevels() {
        return Levels;
    }
    public int getWishingTreeId() {
        return WishingTreeId;
    }
    public void setWishingTreeId(int wishingTreeId) {
        WishingTreeId = wishingTreeId;
    }
    public void setLevels(int levels) {
        Levels = levels;
    }
}
