/*
 * Shows the completion screen after worship of one or two guiren ends, with their images,
 * completion texts and a title naming them. onCreate reads every GuiRen row into guiRenList once.
 * It then takes a comma-separated id string, a worship time and an index from the launching
 * intent. Each id above zero picks an image by indexing guiren_pic_ids and gets its text through
 * the two list lookups. The continue and share buttons hand the launching intent back with result
 * codes 5 and 6 and finish; the close icon only finishes.
 */
package yiqi.bazi.ui.qifu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.database.GuiRenDBManage;

/**
 * 圆满后，显示圆满语的Activity提供操作如向微博分享圆满语等
 * **/
public class CompleteGongFengActivity extends Activity{
	private ImageView img_gr,img_gr01;
	private TextView text_gr,text_gr01,title;
	private Button btn_jxgf,btn_shareweibo;
	public GuiRenDBManage guiRenDB;
	private LinearLayout complate_layout01;
	private List<GuiRen> guiRenList=new ArrayList<GuiRen>();
	/**贵人的id字符串**/
	private String guirenNo;
	private long time;
	private int guiren_index;
	private ImageView complate_close;
	private int RecordId;
	/**
	 * Indexed directly by guiren id, so id 3 shows btn_gr_03; entry 0 is never read because only
	 * ids above zero index this array.
	 */
	private int [] guiren_pic_ids=new int[]{R.mipmap.lianpeng,
			R.mipmap.btn_gr_01,R.mipmap.btn_gr_02,
			R.mipmap.btn_gr_03,R.mipmap.btn_gr_04,
			R.mipmap.btn_gr_05,R.mipmap.btn_gr_06,
			R.mipmap.btn_gr_07,R.mipmap.btn_gr_08,
			R.mipmap.btn_gr_09,R.mipmap.btn_gr_10,
			R.mipmap.btn_gr_11,R.mipmap.btn_gr_12,
			R.mipmap.btn_gr_13,R.mipmap.btn_gr_14,
			R.mipmap.btn_gr_15,R.mipmap.btn_gr_16
	};
	
	
	
	/**
	 * Back finishes the activity and still passes the event on to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	      if(keyCode==KeyEvent.KEYCODE_BACK){
	          finish();
	      }
	      return super.onKeyDown(keyCode, event);
	}
	
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.complate_gongfeng);
		MobclickAgent.onEvent(this, "OpenCompleteGongFengActivity");
		complate_close=(ImageView)findViewById(R.id.complate_close);
		
		img_gr=(ImageView)findViewById(R.id.img_gongfengyuanman);
		text_gr=(TextView)findViewById(R.id.text_gongfengyuanman);
		complate_layout01=(LinearLayout)findViewById(R.id.complate_layout01);
		img_gr01=(ImageView)findViewById(R.id.img_gongfengyuanman01);
		text_gr01=(TextView)findViewById(R.id.text_gongfengyuanman01);
		title=(TextView)findViewById(R.id.complate_gongfeng_title);
		btn_jxgf=(Button)findViewById(R.id.btn_jxgf);
		btn_shareweibo=(Button)findViewById(R.id.btn_shareweibo);
	
		// The database is opened, read in full and closed before the intent is read, so
		// getComplete and guirenNames work only from this in-memory list.
		guiRenDB=new GuiRenDBManage(this);
		guiRenList=guiRenDB.queryGuiRen();
		guiRenDB.closeDb();
		Intent intent=getIntent();
		guirenNo=intent.getStringExtra("guiren_id");
		time=intent.getLongExtra("worshipTime", 0);
		// Defaults to 1 when the extra is absent; the value is only echoed back to the caller when
		// the user continues worship.
		guiren_index=intent.getIntExtra("guiren_index",1);
		/**判断是一个贵人还是两个贵人**/
		if(guirenNo.contains(",")){
			complate_layout01.setVisibility(View.VISIBLE);
			// For "3,7" the parts are 3 and 7; only the first two parts are used, and an id of 0
			// leaves that slot's image and text as laid out while the title still asks guirenNames
			// for it.
			String no[]=guirenNo.split("\\,");
			int no1=Integer.parseInt(no[0]);
			int no2=Integer.parseInt(no[1]);
			if(no1>0){
				img_gr.setBackgroundResource(guiren_pic_ids[no1]);
				text_gr.setText(Html.fromHtml(getComplete(no1)));
			}
			if(no2>0){
				img_gr01.setBackgroundResource(guiren_pic_ids[no2]);
				text_gr01.setText(Html.fromHtml(getComplete(no2)));
			}
			title.setText("福主：您所供奉的"+guirenNames(no1)+"、"+guirenNames(no2)+",已圆满成功!");
			}else{
			complate_layout01.setVisibility(View.GONE);
			int no1=Integer.parseInt(guirenNo);
			if(no1>0){
				img_gr.setBackgroundResource(guiren_pic_ids[no1]);
				text_gr.setText(Html.fromHtml(getComplete(no1)));
			}
			title.setText("福主：您所供奉的"+guirenNames(no1)+",已圆满成功!");
			}
		OnClickList onclick=new OnClickList();
		complate_close.setOnClickListener(onclick);
		btn_jxgf.setOnClickListener(onclick);
		btn_shareweibo.setOnClickListener(onclick);
	}
	/**
	 * 获取每个贵人圆满后的完整描述
	 * **/
	private String getComplete(int id){
		// Linear scan that returns the first row whose id matches; with no match it returns an
		// empty string, so Html.fromHtml gets empty text.
		for(int i=0;i<guiRenList.size();i++){
			if (guiRenList.get(i).getId() ==id) {
				return guiRenList.get(i).getCompleteDescn();
			}
		}
		return "";
	}
		
	/**
	 * 获取每个贵人圆满名称
	 * **/
	private String guirenNames(int id){
		for(int i=0;i<guiRenList.size();i++){
			if (guiRenList.get(i).getId() ==id) {
				return guiRenList.get(i).getName();
			}
		}
		return "";
	}
	/**
	 * One listener for all three controls, dispatching on the clicked view's id.
	 */
	class OnClickList implements View.OnClickListener{
		public void onClick(View view){
			switch(view.getId()){
			case R.id.btn_shareweibo:
			/**设置返回数据为微博分享*/
				Intent intent=getIntent();
				// The launching intent goes back unchanged with result code 6.
				setResult(6, intent);
				finish();
			break;
			case R.id.btn_jxgf:
			/**设置返回数据继续供奉**/
				Intent intentOne=getIntent();
				// Writes guiren_index onto the launching intent so the caller gets the index back
				// along with result code 5.
				intentOne.putExtra("guiren_index", guiren_index);
				setResult(5, intentOne);
				finish();
			break;
			case R.id.complate_close:
				// No result is set here, so the caller gets the activity's default result.
				finish();
				break;
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The start and end calls in onResume and onPause bracket each visit to this page for
		// analytics.
		MobclickAgent.onPageStart("OpenCompleteGongFengActivity"); // 统计页面
		MobclickAgent.onResume(this); 
	}
	 @Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenCompleteGongFengActivity");
		MobclickAgent.onPause(this);
	}



	
	
}
