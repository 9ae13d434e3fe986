/*
 * Shows a vertical list of book entries parsed from a JSON string in the fragment arguments, and
 * opens the url of an entry when it is tapped. newInstance stores the string under "data", and
 * initView reads it back before building the adapter. The fragment must therefore be created
 * through newInstance, or getArguments() has no bundle to read.
 */
package yiqi.bazi.ui.book;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.ben.BookListBean;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.book.adapter.BookContentAdapter;
import yiqi.bazi.utils.FastJsonUtils;

public class BookFragment extends BaseFragment{


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    BookContentAdapter contentAdapter = null;

    String data;

    public static BookFragment newInstance(String data) {
        Bundle args = new Bundle();
        BookFragment fragment = new BookFragment();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Nothing is deferred; all loading happens in initView.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_book;
    }


    @Override
    protected void initView() {
        data =getArguments().getString("data");
        initAdapter();
    }



    private void initAdapter() {


        List<BookListBean> list = FastJsonUtils.toList(data,BookListBean.class);
        // A null or empty parse result leaves the RecyclerView without a layout manager or
        // adapter, so nothing is shown and no taps are wired.
        if (list == null || list.size() == 0) {
            return;
        }
        contentAdapter = new BookContentAdapter(R.layout.item_book_content, list);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped entry's url in the in-app web view.
                String url  = contentAdapter.getData().get(position).getUrl();
                WebViewActivity.start(getContext(),url);
            }
        });

    }
}
