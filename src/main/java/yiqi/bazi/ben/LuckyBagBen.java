/*
 * Holds one group: an Id, a TypeName, a Sort number and a list of BrandBen entries, all behind
 * plain accessors.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.List;

public class LuckyBagBen implements Serializable {

    private int Id;
    private String TypeName;
    private int Sort;
    /**
     * Because the class is Serializable, Java serialization of an instance also writes each
     * BrandBen in this list, which then must itself be Serializable. Sort is only stored and is
     * never used to order the list.
     */
    private List<BrandBen> BrandList;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public List<BrandBen> getBrandList() {
        return BrandList;
    }

    public void setBrandList(List<BrandBen> BrandList) {
        this.BrandList = BrandList;
    }

}
