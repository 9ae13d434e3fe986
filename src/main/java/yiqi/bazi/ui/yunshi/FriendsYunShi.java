/*
 * Shows one friend's fortune summary next to the current user's. The friend id, the friend's birth
 * string and the avatar come from the launch intent. The screen then calls the GetFriendLuck web
 * service on a worker thread and hands the SOAP reply to a main-thread Handler, where parseData
 * fills the seven score rows, the relationship pointer and the share texts. When the friend's
 * birth string is null, empty or "anyType{}", the screen shows a prompt and edit button, and taps
 * open an edit dialog instead of detail screens. Editing goes through AddFriend, and a result code
 * of 1 in onActivityResult refreshes the data.
 */
package yiqi.bazi.ui.yunshi;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.mingge.NewMingGeActviity;
import yiqi.bazi.ui.minghancesuan.NameActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class FriendsYunShi extends BaseActivity implements OnClickListener{
	/**
	 * The item, value and title arrays are parallel: index i in each refers to the same row,
	 * filled by the loop in viewInfo from the three ID arrays below.
	 */
	private LinearLayout[] yunshiItem = new LinearLayout[7];
	private TextView[] yunshiValue = new TextView[7];
	private TextView[] yunshiTitle = new TextView[7];
	
	/**
	 * The order of these IDs fixes the meaning of each index. parseData writes day luck to 0, year
	 * luck to 1, name to 2, mobile to 3, and the tree, ship and health values to 4, 5 and 6.
	 */
	private int[] yunshiItemId= new int[]{
			R.id.yunshi_item01,R.id.yunshi_item02,R.id.yunshi_item03,R.id.yunshi_item04,
			R.id.yunshi_item05,R.id.yunshi_item06,R.id.yunshi_item07};
	private int[] yunshiValueId= new int[]{
			R.id.yunshi_item_value01,R.id.yunshi_item_value02,R.id.yunshi_item_value03,R.id.yunshi_item_value04,
			R.id.yunshi_item_value05,R.id.yunshi_item_value06,R.id.yunshi_item_value07};
	private int[] yunshiTitleId= new int[]{
			R.id.yunshi_item_title01,R.id.yunshi_item_title02,R.id.yunshi_item_title03,R.id.yunshi_item_title04,
			R.id.yunshi_item_title05,R.id.yunshi_item_title06,R.id.yunshi_item_title07};
	private UserData userData;
	private CircleImageView friend_icon,user_icon,my_icon;
	private ImageView share_but,friend_edit;
	private Button edit_but;
	private TextView friend_name,friend_dateType,friend_Birthday,my_Fate,friend_Fate,relationshipStr,relationship_key,prompt_text;
	private ImageView relationship_pointer;
	private LinearLayout index_layout;
	
	/**
	 * The two score strings stay null until parseData runs. onClick reads them to choose between
	 * editing the friend and opening the name screens.
	 */
	private String friendUserString,FriendNameScore,FriendMobile,FriendMobileScore;
	String FriendName = "";
	/**
	 * All six share strings are assigned together near the end of parseData, so they stay null if
	 * the reply is missing or parsing throws earlier.
	 */
	private String FriendInfoEditTitle,FriendInfoEditDescn,FriendInfoEditUrl;
	private String FriendLuckShareTitle,FriendLuckShareDescn,FriendLuckShareUrl;
	private String DailyLuckUrl;
	
	private int user_id;
	private String friend_Avatar;
	/**
	 * isRun is shared by both worker runnables and cleared in onDestroy. follow holds the starred
	 * state taken from the IsStar property.
	 */
	private boolean isRun,follow;
    private boolean isUpData;

    /**
     * Intent extra keys a caller uses to pass the friend's birth string, avatar URL and friend id.
     */
    public static final String FRIEND_USERSTRING = "friend_UserString";
	public static final String FRIEND_AVATAR = "friend_Avatar";
	public static final String USER_ID = "user_id";

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this,"OpenFriendsYunShi");
		setContentView(R.layout.friends_yun_shi);
		setTitleContent("好友运势",8,0);
		// user_id falls back to 0 when the extra is absent, and that value is then sent to the
		// service and to AddFriend unchanged.
		user_id = getIntent().getIntExtra(USER_ID,0);
		friendUserString = getIntent().getStringExtra(FRIEND_USERSTRING);
		friend_Avatar = getIntent().getStringExtra(FRIEND_AVATAR);
		viewInfo();


		isUpData = true;
		userData = UserUtils.getUserData(this);
		// viewInfo must run first, because parseData writes into the views it looks up.
		getFriendLuck(userData.getUserInfo(),friendUserString);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenFriendsYunShi");
		MobclickAgent.onResume(this);
	}

	@SuppressWarnings("deprecation")
	private void viewInfo(){
		ImageView return01 = (ImageView)findViewById(R.id.activity_return01);
		ImageView share = (ImageView)findViewById(R.id.activity_share);

		friend_icon = (CircleImageView)findViewById(R.id.friend_icon);
		friend_name = (TextView)findViewById(R.id.friend_name);
		friend_edit = (ImageView)findViewById(R.id.friend_edit);
		friend_dateType = (TextView)findViewById(R.id.friend_dateType);
		friend_Birthday = (TextView)findViewById(R.id.friend_Birthday);
		index_layout = (LinearLayout)findViewById(R.id.index_layout);
		prompt_text = (TextView)findViewById(R.id.prompt_text);
		relationshipStr = (TextView)findViewById(R.id.relationshipStr);
		relationship_key = (TextView)findViewById(R.id.relationship_key);
		relationship_pointer = (ImageView)findViewById(R.id.relationship_pointer);
		my_icon = (CircleImageView)findViewById(R.id.my_icon);
		my_Fate = (TextView)findViewById(R.id.my_Fate);
		user_icon = (CircleImageView)findViewById(R.id.user_icon);
		friend_Fate = (TextView)findViewById(R.id.friend_Fate);
		share_but = (ImageView)findViewById(R.id.share_but);
		edit_but = (Button)findViewById(R.id.edit_but);


		// A friend string that is null, empty or "anyType{}" counts as having no birth data. The
		// same three-way test decides every branch below, and onActivityResult repeats this
		// visibility switch.
		if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
			share_but.setVisibility(View.GONE);
			edit_but.setVisibility(View.VISIBLE);
			index_layout.setVisibility(View.GONE);
			prompt_text.setVisibility(View.VISIBLE);
		}else{
			share_but.setVisibility(View.VISIBLE);
			edit_but.setVisibility(View.GONE);
			index_layout.setVisibility(View.VISIBLE);
			prompt_text.setVisibility(View.GONE);
		}
		for(int i=0;i<yunshiItemId.length;i++){
			yunshiItem[i] = (LinearLayout)findViewById(yunshiItemId[i]);
			yunshiValue[i] = (TextView)findViewById(yunshiValueId[i]);
			yunshiTitle[i] = (TextView)findViewById(yunshiTitleId[i]);

			// Every row goes to onClick, which picks a destination by view ID.
			yunshiItem[i].setOnClickListener(this);
		}

		// The second row's title uses the year stored under CarYear in the "shareCar" preferences,
		// or a fixed default year if none is stored.
		SharedPreferences preferences = getSharedPreferences("shareCar",
				Context.MODE_PRIVATE);
		String carYear = preferences.getString("CarYear","2017");
		yunshiTitle[1].setText(carYear+"年运势");

		return01.setOnClickListener(this);
		share.setOnClickListener(this);
		friend_icon.setOnClickListener(this);
		friend_edit.setOnClickListener(this);
		share_but.setOnClickListener(this);
		edit_but.setOnClickListener(this);
		user_icon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.activity_share:
			MobclickAgent.onEvent(FriendsYunShi.this,"friendYnuShiShare");
			setShareContent();
			break;
		case R.id.share_but:
			// Opens the pairwise reading with both users' birth strings, names and avatars,
			// unlocked and without the entry animation.
			intent = new Intent(FriendsYunShi.this,NewMingGeActviity.class);

			intent.putExtra("userString",userData.getUserInfo());
			intent.putExtra("otherUserString",friendUserString);
			intent.putExtra("userName",userData.getUserName());
			intent.putExtra("otherUserName",FriendName);


			String appacater = userData.getAppacater();
			// A stored avatar that is a bare file name gets the site's user-image path in front of
			// it. Full http or https URLs and null or empty values are passed on as they are.
			if(appacater!=null&&!"".equals(appacater)&&!appacater.startsWith("http://")&&!appacater.startsWith("https://")){
				appacater = "http://wap.fortune.example/images/user/"+appacater;
			}
			intent.putExtra("userUrl",appacater);
			intent.putExtra("userOtherUrl",friend_Avatar);
			intent.putExtra("unLock",true);
			intent.putExtra("isComeWithAnimate",false);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			break;
		case R.id.edit_but:
			showEditFriendUserStringDialog(user_id);
			break;
		case R.id.user_icon:
			if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
				showEditFriendUserStringDialog(user_id);
			}else{
				intent = new Intent(FriendsYunShi.this,BazipaipanResult.class);
				intent.putExtra("nameInfo",friendUserString);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
			break;
		// The rows below share one pattern: with no birth data they show the edit dialog, and
		// otherwise they open a detail screen with the friend's birth string.
		case R.id.yunshi_item07:
			if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
				showEditFriendUserStringDialog(user_id);
			}else{
				intent = new Intent(FriendsYunShi.this,NewHealthResultActivity.class);
				intent.putExtra("nameInfo",friendUserString);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
			break;
		case R.id.yunshi_item05:
			if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
				showEditFriendUserStringDialog(user_id);
			}else{
				// Once birth data exists, this row opens the marriage home screen without passing
				// any friend data.
				MarriageHomeActivity.start(this);
			}
			break;
		case R.id.yunshi_item03:
			// This row is gated on the name score, not on the birth string. A score of "0", empty
			// or "anyType{}" sends the user to edit the friend. A null score, before any reply is
			// parsed, matches none of these and opens the name screen.
			if("0".equals(FriendNameScore)||"".equals(FriendNameScore)||"anyType{}".equals(FriendNameScore)){
				editFriend();
			}else{
				intent = new Intent(FriendsYunShi.this,NameActivity.class);
				intent.putExtra("nameInfo",friendUserString);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
			break;
		case R.id.yunshi_item04:
			// Same gating on the mobile score. openType 2 together with the Mobile extra sends the
			// name screen the friend's phone number taken from the reply.
			if("0".equals(FriendMobileScore)||"".equals(FriendMobileScore)||"anyType{}".equals(FriendMobileScore)){
				editFriend();
			}else{
				intent = new Intent(FriendsYunShi.this,NameActivity.class);
				intent.putExtra("nameInfo",friendUserString);
				intent.putExtra("Mobile",FriendMobile);
				intent.putExtra("openType",2);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
			break;
		case R.id.yunshi_item01:
			if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
				showEditFriendUserStringDialog(user_id);
			}else{
				intent = new Intent(FriendsYunShi.this, ToDayYunShi.class);
				intent.putExtra("userString",friendUserString);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
			break;
		case R.id.yunshi_item02:
			if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
				showEditFriendUserStringDialog(user_id);
			}else{
					intent = new Intent(FriendsYunShi.this,FortuCarResult.class);
					intent.putExtra("nameInfo", friendUserString);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
			break;
		case R.id.yunshi_item06:
			if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
				showEditFriendUserStringDialog(user_id);
			}else{
				intent = new Intent(FriendsYunShi.this,FortuBoatResult.class);
				intent.putExtra("nameInfo", friendUserString);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			} 
			break;
		// Tapping the edit pencil or the friend's avatar both lead straight to the edit screen.
		case R.id.friend_edit:
		case R.id.friend_icon:
			editFriend();
			break;
		}
	}

	/**
	 * 弹出设置分享的内容
	 */
	private void setShareContent(){
		// Picks the "complete the friend's info" texts when there is no birth data and the
		// friend-luck texts otherwise. Both branches test FriendLuckShareTitle only, which works
		// because parseData assigns all six strings in the same block.
		if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
			if(FriendLuckShareTitle==null){
				Toast.makeText(this, "获取数据失败，请退出重新打开", Toast.LENGTH_LONG).show();
			}else{
				new ShareUtils(this).showShareDialog(FriendInfoEditTitle,FriendInfoEditDescn,FriendInfoEditUrl);
			}
		}else{
			if(FriendLuckShareTitle==null){
				Toast.makeText(this, "获取数据失败，请退出重新打开", Toast.LENGTH_LONG).show();
			}else{
				new ShareUtils(this).showShareDialog(FriendLuckShareTitle,FriendLuckShareDescn,FriendLuckShareUrl);
			}
		}
	}

	/**
	 * 没有填写生辰八字的时候弹出编辑框
	 */
	private void showEditFriendUserStringDialog(final int friendsId){
		// The share_but here is the dialog's own button and shadows the activity field of the same
		// name.
		View contentView = getLayoutInflater().inflate(R.layout.edit_friend_data_diaolg,null);

		ImageView close_icon = (ImageView)contentView.findViewById(R.id.close_icon);
		TextView edit_bazi = (TextView)contentView.findViewById(R.id.edit_bazi);
		Button share_but = (Button)contentView.findViewById(R.id.share_but);

		edit_bazi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		edit_bazi.getPaint().setAntiAlias(true);

		Dialog dialog = new Dialog(FriendsYunShi.this, R.style.car_order_dialog);
		dialog.setContentView(contentView);
		dialog.show();

		close_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		edit_bazi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens AddFriend in edit mode (type 3, addType 0) for this friend with request
				// code 0. Only a result code of 1 is acted on in onActivityResult.
				Intent intent = new Intent(FriendsYunShi.this, AddFriend.class);
				intent.putExtra("type",3);
				intent.putExtra("addType",0);
				intent.putExtra("UserId",friendsId);
				startActivityForResult(intent,0);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
				dialog.dismiss();
			}
		});
		share_but.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setShareContent();
			}
		});
	}

	/**
	 * Same edit launch as the dialog's link, but direct, using the friend id field.
	 */
	private void editFriend(){
		Intent intent = new Intent(FriendsYunShi.this, AddFriend.class);
		intent.putExtra("type",3);
		intent.putExtra("addType",0);
		intent.putExtra("UserId",user_id);
		startActivityForResult(intent,0);
		overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
	}

	/**
	 * Sends a follow or unfollow request for this friend on a worker thread. The reply comes back
	 * through the Handler as what 2, as a raw string in the message bundle.
	 */
	private void MemberFriendFollow(boolean f){
        if(CheckNet.isNetworkConnected(this)){
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId",SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId",SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("id",user_id+""));
            params.add(new BasicNameValuePair("follow",f+""));

            isRun = true;
            setProgressVisibility(View.VISIBLE);
            MemberFriendFollowRun memberFriendFollowRun = new MemberFriendFollowRun(params);
            new Thread(memberFriendFollowRun).start();
        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }
    }

    class MemberFriendFollowRun implements Runnable{
        List<NameValuePair> params;
        MemberFriendFollowRun(List<NameValuePair> params){
            this.params = params;
        }
        @Override
        public void run() {
            String result;
            // The loop body runs once and then clears isRun. If onDestroy clears the flag before
            // the thread reaches the loop, no request is made and no message is posted.
            while(isRun){
                result = SharedWebServerData.GetIosWebData("MemberFriendFollow", params);
                Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result",result);
				message.setData(bundle);
                message.what = 2;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    }

    /**
     * On Status 1 the stored follow flag is toggled and the matching toast is shown, whatever
     * value was requested. A null result only hides the progress indicator.
     */
    private void collectionParseData(String result){
        if(result==null){
            setProgressVisibility(View.GONE);
        }else{
            try{
                String s = SharedWebServerData.splitXMLToJSon(result);
                JSONObject jsonObject = new JSONObject(s);
                if(jsonObject.optInt("Status")==1){
                    if(follow){
                        follow = false;
                        Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    }else{
                        follow = true;
                        Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                }
                setProgressVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
                setProgressVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Builds the GetFriendLuck parameters. A null or "anyType{}" friend string is sent as an empty
     * string so the service always receives a value for it.
     */
    private void getFriendLuck(String userString, String friendUserStrings) {
        if(CheckNet.isNetworkConnected(this)){
            Map<String,Object> params = new HashMap<>();
            params.put("id", user_id);
            params.put("userString", userString);
            if (friendUserStrings == null || "anyType{}".equals(friendUserStrings)) {
                friendUserStrings = "";
            }
            params.put("friendUserString",friendUserStrings);
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(this));
        	params.put("memberId", HttpUtilBySofeIOS.getMemberId(this));
        	params.put("source", "1");
        	params.put("version", HttpUtilBySofeIOS.getVersion(this));
        	
            isRun = true;

            RetFriendLuckRun retFriendLuckRun = new RetFriendLuckRun(params);
            new Thread(retFriendLuckRun).start();
        }else{
            // Without a network connection no request starts, so the progress indicator is hidden
            // here and the screen keeps its unfilled state.
            setProgressVisibility(View.GONE);
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }
    }
    
    class RetFriendLuckRun implements Runnable {
        Map<String, Object> params;

        RetFriendLuckRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
        	 SoapObject soapObject;
             // Same single-pass loop as the follow runnable. The SoapObject goes in message.obj
             // with what 1, and may be null if the call returns nothing.
             while (isRun) {
                 soapObject = HttpUtilBySofeIOS.GetData("GetFriendLuck", params);
                 Message message = handler.obtainMessage();
                 message.obj = soapObject;
                 message.what = 1;
                 handler.sendMessage(message);
                 isRun = false;
             }
        }
    }
    
    /**
     * Fills the screen in a fixed order. A missing property or a non-numeric score throws and
     * lands in the catch, so views set before the failure keep their new values and everything
     * after it, including the share texts, stays unset.
     */
    private void parseData(SoapObject result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
        } else {
            try {
                System.out.println(" 好友运势: " + result.toString());
                FriendName = result.getProperty("FriendName").toString();
                friend_name.setText(FriendName);

                prompt_text.setText("完善生日信息，可获知"+FriendName+"和你的命运指数。");

                // IsStar is compared as text, so only the exact string "true" marks the friend as
                // starred.
                if("true".equals(result.getProperty("IsStar").toString())){
                    follow = true;
                }else{
                    follow = false;
                }
                if(friend_Avatar!=null&&!"".equals(friend_Avatar)&&!"anyType{}".equals(friend_Avatar)){
                    ImageLoader.getInstance().displayImage(friend_Avatar, friend_icon);
                    ImageLoader.getInstance().displayImage(friend_Avatar, user_icon);
                }
                if(friendUserString!=null&&!"".equals(friendUserString)&&!"anyType{}".equals(friendUserString)){
                    // Shows the third pipe-separated field of the friend string. For "a|b|c|d"
                    // that is "c". A string with fewer than three fields throws here and is caught
                    // below.
                    String s = friendUserString.split("\\|")[2];
                    friend_dateType.setText(" "+s+" ");
                    friend_Birthday.setText(result.getProperty("Birthday").toString());
                    String s1 = result.getProperty("RelationshipStr").toString();
                    relationshipStr.setText(s1);
                    String s2 = result.getProperty("RelationshipSlogan").toString();
                    String s3 = result.getProperty("Key").toString();
                    relationship_key.setText(s2+" | "+s3);
                    // RelationshipInt must parse as an integer. It sets how far the pointer
                    // rotates.
                    setRelationshipPointer(Integer.parseInt(result.getProperty("RelationshipInt").toString()));
                }
	 			String appacater = userData.getAppacater();
	 			if(appacater!=null&&!"".equals(appacater)&&!"anyType{}".equals(appacater)){
	 				if(appacater.startsWith("http://")||appacater.startsWith("https://")){
	 					ImageLoader.getInstance().displayImage(appacater, my_icon);
	 				}else{
	 					ImageLoader.getInstance().displayImage("http://wap.fortune.example/images/user/"+appacater, my_icon);
	 				}
	 			}
                my_Fate.setText(result.getProperty("MyFate").toString());
                String fate = result.getProperty("FriendFate").toString();
                if(fate!=null&&!"anyType{}".equals(fate)){
                	friend_Fate.setText(fate);
                }else{
                	friend_Fate.setText("未知");
                }


                // The day score is always parsed and has no fallback. At 40 or above the value
                // gets the first background, below 40 the second, so 55 gets haoyou_yunshi1 and 39
                // gets haoyou_yunshi2.
                String dayLuckScore = result.getProperty("FriendDayLuckScore").toString();
                int dayLuck = Integer.parseInt(dayLuckScore);
                yunshiValue[0].setText(dayLuckScore);
                if(dayLuck>=40){
                	yunshiValue[0].setBackgroundResource(R.mipmap.haoyou_yunshi1);
                }else{
                	yunshiValue[0].setBackgroundResource(R.mipmap.haoyou_yunshi2);
                }
                
                
                String yearLuckScore = result.getProperty("FriendYearLuckScore").toString();
                // A year score of "0" is treated as missing and shows "?" with its background
                // unchanged. Any other value uses the same threshold of 40.
                if(yearLuckScore!=null&&!"0".equals(yearLuckScore)&&!"anyType{}".equals(yearLuckScore)){
                	yunshiValue[1].setText(yearLuckScore);
                	int yearLuck = Integer.parseInt(yearLuckScore);
                	if(yearLuck>=40){
                		yunshiValue[1].setBackgroundResource(R.mipmap.haoyou_yunshi1);
                	}else{
                		yunshiValue[1].setBackgroundResource(R.mipmap.haoyou_yunshi2);
                	}
                }else{
                	yunshiValue[1].setText("?");
                }
                
                FriendNameScore = result.getProperty("FriendNameScore").toString();
                
                // A name score of "0", empty or "anyType{}" changes the title to a prompt to enter
                // an all-Chinese name. onClick sends that row to the edit screen.
                if("0".equals(FriendNameScore)||"".equals(FriendNameScore)||"anyType{}".equals(FriendNameScore)){
                	yunshiTitle[2].setText(FriendName+"(仅支持全中文，请点击修改)");
                	yunshiValue[2].setText("?");
                	yunshiValue[2].setBackgroundResource(R.mipmap.haoyou_yunshi2);
                }else{
                	int friendNameScore = Integer.parseInt(FriendNameScore);
                	if(friendNameScore>=40){
                		yunshiValue[2].setBackgroundResource(R.mipmap.haoyou_yunshi1);
                	}else{
                		yunshiValue[2].setBackgroundResource(R.mipmap.haoyou_yunshi2);
                	}
                	yunshiTitle[2].setText(FriendName);
                	yunshiValue[2].setText(FriendNameScore);
                }

                FriendMobileScore = result.getProperty("FriendMobileScore").toString();
                if("0".equals(FriendMobileScore)||"".equals(FriendMobileScore)||"anyType{}".equals(FriendMobileScore)){
                	yunshiTitle[3].setText("请添加手机号码");
                	yunshiValue[3].setText("?");
                	yunshiValue[3].setBackgroundResource(R.mipmap.haoyou_yunshi2);
                }else{
                	int friendMobileScore = Integer.parseInt(FriendMobileScore);
                	if(friendMobileScore>=40){
                		yunshiValue[3].setBackgroundResource(R.mipmap.haoyou_yunshi1);
                	}else{
                		yunshiValue[3].setBackgroundResource(R.mipmap.haoyou_yunshi2);
                	}
                	// FriendMobile is read only when the mobile score is valid, and that is also
                	// the only case in which onClick passes it on to the name screen.
                	FriendMobile = result.getProperty("FriendMobile").toString();
                	yunshiTitle[3].setText(FriendMobile);
                	yunshiValue[3].setText(FriendMobileScore);
                }
                
                String tree = result.getProperty("FriendTree").toString();
                if(tree!=null&&!"anyType{}".equals(tree)){
                	yunshiValue[4].setText(tree);
                }else{
                	yunshiValue[4].setText("?");
                }
                
                String love = result.getProperty("FriendShip").toString();
                if(love!=null&&!"anyType{}".equals(love)){
                	yunshiValue[5].setText(love);
                }else{
                	yunshiValue[5].setText("?");
                }
                
                String health = result.getProperty("FriendHealth").toString();
                if(health!=null&&!"anyType{}".equals(health)){
                	yunshiValue[6].setText(health);
                	// For health, one specific text value gets the third background and any other
                	// value gets the health background. Numbers play no part in this row.
                	if("最差".equals(health)){
                		yunshiValue[6].setBackgroundResource(R.mipmap.haoyou_yunshi3);
                	}else{
                		yunshiValue[6].setBackgroundResource(R.mipmap.haoyou_jiankang);
                	}
                }else{
                	yunshiValue[6].setText("?");
                }
                
                

                DailyLuckUrl = result.getProperty("DailyLuckUrl").toString();
                /*分享本页面*/

                FriendInfoEditTitle = result.getProperty("FriendInfoEditTitle").toString();
                FriendInfoEditDescn = result.getProperty("FriendInfoEditDescn").toString();
                FriendInfoEditUrl = result.getProperty("FriendInfoEditUrl").toString();

                FriendLuckShareTitle = result.getProperty("FriendLuckShareTitle").toString();
                FriendLuckShareDescn = result.getProperty("FriendLuckShareDescn").toString();
                FriendLuckShareUrl = result.getProperty("FriendLuckShareUrl").toString();

				// The user's practice values are parsed and stored through UserUtils. A
				// non-numeric UserPractice throws here, but only after the share texts have
				// already been stored.
				String practice = result.getProperty("UserPractice").toString();
				String practiceLevel = result.getProperty("PracticeLevel").toString();
				String mingPan01 = result.getProperty("PracticeLevel2").toString();
				String isUpgrade = result.getProperty("IsUpgrade").toString();

				int mUserPractice = Integer.parseInt(practice);
				boolean mIsUpgrade = Boolean.parseBoolean(isUpgrade);
				System.out.println("修改行值2: 3");
				UserUtils.setPractice(this,mUserPractice,practiceLevel,mingPan01,mIsUpgrade,"FriendsYunShi");
				isUpData = false;

                setProgressVisibility(View.GONE);

            } catch (Exception e) {
                setProgressVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 关系指针的动画效果
     * @param relationship 关系的分数
     */
    private void setRelationshipPointer(final int relationship){
    	// Rotation is relationship × 36, moved 18 degrees toward zero. A relationship of 2 gives
    	// 72 − 18 = 54 degrees over 600 ms, 0 gives 18 degrees over 600 ms, and −3 gives −108 + 18
    	// = −90 degrees over 1000 ms. Only values from −1 to 2 use the shorter duration.
    	int duration = 1000;
    	if(relationship<3&&relationship>-2){
    		duration = 600;
    	}
    	int dec;
    	if(relationship>0){
    		dec = -18;
    	}else{
    		dec = 18;
    	}
    	int rotation = relationship*36 + dec;
    	ObjectAnimator translationXY = ObjectAnimator.ofFloat(relationship_pointer,"rotation",0,rotation);
    	AnimatorSet set = new AnimatorSet();
    	set.play(translationXY);
    	set.setDuration(duration);
    	set.start();
    }

    /**
     * Created with no looper argument while the activity is built, so it runs on the main thread,
     * where the worker results can touch views safely. what 1 carries the SoapObject from
     * GetFriendLuck and what 2 carries the follow reply string.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    SoapObject result = (SoapObject) msg.obj;
                    parseData(result);
					break;
                case 2:
					Bundle bundle = msg.getData();
					String result2 = bundle.getString("result");
                    collectionParseData(result2);
                    break;
            }
        }
    };

    @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenFriendsYunShi");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		// Clearing the shared flag stops a worker that has not yet entered its loop from calling
		// the service.
		isRun = false;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from AddFriend means the friend was saved. It flags the main friend list
		// for update, takes the new birth string and avatar from the returned Friends object,
		// reloads from the service and switches the layout between prompt mode and score mode.
		if(resultCode==1){
			Constant.upMainFriend = true;
			Friends mFriends = (Friends) data.getSerializableExtra("Friend");
			friendUserString = mFriends.getUserString();
			friend_Avatar = mFriends.getAvatar();
            getFriendLuck(userData.getUserInfo(),friendUserString);
			if(friendUserString==null||"".equals(friendUserString)||"anyType{}".equals(friendUserString)){
				share_but.setVisibility(View.GONE);
				edit_but.setVisibility(View.VISIBLE);
				index_layout.setVisibility(View.GONE);
				prompt_text.setVisibility(View.VISIBLE);
			}else{
				share_but.setVisibility(View.VISIBLE);
				edit_but.setVisibility(View.GONE);
				index_layout.setVisibility(View.VISIBLE);
				prompt_text.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Plays the slide-right exit animation and then finishes the activity.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
		this.finish();
	}
}
