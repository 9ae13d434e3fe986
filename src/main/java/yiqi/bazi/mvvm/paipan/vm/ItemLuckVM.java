/*
 * Row model shared by PaiPanVM's year, month, day and all-months luck lists, with type telling
 * which list the row belongs to. A click stores the row's position in the parent's matching
 * selection index. It keeps the year/month selection and the all-months selection in step, then
 * has the parent refresh the luck data.
 */
package yiqi.bazi.mvvm.paipan.vm;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ScreenUtils;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.LuckItemVo;

public class ItemLuckVM extends ItemViewModel<PaiPanVM> {
    public ObservableField<LuckItemVo> entity = new ObservableField<>();
    public int type = -1;//条目类型
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public ObservableField<Integer> itemWidth = new ObservableField<>(0);

    public ItemLuckVM(PaiPanVM viewModel, int type, LuckItemVo item) {
        super(viewModel);
        this.type = type;
        entity.set(item);
        // One eighth of the screen width, e.g. 135 px on a 1080 px screen, so eight cells fill one
        // row.
        itemWidth.set(ScreenUtils.getScreenWidth() / 8);
    }

    public void setEntity(ObservableField<LuckItemVo> entity) {
        this.entity = entity;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Each lookup gives -1 where the row is absent, and the index checks below skip a
            // branch whose list does not hold this row.
            int ySize = viewModel.itemYearList.indexOf(ItemLuckVM.this);
            int mSize = viewModel.itemMonthList.indexOf(ItemLuckVM.this);
            int dSize = viewModel.itemDayList.indexOf(ItemLuckVM.this);
            int aSize = viewModel.itemAllMonthList.indexOf(ItemLuckVM.this);
            if (type == LuckItemVo.type_year && ySize >= 0) {
                viewModel.yearIndex.set(ySize);
                //选择所有月份
                int sy = Integer.valueOf(viewModel.itemYearList.get(ySize).entity.get().getYear()) + viewModel.monthIndex.get();
                // There is no break, so if several content rows share that year, the last one is
                // kept.
                for (int i = 0; i < viewModel.itemAllMonthList.size(); i++) {
                    LuckItemVo luckItemVo = viewModel.itemAllMonthList.get(i).entity.get();
                    int itemType = viewModel.itemAllMonthList.get(i).type;
                    if (Integer.valueOf(luckItemVo.getYear()) == sy && itemType == LuckItemVo.type_all_month_content) {
                        viewModel.allMonthIndex.set(i);
                    }
                }
            }
            if (type == LuckItemVo.type_month && mSize >= 0) {
                viewModel.monthIndex.set(mSize);

                //选择所有月份
                int sy = Integer.valueOf(viewModel.itemYearList.get(viewModel.yearIndex.get()).entity.get().getYear()) + viewModel.monthIndex.get();
                for (int i = 0; i < viewModel.itemAllMonthList.size(); i++) {
                    LuckItemVo luckItemVo = viewModel.itemAllMonthList.get(i).entity.get();
                    int itemType = viewModel.itemAllMonthList.get(i).type;
                    if (Integer.valueOf(luckItemVo.getYear()) == sy && itemType == LuckItemVo.type_all_month_content) {
                        viewModel.allMonthIndex.set(i);
                    }
                }

            }
            if (type == LuckItemVo.type_day && dSize >= 0) {
                viewModel.dayIndex.set(dSize);
            }
            if (type == LuckItemVo.type_all_month_content && aSize >= 0) {
                viewModel.allMonthIndex.set(aSize);
                // Reverse mapping: a year entry matches when the row's year lies between ofy and
                // ofy+10 inclusive, and monthIndex becomes the offset. The last match wins, so
                // with entries 1990 and 2000 a row of 2000 matches both and ends at yearIndex 1,
                // monthIndex 0.
                for (int i = 0; i < viewModel.itemYearList.size(); i++) {
                    int ofy = Integer.valueOf(viewModel.itemYearList.get(i).entity.get().getYear());
                    int mayYear = Integer.valueOf(entity.get().getYear());
                    if (mayYear >= ofy && (mayYear <= (ofy + 10))) {
                        viewModel.yearIndex.set(i);
                        viewModel.monthIndex.set(mayYear - ofy);
                    }
                }
            }

            //标题条目以外，刷新运势数据
            if (type != LuckItemVo.type_all_month_title) {
                viewModel.setLuckData();
            }

        }
    });

}
