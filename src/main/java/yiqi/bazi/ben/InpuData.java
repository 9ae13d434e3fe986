/*
 * Describes one input item: id, name, display type, sort position, option name and a value, each
 * through a plain getter and setter.
 */
package yiqi.bazi.ben;

public class InpuData {

    private int ItemDetailId;
    private String Name;
    private String ShowType;
    /**
     * Sort is an int with no check; an unset item sorts as 0, and duplicate positions are kept as
     * given.
     */
    private int Sort;
    private String OptionName;
    /**
     * value is the one lower-case field; its accessors still follow the getValue/setValue form.
     */
    private String value;

    public int getItemDetailId() {
        return ItemDetailId;
    }

    public void setItemDetailId(int itemDetailId) {
        ItemDetailId = itemDetailId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String showType) {
        ShowType = showType;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
