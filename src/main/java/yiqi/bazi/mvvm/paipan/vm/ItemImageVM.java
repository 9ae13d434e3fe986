/*
 * Row model for one picture slot in the paipan image grid, where a slot whose ImageVo reports
 * isAdd is the add-picture tile. addClick posts the row to the parent's itemImageData event.
 * delClick removes the row and makes sure an add tile remains.
 */
package yiqi.bazi.mvvm.paipan.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.ImageVo;

import yiqi.bazi.R;

public class ItemImageVM extends ItemViewModel<PaiPanVM> {

    public ObservableField<ImageVo> entity = new ObservableField<>();



    public ItemImageVM(PaiPanVM viewModel, ImageVo item) {
        super(viewModel);
        entity.set(item);
    }

    public BindingCommand delClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.itemImageList.remove(ItemImageVM.this);

            // has ends true if any remaining row is an add tile. If none is, including when the
            // deleted row was itself the add tile, a new icon_add_pic tile is appended at the end.
            // E.g. deleting one of two photos next to an add tile leaves one photo plus that tile.
            boolean has = false;
            for (ItemImageVM itemImageVM : viewModel.itemImageList) {
                if (itemImageVM.entity.get().isAdd()) {
                    has = true;
                }
            }

            viewModel.itemImageList.remove(ItemImageVM.this);

            if (!has) {
                ItemImageVM im = new ItemImageVM(viewModel, new ImageVo("", R.mipmap.icon_add_pic, true, ""));
                viewModel.itemImageList.add(im);
            }
        }
    });


    public BindingCommand addClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //点击添加图片
            viewModel.itemImageData.setValue(ItemImageVM.this);
        }
    });

}
