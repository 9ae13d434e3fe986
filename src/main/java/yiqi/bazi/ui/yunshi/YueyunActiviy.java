/*
 * Collects a name, sex, birth date and birth hour for the monthly fortune, then passes them to
 * YueyunUnlockActivity. The birth-date row opens a ShowCalendarDialog with the row's right-hand
 * TextView as target, and the birth-hour row opens a list dialog built from the shichen string
 * array; the radio group keeps the sex field current. goToSecond reads the three texts back from
 * the rows, stops with a toast at the first empty one, and starts the next screen. The header's
 * share icon is reused as a history-orders button that opens OrderActivity, or calls
 * UserUtils.startChooseLanding when UserUtils.isLanded is false.
 */
package yiqi.bazi.ui.yunshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.widgets.CustomNavigatorBar;
import yiqi.bazi.widgets.TextViewEdittext;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 每月运势界面
 */
public class YueyunActiviy extends BaseActivity implements View.OnClickListener ,RadioGroup.OnCheckedChangeListener{

	/**
	 * ivLoad is the icon that spins with rotate after tv_update is tapped; ivCancel hides the
	 * whole rlUpdate panel.
	 */
	private ImageView ivCancel, ivLoad;
	private RelativeLayout rlUpdate;
	//动画
	Animation rotate;
	// 性别
	private RadioGroup radioGroup;
	private CustomNavigatorBar tvBirth, tvTime;
	private TextViewEdittext tvName;
	private TextView tvUpdate;
	/**
	 * 0 for the button labelled 男 and 1 for any other checked button; it starts at 0, so an
	 * untouched group sends 0.
	 */
	int sex = 0;
	/**
	 * Created once in setUpViewAndData and reused by every tap on the birth-date row.
	 */
	ShowCalendarDialog caDialog;

