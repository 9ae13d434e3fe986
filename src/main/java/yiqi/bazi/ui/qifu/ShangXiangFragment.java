/*
 * Shows one page of up to six incense entries from the local database as vertical labels with tap
 * targets, and returns the tapped entry's id to the host activity. newInstance stores the page
 * index in the arguments, and onCreate reads it back. onCreateView loads the full list and fills
 * slots page*6 through page*6+5. onClick reuses that same list and page index to map a button to
 * its entry, then choiceAction hands the id back and closes the activity.
 */
package yiqi.bazi.ui.qifu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.database.XiongDBManage;

public class ShangXiangFragment extends Fragment implements View.OnClickListener{

	/**
	 * Key under which newInstance stores the page index and onCreate reads it back.
	 */
	private static final String ARG_PARAM1 = "param1";
	/**
	 * Zero-based page number; page n covers list positions 6n to 6n+5.
	 */
	private int viewIndex;
	public XiongDBManage xiangDB;
	/**
	 * Loaded in onCreateView and read again by onClick, so clicks depend on the view having been
	 * built first.
	 */
	private List<ShongXiang> shaongXiangList;
	private RecordDBOperator db;
	/**
	 * Passing the index through arguments rather than the constructor lets it survive the system
	 * recreating the fragment.
	 */
	public static final Fragment newInstance(int index) {
		Fragment fragment = new ShangXiangFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_PARAM1, index);
		fragment.setArguments(bundle);
        return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			viewIndex = getArguments().getInt(ARG_PARAM1);
		}

	}

	public ShangXiangFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shangxiang_item2, null);
		ImageView btn1 = (ImageView)view.findViewById(R.id.btn_x1);
		ImageView btn2 = (ImageView)view.findViewById(R.id.btn_x2);
		ImageView btn3 = (ImageView)view.findViewById(R.id.btn_x3);
		ImageView btn4 = (ImageView)view.findViewById(R.id.btn_x4);
		ImageView btn5 = (ImageView)view.findViewById(R.id.btn_x5);
		ImageView btn6 = (ImageView)view.findViewById(R.id.btn_x6);

		TextView text1 = (TextView)view.findViewById(R.id.xiang_text01);
		TextView text2 = (TextView)view.findViewById(R.id.xiang_text02);
		TextView text3 = (TextView)view.findViewById(R.id.xiang_text03);
		TextView text4 = (TextView)view.findViewById(R.id.xiang_text04);
		TextView text5 = (TextView)view.findViewById(R.id.xiang_text05);
		TextView text6 = (TextView)view.findViewById(R.id.xiang_text06);

		xiangDB = new XiongDBManage(getActivity());
		// Every record from queryXiongAll is read for each page, and the database is closed before
		// the six-item slice is used.
		shaongXiangList = xiangDB.queryXiongAll();
		xiangDB.closeDb();
		int listSize = shaongXiangList.size();

		// A slot is filled only if its position exists, so a short last page leaves later buttons
		// without a listener; for example, page 2 of a 14-item list fills only slots 1 and 2
		// (positions 12 and 13).
		if (viewIndex * 6 < listSize) {
			text1.setText(setTextContent(shaongXiangList.get(viewIndex * 6).getName2()));
			btn1.setOnClickListener(this);
			btn1.setVisibility(view.VISIBLE);
		}
		if (viewIndex * 6 + 1 < listSize) {
			text2.setText(setTextContent(shaongXiangList.get(viewIndex * 6 + 1).getName2()));
			btn2.setOnClickListener(this);
			btn2.setVisibility(view.VISIBLE);
		}
		if (viewIndex * 6 + 2 < listSize) {
			text3.setText(setTextContent(shaongXiangList.get(viewIndex * 6 + 2).getName2()));
			btn3.setOnClickListener(this);
			btn3.setVisibility(view.VISIBLE);
		}
		if (viewIndex * 6 + 3 < listSize) {
			text4.setText(setTextContent(shaongXiangList.get(viewIndex * 6 + 3).getName2()));
			btn4.setOnClickListener(this);
			btn4.setVisibility(view.VISIBLE);
		}
		if (viewIndex * 6 + 4 < listSize) {
			text5.setText(setTextContent(shaongXiangList.get(viewIndex * 6 + 4).getName2()));
			btn5.setOnClickListener(this);
			btn5.setVisibility(view.VISIBLE);
		}
		if (viewIndex * 6 + 5 < listSize) {
			text6.setText(setTextContent(shaongXiangList.get(viewIndex * 6 + 5).getName2()));
			btn6.setOnClickListener(this);
			btn6.setVisibility(view.VISIBLE);
		}

		return view;
	}

	@Override
	public void onClick(View view) {
		// Each case uses the same offset as onCreateView's slots; only buttons given a listener
		// there can reach this, so each get stays within the list.
		switch (view.getId()){
			case R.id.btn_x1:

				choiceAction(shaongXiangList.get(viewIndex * 6).getId());
				break ;
			case R.id.btn_x2:
				choiceAction(shaongXiangList.get(viewIndex * 6 + 1).getId());
				break;
			case R.id.btn_x3:
				choiceAction(shaongXiangList.get(viewIndex * 6 + 2).getId());
				break;
			case R.id.btn_x4:
				choiceAction(shaongXiangList.get(viewIndex * 6 + 3).getId());
				break;
			case R.id.btn_x5:
				choiceAction(shaongXiangList.get(viewIndex * 6 + 4).getId());
				break;
			case R.id.btn_x6:
				choiceAction(shaongXiangList.get(viewIndex * 6 + 5).getId());
				break;
		}
	}

	/**
	 * Puts a newline after every character except the last so the name reads top to bottom, e.g.
	 * "abc" becomes "a\nb\nc"; null or empty input gives an empty string.
	 */
	private String setTextContent(String text) {
		if (text == null || "".equals(text)) {

			return "";
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {

			if (i != text.length() - 1) {

				buf.append(text.charAt(i)+"\n");
			} else {

				buf.append(text.charAt(i));
			}
		}

		return buf.toString();
	}

	/**
	 * Writes the id into the intent that started the host activity and returns it with result code
	 * 2; the host then finishes, taking this fragment with it.
	 */
	public void choiceAction(int xiangIndex){

		Intent intent = getActivity().getIntent();
		intent.putExtra("xiang_index", xiangIndex);
		getActivity().setResult(2, intent);
		getActivity().finish();
	}

}
