/*
 * A help page for feedback: two question headings expand and collapse their answers in place. A
 * third entry and a button open FeedbackList in bug mode (open_type 0) or in suggestion mode
 * (open_type 1). Both a button and a link inside the prompt text open customer service through
 * Constant.opeKefu. Every tap goes through the single onClick switch, which first records its own
 * Umeng event and then acts. Nothing is loaded from the network, so the progress indicator is
 * hidden as soon as the views are set up.
 */
package yiqi.bazi.ui.appbusiness;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 意见反馈向导页
 */
public class FeedbackWizard extends BaseActivity implements View.OnClickListener {


	/**
	 * Arrow icons for the first two questions; onClick swaps their image so it matches whether the
	 * answer below is open.
	 */
	private ImageView problem_icon1;
	private ImageView problem_icon2;
	private TextView problem_title1;
	private TextView problem_title2;
	private TextView problem_title3;
	private LinearLayout problem_layout3;
	/**
	 * Answer bodies toggled between VISIBLE and GONE; their starting state comes from the layout.
	 */
	private TextView problem_content1;
	private TextView problem_content2;
	private TextView feedback_prompt;
	private TextView feedback_but1;
	private TextView feedback_but2;
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.feedback_wizard);
		MobclickAgent.onEvent(FeedbackWizard.this, "FeedbackWizard");
		setTitleContent("意见反馈", 8, 8);
		viewInfo();
		setProgressVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedbackWizard"); //统计页面
		MobclickAgent.onResume(FeedbackWizard.this);          //统计时长
	}

	private void viewInfo() {
		ImageView activity_return01 = (ImageView) findViewById(R.id.activity_return01);

		problem_icon1 = (ImageView) ViewUtls.find(this, R.id.problem_icon1);
		problem_icon2 = (ImageView) ViewUtls.find(this, R.id.problem_icon2);
		problem_title1 = (TextView) ViewUtls.find(this, R.id.problem_title1);
		problem_title2 = (TextView) ViewUtls.find(this, R.id.problem_title2);
		problem_title3 = (TextView) ViewUtls.find(this, R.id.problem_title3);
		problem_layout3 = (LinearLayout) ViewUtls.find(this, R.id.problem_layout3);
		problem_content1 = (TextView) ViewUtls.find(this, R.id.problem_content1);
		problem_content2 = (TextView) ViewUtls.find(this, R.id.problem_content2);
		feedback_prompt = (TextView) ViewUtls.find(this, R.id.feedback_prompt);
		feedback_but1 = (TextView) ViewUtls.find(this, R.id.feedback_but1);
		feedback_but2 = (TextView) ViewUtls.find(this, R.id.feedback_but2);

		activity_return01.setOnClickListener(this);
		problem_title1.setOnClickListener(this);
		problem_title2.setOnClickListener(this);
		feedback_but1.setOnClickListener(this);
		feedback_but2.setOnClickListener(this);
		problem_icon1.setOnClickListener(this);
		problem_icon2.setOnClickListener(this);
		problem_layout3.setOnClickListener(this);

		// The text must contain "联" with at least three more characters after it, because
		// callService links four characters from there.
		callService("如果以上问题都不是，点击在线联系客服，为您处理\n工作时间：周一到周日 9:00-21:00", feedback_prompt);
	}

	/**
	 * Links the four characters that start at the first "联", which is "联系客服" in the prompt. If "联"
	 * is absent, indexOf returns -1 and setSpan throws, so str must contain it.
	 */
	private void callService(String str, TextView tv) {

		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		int index1 = str.indexOf("联");
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(FeedbackWizard.this, "FeedbackWizard_but6");
				Constant.opeKefu(FeedbackWizard.this);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Link colour comes from R.color.text06, underlined, in place of the default link
				// style.
				ds.setColor(getResources().getColor(R.color.text06));
				ds.setUnderlineText(true);
			}
		};
		builder.setSpan(clickableSpan, index1, index1 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// A transparent highlight colour leaves no background flash on the link when it is tapped.
		tv.setHighlightColor(Color.TRANSPARENT);
		tv.setText(builder);
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Icon and title share one case, so tapping either toggles the same answer and flips
			// the arrow between its closed and open images.
			case R.id.problem_icon1:
			case R.id.problem_title1:
				MobclickAgent.onEvent(FeedbackWizard.this, "FeedbackWizard_but1");
				if(problem_content1.getVisibility() == View.VISIBLE){
					problem_content1.setVisibility(View.GONE);
					problem_icon1.setImageResource(R.mipmap.yijianfankui_jiantou);
				}else{
					problem_content1.setVisibility(View.VISIBLE);
					problem_icon1.setImageResource(R.mipmap.yijianfankui_jiantou2);
				}
				break;

			case R.id.problem_icon2:
			case R.id.problem_title2:
				MobclickAgent.onEvent(FeedbackWizard.this, "FeedbackWizard_but2");
				if(problem_content2.getVisibility() == View.VISIBLE){
					problem_content2.setVisibility(View.GONE);
					problem_icon2.setImageResource(R.mipmap.yijianfankui_jiantou);
				}else{
					problem_content2.setVisibility(View.VISIBLE);
					problem_icon2.setImageResource(R.mipmap.yijianfankui_jiantou2);
				}
				break;

			// Opens the list in bug mode; the key "open_type" has the same text as
			// FeedbackList.OPEN_TYPE.
			case R.id.problem_icon3:
			case R.id.problem_layout3:
				MobclickAgent.onEvent(FeedbackWizard.this, "FeedbackWizard_but3");
				Intent intent01 = new Intent(FeedbackWizard.this, FeedbackList.class);
				intent01.putExtra("open_type",0);
				startActivity(intent01);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
				break;

			case R.id.feedback_but1:
				MobclickAgent.onEvent(FeedbackWizard.this, "FeedbackWizard_but4");
				Intent intent = new Intent(FeedbackWizard.this, FeedbackList.class);
				// 1 puts FeedbackList in suggestion mode, which it uses for any non-zero value.
				intent.putExtra("open_type",1);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
				break;

			case R.id.feedback_but2:
				MobclickAgent.onEvent(FeedbackWizard.this, "FeedbackWizard_but5");
				// Same action as the link in the prompt text, logged under a different event name.
				Constant.opeKefu(FeedbackWizard.this);
				break;

			case R.id.activity_return01:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FeedbackWizard");
		MobclickAgent.onPause(FeedbackWizard.this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide-right pair animates this page's exit.
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}
}
