/*
 * Splits 64 gua names into eight palace rows of eight for a picker list. initData slices contents
 * in order and wraps each slice in an ItemLiuYaoVM with the matching entry of titles. A tap in a
 * row sets selectedIndex to the name's index in contents and sets itemData to the row.
 */
package yiqi.bazi.mvvm.liuyao.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.Arrays;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;

public class ChooseGuaVM extends BaseViewModel {
    /**
     * The order is fixed: entries i*8 to i*8+7 belong to titles[i]. Both initData's slicing and
     * ItemLiuYaoVM.getPosition depend on exactly eight names per palace.
     */
    public static String[] contents = {
            "乾为天",
            "天风姤",
            "天山遁",
            "天地否",
            "风地观",
            "山地剥",
            "火地晋",
            "火天大有",
            "兑为泽",
            "泽水困",
            "泽地萃",
            "泽山咸",
            "水山蹇",
            "地山谦",
            "雷山小过",
            "雷泽归妹",
            "离为火",
            "火山旅",
            "火风鼎",
            "火水未济",
            "山水蒙",
            "风水涣",
            "天水讼",
            "天火同人",
            "震为雷",
            "雷地豫",
            "雷水解",
            "雷风恒",
            "地风升",
            "水风井",
            "泽风大过",
            "泽雷随",
            "巽为风",
            "风天小畜",
            "风火家人",
            "风雷益",
            "天雷无妄",
            "火雷噬嗑",
            "山雷颐",
            "山风蛊",
            "坎为水",
            "水泽节",
            "水雷屯",
            "水火既济",
            "泽火革",
            "雷火丰",
            "地火明夷",
            "地水师",
            "艮为山",
            "山火贲",
            "山天大畜",
            "山泽损",
            "火泽睽",
            "天泽履",
            "风泽中孚",
            "风山渐",
            "坤为地",
            "地雷复",
            "地泽临",
            "地天泰",
            "雷天大壮",
            "泽天夬",
            "水天需",
            "水地比",
    };

    public ChooseGuaVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Single-shot events set by ItemLiuYaoVM clicks; selectedIndex is an index into contents, not
     * into a row.
     */
    public SingleLiveEvent<ItemLiuYaoVM> itemData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> selectedIndex = new SingleLiveEvent<>();
    //条目集合
    public ObservableList<ItemLiuYaoVM> itemDataList = new ObservableArrayList<>();
    public ItemBinding<ItemLiuYaoVM> itemBinding = ItemBinding.of(27, R.layout.item_liu_yao_gua);
    public String[] titles=new String[]{"乾宫","兑宫","离宫","震宫","巽宫","坎宫","艮宫","坤宫"};
    /**
     * Appends without clearing itemDataList, so each call adds eight more rows.
     */
    public void initData(){
        for (int i=0; i<titles.length;i++) {
            String title= titles[i];
            // Example: i=2 copies indices 16 to 23, which are "离为火" through "天火同人", for the row
            // titled "离宫".
            String[] content= Arrays.copyOfRange(contents,i*8,i*8+8);
            ItemLiuYaoVM itemLiuYaoVM=new ItemLiuYaoVM(this, Arrays.asList(content),title);
            itemDataList.add(itemLiuYaoVM);
            int indexOf = itemDataList.indexOf(itemLiuYaoVM);
            System.out.println(indexOf);
        }

    }
}
