/*
 * Describes one tree choice with an id, a sort position, a display name and an InitialExp integer.
 * All are written through setters and read through getters, with no defaults beyond Java's zero
 * and null.
 */
package yiqi.bazi.ben;

public class WishTreeBen {
    private int Id;
    private int Sort;
    private String TreeName;
    private int InitialExp;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getTreeName() {
        return TreeName;
    }

    public void setTreeName(String treeName) {
        TreeName = treeName;
    }

    public int getInitialExp() {
        return InitialExp;
    }

    public void setInitialExp(int initialExp) {
        InitialExp = initialExp;
    }
}
