package com.talvirio.bazi.monthlycardlibrary.ui.adapter;

import android.content.Context;

import com.talvirio.bazi.monthlycardlibrary.ben.CardOrder;

import java.util.List;

/**
 * The member-card purchase records list: the same rows and load-more footer as OrderAdapter.
 */
public class RecordingAdapter extends OrderAdapter {

    public RecordingAdapter(Context context, List<CardOrder> list) {
        super(context, list);
    }
}
