/*
 * Shows search results as text rows with the current query highlighted, and reports a tapped row
 * to an optional listener. Each result is a list in which element 1 is the displayed content and
 * element 0 is a name passed back with that content on tap. setResultList replaces the results and
 * the query together, so the highlight always matches the data being shown.
 */
package yiqi.bazi.ui.wenyuan.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ItemSearchTextIndexListViewBinding;

public class SearchItemListAdapter extends RecyclerView.Adapter<SearchItemListAdapter.SearchItemListViewHoder> {
    List<List<String>> resultList;
    private SearchItemOnClickListener searchItemOnClickListener;
    /**
     * Stays empty until setResultList supplies a query.
     */
    String currentInputWord = "";

    public SearchItemListAdapter(List<List<String>> list) {
        this.resultList = list;
    }

    public void setSearchItemOnClickListener(SearchItemOnClickListener searchItemOnClickListener) {
        this.searchItemOnClickListener = searchItemOnClickListener;
    }

    public void setResultList(List<List<String>> resultList,String currentInputWord) {
        this.resultList = resultList;
        this.currentInputWord = currentInputWord;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SearchItemListViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSearchTextIndexListViewBinding itemSearchTextIndexListViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_text_index_list_view, parent, false);
        return new SearchItemListViewHoder(itemSearchTextIndexListViewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchItemListViewHoder holder, int position) {
        String content = resultList.get(position).get(1);

        // Only the first occurrence of the query is coloured. For content 道可道 and query 可, indexOf
        // gives 1, so the span covers characters 1 to 2.
        int indexOf = content.indexOf(currentInputWord);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#241C14"));
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span takes the colour, but
        // text inserted at its end does not.
        spannableString.setSpan(colorSpan,indexOf,indexOf + currentInputWord.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.binding.searchResultIndexTextTv.setText(spannableString);
        holder.binding.getRoot().setOnClickListener(v -> {
            // Taps are ignored until a listener is registered.
            if (searchItemOnClickListener != null) {
                searchItemOnClickListener.onItemClickCallBack(resultList.get(position).get(0), content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    class SearchItemListViewHoder extends RecyclerView.ViewHolder {
        ItemSearchTextIndexListViewBinding binding;

        public SearchItemListViewHoder(@NonNull ItemSearchTextIndexListViewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Receives element 0 of the tapped result and the content text that was displayed from element
     * 1.
     */
    public interface SearchItemOnClickListener {
        public void onItemClickCallBack(String indexName, String content);
    }
}
