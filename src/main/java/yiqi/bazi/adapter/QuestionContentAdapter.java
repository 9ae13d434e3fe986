/*
 * Shows a question-and-answer thread in a ListView, choosing one of two row layouts for each
 * message by its sender code. Rows from sender 0 show the logged-in user's avatar, read from saved
 * login preferences; all other rows show the app's fixed icon. Every row shows the message content
 * and its time.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.ben.QuestionContent;

public class QuestionContentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<QuestionContent> listMsg; //当前页数的items内容
	public QuestionContentAdapter(Context context,
								  ArrayList<QuestionContent> listMsg) {
		super();
		this.listMsg=listMsg;
		this.context = context;
	}

	@Override
	public int getCount() {
		return listMsg.size();
	}

	@Override
	public Object getItem(int position) {
		return listMsg.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//重写getView方法
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and the old convertView is ignored, so neither branch
		// has to undo the other layout.
		LayoutInflater mInflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		QuestionContent inMsg = listMsg.get(position);
		// Sender 0 picks the layout with the stored avatar; every other sender value uses the
		// plain icon layout.
		if(inMsg.getSender()==0) {
			//通过LayoutInflater来实例化我们定义的styleable属性布局文件
			convertView = mInflater.inflate(R.layout.question_content_adapter2, null);
			ImageView question_name = (ImageView) convertView.findViewById(R.id.question_name);
			TextView question_content = (TextView) convertView.findViewById(R.id.question_content);
			TextView formclint_list_in_time = (TextView) convertView.findViewById(R.id.formclint_list_in_time);
			//获取缓存信息(登陆信息)
			String path = context.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE)
					.getString("Appavatar", "");
			//头像图片的显示
			if(path==null||"".equals(path)){

			}else{
				// A value starting with "http" is used as a full URL; anything else is treated as
				// a file name and the fixed image base path is put in front of it, so "a.png"
				// becomes that base path followed by "a.png".
				if(path.startsWith("http")){
					ImageLoader.getInstance().displayImage(path, question_name);

				}else{
					path = "http://wap.fortune-host.example/images/user/" + path;
					System.out.println("question: "+path);
					ImageLoader.getInstance().displayImage(path, question_name);

				}
			}

			question_content.setText(inMsg.getContent());
			formclint_list_in_time.setText(inMsg.getAddTime_Str());
		}else{
			convertView = mInflater.inflate(R.layout.question_content_adapter, null);
			ImageView question_name = (ImageView) convertView.findViewById(R.id.question_name);
			TextView question_content = (TextView) convertView.findViewById(R.id.question_content);
			TextView formclint_list_in_time = (TextView) convertView.findViewById(R.id.formclint_list_in_time);
			question_name.setBackgroundResource(R.mipmap.icon);
			question_content.setText(inMsg.getContent());
			formclint_list_in_time.setText(inMsg.getAddTime_Str());
		}

		return convertView;
	}
}
