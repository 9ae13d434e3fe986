/*
 * RecyclerView adapter for a sectioned list of EightWord entries, where each entry's getItemType
 * picks its row: 0 gives a content row (item_city) and 1 a group header (item_pinned_header). Both
 * row kinds receive the entry plus the shared showBirth, isGregorian and showAddMemeber values,
 * which are read at bind time, so a change shows only when rows are rebound. Content rows send
 * clicks on ll to the item listener and clicks on slAddMember to the child listener.
 * getLetterPosition finds the header row for a sort letter.
 */
package yiqi.bazi.mvvm.wordlib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;

import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.utils.KLog;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ItemCityBinding;
import yiqi.bazi.databinding.ItemPinnedHeaderBinding;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class WordAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ObservableField<Boolean> showBirth = new ObservableField<>(false);// 是否显示生日
    public boolean showAddMemeber = false;// 是否显示添加成员布局
    public ObservableField<Boolean> isGregorian = new ObservableField<>(true);// true：阳历
    public ObservableArrayList<EightWord> data = new ObservableArrayList<>();
    private MyItemClickListener mItemClickListener;// 条目点击处理事件
    private MyItemClickListener mChildClickListener;// 子布局点击事件

    /**
     * Both listeners are captured by each ContentHolder at creation, so they have to be set before
     * the first rows are created.
     */
    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setChildClickListener(MyItemClickListener listener) {
        mChildClickListener = listener;
    }

    public WordAdapter2(ObservableArrayList<EightWord> _data, ObservableField<Boolean> _showBirth, ObservableField<Boolean> _isGregorian, boolean _showAddMemeber) {
        this.data = _data;
        _data.addOnListChangedCallback(new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {

            }
        });

        // These are the caller's ObservableFields, so values the caller sets are read on the next
        // bind; the adapter does not rebind rows when they change.
        this.showBirth = _showBirth;
        this.isGregorian = _isGregorian;
        this.showAddMemeber = _showAddMemeber;
    }

    /**
     * Changing the flag does not refresh visible rows; it applies only to rows bound afterwards
     * unless the caller notifies the adapter.
     */
    public void setShowAddMemeber(boolean showAddMemeber) {
        this.showAddMemeber = showAddMemeber;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the entry's item type from getItemViewType; 0 and 1 are the only values that
        // produce a holder.
        switch (viewType) {
            case 0: {
                ItemCityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_city, parent, false);
                return new ContentHolder(binding, mItemClickListener, mChildClickListener);
            }
            case 1: {
                ItemPinnedHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_pinned_header, parent, false);
                return new HeaderHolder(binding);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, chooses the branch; both branches set the same
        // variable ids (27, 22, 10, 21), so header and content layouts see the same entry and
        // display flags.
        if (holder instanceof HeaderHolder) {
            HeaderHolder h = (HeaderHolder) holder;
            h.getBinding().setVariable(27, data.get(position));
            h.getBinding().setVariable(22, showBirth.get());
            h.getBinding().setVariable(10, isGregorian.get());
            h.getBinding().setVariable(21, showAddMemeber);
            h.getBinding().executePendingBindings();
        } else {
            KLog.e("改变展示布局" + showAddMemeber);
            ContentHolder h = (ContentHolder) holder;
            h.getBinding().setVariable(27, data.get(position));
            h.getBinding().setVariable(22, showBirth.get());
            h.getBinding().setVariable(10, isGregorian.get());

            h.getBinding().setVariable(21, showAddMemeber);
            h.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry's getItemType has to be 0 or 1, since onCreateViewHolder builds rows only
        // for those two types.
        return data.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 根据字母查找对应分组头所在位置，找不到返回-1
     */
    public int getLetterPosition(String tag) {
        // A null or empty tag returns -1 without scanning the list.
        if (!StringUtils.isEmpty(tag)) {
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // Only header rows (type 1) match, and the first header whose sort letters
                    // equal tag wins; for data [header "A", item, header "B"], tag "B" returns 2.
                    if (1 == data.get(i).getItemType() && tag.equals(data.get(i).getSortLetters())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private ItemPinnedHeaderBinding binding;

        public HeaderHolder(ItemPinnedHeaderBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }

        public ItemPinnedHeaderBinding getBinding() {
            return binding;
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        private ItemCityBinding binding;

        public ContentHolder(ItemCityBinding _binding, MyItemClickListener mListener, MyItemClickListener childClick) {
            super(_binding.getRoot());
            binding = _binding;

            _binding.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at click time rather than at creation, because the
                        // same holder is reused for different rows.
                        mListener.onItemClick(v, getPosition(), -1);
                    }
                }
            });

            // The add-member area reports to the child listener, so the caller can tell it apart
            // from a whole-row click by which listener fires.
            _binding.slAddMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childClick != null) {
                        childClick.onItemClick(v, getPosition(), -1);
                    }
                }
            });
        }

        public ItemCityBinding getBinding() {
            return binding;
        }
    }
}