	/**
	 * Last hour picked in the list dialog; it stays empty until a choice is made.
	 */
	private String shichen = "";

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yueyun);
		setTitleText("每月运势");
		caDialog = new ShowCalendarDialog();
		initView();
	}

	private void initView() {
		// The header's edit icon is hidden, and its share icon gets a new image and label and is
		// handled in onClick under activity_share.
		ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
		ImageView shareImg =(ImageView) ViewUtls.find(this, R.id.activity_share);
		shareImg.setImageResource(R.mipmap.topdd);
		((TextView) findViewById(R.id.activity_share_word)).setText("历史订单");
		shareImg.setOnClickListener(this);
		ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);

		rlUpdate = ViewUtls.find(this, R.id.rl_update);
		// 加载
		ivLoad = ViewUtls.find(this, R.id.iv_load);
		rotate = AnimationUtils.loadAnimation(this, R.anim.yueyun_update_rotate);
		ivLoad.setAnimation(rotate);
		// 取消图片
		ivCancel = ViewUtls.find(this, R.id.iv_cancel);
		// 姓名
		tvName = ViewUtls.find(this, R.id.tv_name);
		tvBirth = ViewUtls.find(this, R.id.tv_birth);
		tvTime = ViewUtls.find(this, R.id.tv_time);

		radioGroup = ViewUtls.find(this, R.id.radioGroup);
		// 取消更新
		ivCancel.setOnClickListener(this);
		// 更新
		tvUpdate = ViewUtls.find(this, R.id.tv_update);
		tvUpdate.setOnClickListener(this);

		radioGroup.setOnCheckedChangeListener(this);

		tvBirth.setLeftText("出生日期：");
		tvBirth.setHintText("请选择出生日期");
		tvBirth.setHintTextColor(getResources().getColor(R.color.text_num_gray_999));
		tvBirth.setLeftTextColor(Color.parseColor("#CD925A"));
		// A transparent colour lets the layout background show through.
		tvBirth.setBackgroundColor(Color.TRANSPARENT);
		tvBirth.setRightImage(getResources().getDrawable(R.mipmap.reply_order_bg01));

		tvTime.setLeftText("出生时辰：");
		tvTime.setHintText("请选择出生时辰");
		tvTime.setLeftTextColor(Color.parseColor("#CD925A"));
		tvTime.setBackgroundColor(Color.TRANSPARENT);
		tvTime.setHintTextColor(getResources().getColor(R.color.text_num_gray_999));
		tvTime.setRightImage(getResources().getDrawable(R.mipmap.reply_order_bg01));

		// The listeners use tvBirth and tvTime, so this call must come after those views are found
		// above.
		initListener();

		setProgressVisibility(View.GONE);

	}

	private void initListener() {
		// This TextView is handed to the calendar dialog as its target, and goToSecond later reads
		// the birth date from the same view.
		final TextView tvDate = tvBirth.getRightText();
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				caDialog.initView(YueyunActiviy.this, tvDate,new UsingBean());
			}
		};

		// The image and the text open the same picker, so either part of the row is a tap target.
		tvBirth.setRightImageOnClickListener(l);
		tvBirth.setRightTextOnClickListener(l);

		View.OnClickListener l2 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showListAlertDialog();
			}
		};

		tvTime.setRightImageOnClickListener(l2);
		tvTime.setRightTextOnClickListener(l2);

	}

	public void goToSecond(View view) {
		// The values come from the rows' TextViews, so date and hour are whatever text the dialogs
		// left there.
		String name = tvName.getRightText().getText().toString();
		String birth = tvBirth.getRightText().getText().toString();
		String time = tvTime.getRightText().getText().toString();
		// Checks run in the order name, date, hour, and only the first missing field is reported.
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showShortToast("请输入姓名");
			return;
		} else if (TextUtils.isEmpty(birth)) {
			ToastUtil.showShortToast("请输入出生日期");
			return;
		} else if (TextUtils.isEmpty(time)) {
			ToastUtil.showShortToast("请输入出生时辰");
			return;
		}

		Intent intent = new Intent(this, YueyunUnlockActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("sex", sex);
		// Date and hour are joined with no separator: date text D and hour text H arrive as the
		// single string DH under the key date.
		intent.putExtra("date", birth + time);
		startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hides the whole update panel, loading icon included.
		case R.id.iv_cancel:
			rlUpdate.setVisibility(View.GONE);

			break;
		case R.id.tv_update:
			// Shows a processing message and starts the load icon spinning.
			tvUpdate.setText("订单正在处理中，请稍后");
			ivLoad.startAnimation(rotate);
			ivLoad.setVisibility(View.VISIBLE);

			break;
		case R.id.activity_share:
			// OrderActivity is opened only when UserUtils.isLanded is true; otherwise
			// startChooseLanding is called with the YueYun_order tag.
			if (UserUtils.isLanded(this)) {
				Intent intent01 = new Intent();
				intent01.setClass(YueyunActiviy.this, OrderActivity.class);
				intent01.putExtra("type", 2);
				startActivity(intent01);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
			else{
				UserUtils.startChooseLanding(this,"YueYun_order");
			}
			break;

		case R.id.activity_return01:
			onBackPressed();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button is looked up by id, and its label alone decides sex, so changing the
		// label text in the layout changes the value sent.
		RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
		CharSequence strsex = rb.getText();
		if ("男".equals(strsex)){
			sex = 0;
		}else{
			sex = 1;
		}

	}

	private void showListAlertDialog() {
		// The dialog items come straight from the shichen array, so the stored hour is that
		// entry's text.
		final String[] items=getResources().getStringArray(R.array.shichen);
		final AlertDialog.Builder listAlertDialog=new AlertDialog.Builder(this);
		listAlertDialog.setTitle("");
		listAlertDialog.setItems(items, new DialogInterface.OnClickListener() {   //添加列表
			@Override
			public void onClick(DialogInterface dialog, int which) {
				shichen = items[which];
				tvTime.getRightText().setText(shichen);
				// alertDialog is assigned below before show(), so it is set by the time any item
				// can be tapped.
				alertDialog.dismiss();
			}
		});
		alertDialog=listAlertDialog.create();
		alertDialog.show();
	}

	// 显示时辰的选择提示窗
	private AlertDialog   alertDialog;

}
