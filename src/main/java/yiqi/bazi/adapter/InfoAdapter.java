package yiqi.bazi.adapter;

import android.content.Context;

import java.util.List;

import yiqi.bazi.ben.InfoBean;

/**
 * The news list of the search page: the same rows, load-more footer and click handling as the
 * home news list.
 */
public class InfoAdapter extends MainNewsAdapter {

    public InfoAdapter(Context context, List<InfoBean> list) {
        super(context, list);
    }
}
