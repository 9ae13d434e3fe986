/*
 * Feeds a list of question messages to a ListView, labelling each row with the expert's or the
 * member's name plus a colon, and showing the message text under it.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.ben.OrderQuestion;

public class QuestionAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<OrderQuestion> questionSiValues; //当前页数的items内容
	private  String MemberName;
	private  String ExpertName;
	/**
	 * Leaves the list and both names null, so getCount throws unless the adapter is built with the
	 * four-argument constructor.
	 */
	public QuestionAdapter() {
		super();
	}

	public QuestionAdapter(Context context,
                           ArrayList<OrderQuestion> questionSiValues,
                           String memberName, String expertName) {
		this.context = context;
		this.questionSiValues = questionSiValues;
		MemberName=memberName;
		ExpertName=expertName;
	}

	@Override
	public int getCount() {
		return questionSiValues.size();
	}

	@Override
	public Object getItem(int position) {
		return questionSiValues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	//重写getView方法
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater LayoutInflater= null;
		LayoutInflater=LayoutInflater.from(context);
		// A fresh row is inflated on every call and convertView is overwritten, so rows that
		// scroll off are not reused.
		convertView=LayoutInflater.inflate(R.layout.question_adapter, null);
		TextView question_name= (TextView) convertView.findViewById(R.id.question_name);
		TextView question_content= (TextView) convertView.findViewById(R.id.question_content);
		OrderQuestion questionSiValue = questionSiValues.get(position);
		// Only the exact type "expert" selects the expert name; any other value, null included,
		// gets the member name, and calling equals on the constant keeps a null type from
		// throwing.
		if("expert".equals(questionSiValue.getType())){
			question_name.setText(ExpertName+":");
		}else{
			question_name.setText(MemberName+":");
		}

		question_content.setText(questionSiValue.getContent());
		return convertView;
	}

	
}
