/*
 * Adds a collapsible list of suggested questions above the chat input of the parent conversation
 * fragment. Typing sets a "may want to ask" title and passes the text to the OnTextChangeListener;
 * clearing the input calls setAllAsk, which asks the RefreshListener for the general list. The
 * host then hands results to setList, which sizes and shows the list using the isShowListView and
 * isClickShow flags that titleClick and onTextChanged also set. Tapping an item sends its text
 * through the parent's onSendToggleClick.
 */
package yiqi.bazi.ui.yiwen_new.conversion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.KefuListAskAdapter;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class MyConversationFragment extends ConversationFragment {

    /**
     * This is the host activity, set in onCreateView, and it stays null before that.
     */
    private Context mContext;
    private RongExtension rongExtension;//输入框
    private ListView listview;
    private TextView tvTitle;
    private RelativeLayout rlContent;
    private EditText mEditText;
    private KefuListAskAdapter mAdapter;
    private List<String> list = null;

    /**
     * Records whether the list should be open. rotation is kept next to it: 180 when open and 0
     * when closed.
     */
    private boolean isShowListView = false;
    private int rotation = 180;
    private boolean isNull = true;
    public boolean isClickList = false;
    public boolean isClickShow = false;//记录 listview是因为点击展示还是因为字体变化显示

    /**
     * Public and without arguments, so that the system can make the fragment again (after a rotation,
     * say). The context for the adapter, colours and dp conversion is the host activity, taken in
     * onCreateView.
     */
    public MyConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The parent builds the chat layout, and the ids looked up below are read from that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rongExtension = (RongExtension) rootView.findViewById(R.id.rc_extension);
        listview = (ListView) rootView.findViewById(R.id.listview);
        rlContent= (RelativeLayout) rootView.findViewById(R.id.rl_content);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleClick();
            }
        });
        // The parent's input box is kept so that item taps can send through it.
        mEditText = rongExtension.getInputEditText();
        mAdapter = new KefuListAskAdapter(mContext);

        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps that come before setList, or after a shorter list has
                // replaced the old one.
                if (list == null || list.size() <= position) {
                    return;
                }
                isClickList = true;
                String text = list.get(position);
                // Sends the tapped question as if it had been typed into mEditText.
                MyConversationFragment.super.onSendToggleClick(mEditText, text);
            }
        });


        rongExtension.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rc_normal_bg));

        return rootView;
    }

    private void titleClick() {
        // A title tap toggles the list: an open list closes and rotation becomes 0, and a closed
        // list opens and rotation becomes 180.
        if (isShowListView) {
            rotation = 0;
            listview.setVisibility(View.GONE);
        } else {
            rotation = 180;
            listview.setVisibility(View.VISIBLE);
        }
        isShowListView = !isShowListView;
        // isClickShow follows isShowListView on a title tap. setList then knows whether an open list
        // was opened by the user.
        isClickShow = isShowListView;
    }


    /**
     * Called when the input becomes empty. It resets the title and asks the refresh listener for
     * the general list, passing an empty keyword.
     */
    public void setAllAsk() {
        tvTitle.setText("大家都在问");
        mAdapter.setShowAskText(true);
        if (listener2 != null) {
            listener2.onRefreshLister("");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Non-empty text forces the list open even if the user had closed it, and passes the text
        // on to the listener.
        if (!TextUtils.isEmpty(s)) {
            isNull = false;
            tvTitle.setText("你可能想问？");
            mAdapter.setShowAskText(false);
            listview.setVisibility(View.VISIBLE);
            if (!isShowListView) {
                rotation = 180;
            }
            isShowListView = true;
            if (listener != null) {
                listener.onTextChangeLister(s.toString());
            }
        } else {
            isNull = true;
            setAllAsk();
        }
    }


    OnTextChangeListener listener;
    RefreshListener listener2;

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener2 = listener;
    }

    public void setList(List<String> list) {
        this.list = list;
        // For more than four items the height is capped at 130 dp; otherwise the list wraps its
        // content.
        if (list != null && list.size() > 0) {
            if (mAdapter != null) {
                ViewGroup.LayoutParams params = listview.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (list.size() > 4) {
                    params.height = UnitConverterUtils.dip2px(mContext, 130);
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                listview.setLayoutParams(params);
                mAdapter.setList(list);
                // Under the general title the list stays open only if a title tap opened it. For
                // example, typing and then clearing the input leaves isShowListView true but
                // isClickShow false, so the list is hidden.
                if (isShowListView) {
                    if("大家都在问".equals(tvTitle.getText().toString())){
                        if(isClickShow){
                            listview.setVisibility(View.VISIBLE);
                        }else{
                            listview.setVisibility(View.GONE);
                            isShowListView =  false;
                            rotation = 0;
                        }
                    }else{
                        listview.setVisibility(View.VISIBLE);
                    }
                }else{
                    listview.setVisibility(View.GONE);
                }
                rlContent.setVisibility(View.VISIBLE);
            }
        } else if (rlContent != null) {
            rlContent.setVisibility(View.GONE);
        }
    }

    /**
     * Both setters use views that are set in onCreateView, so they need that method to have run
     * first.
     */
    public void setContentVisibile(boolean isVisible){
       rlContent.setVisibility(isVisible? View.VISIBLE:View.GONE);
    }

    public void setListVisibile(boolean isVisible){
        listview.setVisibility(isVisible? View.VISIBLE:View.GONE);
    }

    interface OnTextChangeListener {
        void onTextChangeLister(String keyword);
    }

    interface RefreshListener {
        void onRefreshLister(String keyword);
    }
}
