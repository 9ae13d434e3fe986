/*
 * A single pager page of four figure buttons. The page index comes in through newInstance
 * arguments. Button k on page p shows guiren_pic_ids[p*4+k]. Tapping it asks the host
 * GongFenActivity to open the dialog for that same index. The host must be a GongFenActivity,
 * because the click handler casts getActivity() to it.
 */
package yiqi.bazi.ui.qifu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import yiqi.bazi.R;

public class GongFenFragment extends Fragment implements
		android.view.View.OnClickListener {
	private static final String ARG_PARAM1 = "param1";
	private ImageView btn_gr_01;
	private ImageView btn_gr_02;
	private ImageView btn_gr_03;
	private ImageView btn_gr_04;
	private int position;

	/**
	 * Sixteen images cover page indexes 0 to 3; a page index of 4 or more would run past the end
	 * of this array.
	 */
	private int[] guiren_pic_ids = { R.mipmap.btn_gr_01, R.mipmap.btn_gr_02,
			R.mipmap.btn_gr_03, R.mipmap.btn_gr_04, R.mipmap.btn_gr_05,
			R.mipmap.btn_gr_06, R.mipmap.btn_gr_07, R.mipmap.btn_gr_08,
			R.mipmap.btn_gr_09, R.mipmap.btn_gr_10, R.mipmap.btn_gr_11,
			R.mipmap.btn_gr_12, R.mipmap.btn_gr_13,

			R.mipmap.btn_gr_14, R.mipmap.btn_gr_15, R.mipmap.btn_gr_16 };

	// 实例化
	public static final Fragment newInstance(int position) {
		// The position is kept in the arguments Bundle, so a fragment the system recreates reads
		// it back in onCreate.
		Fragment f = new GongFenFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_PARAM1, position);
		f.setArguments(b);
		return f;
	}

	// 构造函数
	public GongFenFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Without arguments position stays 0, and the page shows the first four figures.
			position = getArguments().getInt(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.gongfeng_item1, null);
		btn_gr_01 = (ImageView) view.findViewById(R.id.btn_gr_01);
		btn_gr_02 = (ImageView) view.findViewById(R.id.btn_gr_02);
		btn_gr_03 = (ImageView) view.findViewById(R.id.btn_gr_03);
		btn_gr_04 = (ImageView) view.findViewById(R.id.btn_gr_04);
		// Each button's image index matches the index its click passes on, so the dialog shows the
		// same figure.
		btn_gr_01.setBackgroundResource(guiren_pic_ids[position * 4]);
		btn_gr_02.setBackgroundResource(guiren_pic_ids[position * 4 + 1]);
		btn_gr_03.setBackgroundResource(guiren_pic_ids[position * 4 + 2]);
		btn_gr_04.setBackgroundResource(guiren_pic_ids[position * 4 + 3]);
		btn_gr_01.setOnClickListener(this);
		btn_gr_02.setOnClickListener(this);
		btn_gr_03.setOnClickListener(this);
		btn_gr_04.setOnClickListener(this);
		return view;
	}

	// 事件处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gr_01:
			// The cast assumes the hosting activity is GongFenActivity; another host would throw
			// ClassCastException here.
			GongFenActivity mGongFenActivity2 = (GongFenActivity) getActivity();
			mGongFenActivity2.showGuiRenLayout(position * 4);
			break;
		case R.id.btn_gr_02:
			GongFenActivity mGongFenActivity4 = (GongFenActivity) getActivity();
			mGongFenActivity4.showGuiRenLayout(position * 4 + 1);
			break;
		case R.id.btn_gr_03:
			GongFenActivity mGongFenActivity6 = (GongFenActivity) getActivity();
			mGongFenActivity6.showGuiRenLayout(position * 4 + 2);
			break;
		case R.id.btn_gr_04:
			GongFenActivity mGongFenActivity8 = (GongFenActivity) getActivity();
			mGongFenActivity8.showGuiRenLayout(position * 4 + 3);
			break;
		default:
			break;
		}

	}
}
