/*
 * Renders one day's fortune reading from a SOAP result into a detail layout and wires up its
 * share, calendar and promotional image actions. newInstance packs a DayBen, a position and a name
 * into arguments, and onCreate unpacks them. onCreateView then inflates the layout, binds views
 * through viewInfo and fills them through parseData; the host can later refill the same views
 * through upData. parseData writes the share title and text into static fields on YunShiActivity
 * only for position 0, and the share click reads them back. After each parse attempt, successful
 * or not, a hideProgress URI goes to the host through the OnFragmentInteractionListener captured
 * in onAttach, so the host must implement that interface.
 */
package yiqi.bazi.ui.yunshi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayBen;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.calendar.DiaryActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.TimeUtil;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement {@link OnFragmentInteractionListener}
 * to handle interaction events.
 * 此页显示：运势评分+运势描述content +"宜" "忌"部分+本日概览：爱情【LoveIndexStr】、百事【BusinessIndexStr】、
 * 健康【HealthIndexStr】+本日旺：旺色+财神方位【WealthPosition】+ 吉数+本日补：食物
 */
public class YunShiDayItemFragment extends Fragment implements View.OnClickListener{
    /**
     * Bundle keys for the DayBen, the position and the display name, written by newInstance and
     * read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private DisplayImageOptions options;
    private DayBen mDayBen;

    private TextView yunShi_score,yunShi_content,yunShi_yi,yunShi_ji;
    private TextView yunShi_love,yunShi_cause,yunShi_health,yunShi_color,yunShi_colorText,yunShi_number,yunShi_numberText;
    private TextView yunShi_direction,yunShi_directionText,yunShi_food,yunShi_foodText;
    private RatingBar progressBar1,progressBar2,progressBar3;
    /**
     * Index of this page among its siblings; only 0 makes parseData publish share text, and it
     * stays 0 when no arguments are set.
     */
    private int postion = 0;
    private String Name;
    private GifImageView juanzhou_image,description_icon;
    private Button open_calendar;
    /**
     * Stores the values in the arguments Bundle so they survive the system recreating the
     * fragment; onCreateView requires mDayBen to be non-null, so create pages through this method
     * rather than the empty constructor.
     */
    public static YunShiDayItemFragment newInstance(DayBen dayBen,int postion,String name) {
        YunShiDayItemFragment fragment = new YunShiDayItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, dayBen);
        args.putInt(ARG_PARAM2, postion);
        args.putString(ARG_PARAM3,name);
        fragment.setArguments(args);
        return fragment;
    }

    public YunShiDayItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDayBen = getArguments().getParcelable(ARG_PARAM1);
            postion = getArguments().getInt(ARG_PARAM2);
            Name = getArguments().getString(ARG_PARAM3);
        }
        // One shared options object reused by every ImageLoader and BitmapUtil fallback call in
        // this fragment.
        options = Constants.getImageDisplayImageOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载Fragment对应界面
        View view =inflater.inflate(R.layout.activity_to_day_yun_shi,null);
        //加载数据
        viewInfo(view);
        // Must run after viewInfo, because parseData writes into the TextViews and RatingBars that
        // viewInfo looks up.
        parseData(mDayBen.getDailyLuckSingleResult(),Name);
        return view;
    }
    //加载详情页布局
    private void viewInfo(View view) {
        // The share button belongs to the host activity's layout, not this fragment's, so it is
        // found through the activity; each page registers itself as its listener, so the page
        // whose viewInfo ran last handles share clicks.
        ImageView shareView =  getActivity().findViewById(R.id.activity_share);
        yunShi_score= view.findViewById(R.id.yunShi_score);
        yunShi_content= view.findViewById(R.id.yunShi_content);

        yunShi_yi= view.findViewById(R.id.yunShi_yi);
        yunShi_ji= view.findViewById(R.id.yunShi_ji);

        progressBar1 = view.findViewById(R.id.progressBar1);
        progressBar2 = view.findViewById(R.id.progressBar2);
        progressBar3 = view.findViewById(R.id.progressBar3);
        yunShi_love= view.findViewById(R.id.yunShi_love);
        yunShi_cause= view.findViewById(R.id.yunShi_cause);
        yunShi_health= view.findViewById(R.id.yunShi_health);

        yunShi_color= view.findViewById(R.id.yunShi_color);
        yunShi_colorText= view.findViewById(R.id.yunShi_colorText);

        yunShi_number= view.findViewById(R.id.yunShi_number);
        yunShi_numberText= view.findViewById(R.id.yunShi_numberText);

        yunShi_direction= view.findViewById(R.id.yunShi_direction);
        yunShi_directionText= view.findViewById(R.id.yunShi_directionText);

        yunShi_food= view.findViewById(R.id.yunShi_food);
        yunShi_foodText= view.findViewById(R.id.yunShi_foodText);

        juanzhou_image = view.findViewById(R.id.juanzhou_image);
        description_icon = view.findViewById(R.id.description_icon);

        open_calendar = view.findViewById(R.id.open_calendar);

        // Hidden by default; setJuanZhou makes it visible only when the daily ad flag is set.
        juanzhou_image.setVisibility(View.GONE);
        //setJuanZhou
        setJuanZhou();
        //setDescription
        setDescription();

        shareView.setOnClickListener(this);
        open_calendar.setOnClickListener(this);
    }

    private void setJuanZhou() {
        // Reads ad settings from SharedPreferences; when the flag was never stored it defaults to
        // false and the scroll image stays hidden.
        boolean daily_ad_show = SharedPreferencesUtil.getBoolean(getActivity(), "daily_ad_show",false);
        if (daily_ad_show) {
            String adImage = SharedPreferencesUtil.getString(getActivity(), "daily_ad_image");
            final String DailyAdUrl = SharedPreferencesUtil.getString(getActivity(), "daily_ad_url");
            File imageDir = getImageDir(getActivity());
            // Every download targets this one fixed file name in the image directory, so a new ad
            // image replaces the previous file.
            File file = new File(imageDir, "gif1");
            //显示卷轴
            juanzhou_image.setVisibility(View.VISIBLE);
            displayImage(adImage,file, juanzhou_image);
            juanzhou_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "toDayOpenH5");
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url_str", DailyAdUrl);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            });
        }
    }

    private void setDescription() {
        try {
            // Expected to hold a JSON array of ad entries with StartTime, EndTime, Type, LinkUrl,
            // ImageUrl and IsGif fields; a null or empty value leaves the icon as the layout
            // defines it.
            String jsonStr = SharedPreferencesUtil.getString(getActivity(), "DailyImgAd");

            if (jsonStr != null && jsonStr.length() > 0) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Entries are checked in array order and the first one whose time window
                    // TimeUtil accepts wins; the break below ends the scan, so later active
                    // entries are ignored.
                    boolean effectiv = TimeUtil.isEffectiv(jsonObject.optString("StartTime"), jsonObject.optString("EndTime"));
                    if (effectiv) {
                        final String Type = jsonObject.optString("Type");
                        final String LinkUrl = jsonObject.optString("LinkUrl");
                        String imageUrl = jsonObject.optString("ImageUrl");
                        int isGif = jsonObject.optInt("IsGif");
                        // For a GIF, the cache file is named after a hash of the URL and its last
                        // path segment, e.g. ".../ad/spring.gif" becomes "<hash>_spring.gif" in the
                        // images dir. If that file exists it is decoded locally; otherwise it is
                        // downloaded. Two URLs ending in the same name get separate cache files.
                        if (isGif == 1) {
                            File filesDir = BitmapUtil.getFilesDir(getActivity(), "images");
                            File file = new File(filesDir, BitmapUtil.cacheName(imageUrl));
                            if (file.exists()) {
                                try {
                                    // When the cached file cannot be decoded as a GIF, the
                                    // IOException branch hands the URL and file to
                                    // BitmapUtil.displayInstead.
                                    GifDrawable gifFromFile = new GifDrawable(file.getAbsolutePath());
                                    description_icon.setImageDrawable(gifFromFile);
                                } catch (IOException e) {
                                    BitmapUtil.displayInstead(imageUrl, file, description_icon, options);
                                }
                            } else {
                                BitmapUtil.displayImage(imageUrl, file, description_icon);
                            }

                        } else {
                            // Non-GIF images go through Universal Image Loader with the shared
                            // options rather than the local images directory.
                            ImageLoader.getInstance().displayImage(imageUrl, description_icon, options);
                        }
                        //点击图标
                        description_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type and LinkUrl are final locals captured by this listener, so
                                // a click opens the entry chosen in this scan.
                                Constant.openByActivity(getActivity(), Type, LinkUrl, "main_mode");
                            }
                        });
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // JSON or view errors are only logged; whatever was set before the error stays on the
            // icon.
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_calendar:
                Intent intent = new Intent(getActivity(), DiaryActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.activity_share:
                // DailyLuckUrl, shareTitle and shareText are statics on YunShiActivity; title and
                // text are written by parseData of the position-0 page, so sharing uses that
                // page's data whichever page is on screen.
                if (YunShiActivity.DailyLuckUrl != null) {
                    new ShareUtils(getActivity()).showShareDialog(YunShiActivity.shareTitle, YunShiActivity.shareText, YunShiActivity.DailyLuckUrl);
                } else {
                    Toast.makeText(getActivity(), "没有加载到分享内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Lets the host refresh this page with a new result and name without recreating it; the views
     * must already be bound, so call it only after onCreateView.
     */
    public void upData(SoapObject signleResult,String name) {
            parseData(signleResult,name);
    }

    /**
     * 解析soapObject获取数据填写到界面
     * @param signleResult
     */
    private void parseData(SoapObject signleResult,String name) {
        // A null result skips every view update but still signals the host, so its progress dialog
        // does not stay open.
        if (signleResult == null) {
            // 没有数据，传递事件去隐藏dialog
            Uri uri = Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress");
            onButtonPressed(uri);
        } else {
            try {
                String score = signleResult.getProperty("Score").toString();
                //分数
                String luckStr = signleResult.getProperty("LuckStr").toString();
                //运势描述
                yunShi_score.setText(score);
                // The eight leading spaces act as a first-line indent for the description
                // paragraph.
                yunShi_content.setText("        " + luckStr);

                String gongLiString = signleResult.getProperty("GongLiString").toString();
                //公历
                String nongLiString = signleResult.getProperty("NongLiString").toString();
                //农历
                String weekName = signleResult.getProperty("WeekName").toString();
                //周几
                SoapObject goods = (SoapObject) signleResult.getProperty("Goods");
                //宜
                StringBuffer stringBuffer = new StringBuffer();
                // Joins the Goods entries with the Chinese enumeration comma and strips the
                // trailing one, so entries A, B, C become "A、B、C"; an empty list stays an empty
                // string.
                for (int i = 0; i < goods.getPropertyCount(); i++) {
                    stringBuffer.append(goods.getProperty(i).toString() +"、");
                }
                String yi = stringBuffer.toString();
                if (yi.length() > 0){
                    yi = yi.substring(0,yi.length()-1);
                }
                yunShi_yi.setText(yi);
                //忌
                SoapObject bads = (SoapObject) signleResult.getProperty("Bads");
                StringBuffer stringBuffer1 = new StringBuffer();
                // Same join-and-trim as for Goods, applied to the Bads list.
                for (int i = 0; i < bads.getPropertyCount(); i++) {
                    stringBuffer1.append(bads.getProperty(i).toString() +"、");
                }
                String ji = stringBuffer1.toString();
                if (ji.length() > 0){
                    ji = ji.substring(0,ji.length()-1);
                }
                yunShi_ji.setText(ji);

                String loveIndex = signleResult.getProperty("LoveIndex").toString();
                String loveIndexStr = signleResult.getProperty("LoveIndexStr").toString();
                String businessIndex = signleResult.getProperty("BusinessIndex").toString();
                String businessIndexStr = signleResult.getProperty("BusinessIndexStr").toString();
                String healthIndex = signleResult.getProperty("HealthIndex").toString();
                String healthIndexStr = signleResult.getProperty("HealthIndexStr").toString();
                //爱情
                float maxViewWidth1 = Float.parseFloat(loveIndex);
                progressBar1.setRating(maxViewWidth1);
                yunShi_love.setText(loveIndexStr);


                //百事
                float maxViewWidth2 = Float.parseFloat(businessIndex);
                progressBar2.setRating(maxViewWidth2);
                yunShi_cause.setText(businessIndexStr);

                //健康
                float maxViewWidth3 = Float.parseFloat(healthIndex);
                progressBar3.setRating(maxViewWidth3);
                yunShi_health.setText(healthIndexStr);

                String goodColor = signleResult.getProperty("GoodColor").toString();
                yunShi_color.setText(goodColor);
                yunShi_colorText.setText("今天适合穿戴"+goodColor+"的衣服、鞋子、首饰，可提升个人形象和整日运势\n");
                String goodNumber = signleResult.getProperty("GoodNumber").toString();
                // ChineseToArabic turns the numeral text into an int for display, while the share
                // text further down still uses the raw goodNumber string.
                int i = Constant.ChineseToArabic(goodNumber);
                yunShi_number.setText(i+"");
                yunShi_numberText.setText("在购买彩票、选择出行路线、座位、比赛号码等方面，不妨选择转运数字“"+i+"”，可有力扭转运势。");

                String wealthPosition = signleResult.getProperty("WealthPosition").toString();
                yunShi_direction.setText(wealthPosition);
                yunShi_directionText.setText("打麻将、打扑克等比赛活动上选择"+wealthPosition+"方向的座位可扭转运势。开会饭局等坐在"+wealthPosition+"方向有利于事情顺利开展。办公场所的植物、摆设等放在"+wealthPosition+"方向也能提升运势。");

                //吉食物
                SoapObject goodFood = (SoapObject) signleResult.getProperty("GoodFood");
                StringBuffer stringBufferFood = new StringBuffer();
                // Same join-and-trim pattern for GoodFood, e.g. two items X, Y give "X、Y".
                for (int i1 = 0; i1 < goodFood.getPropertyCount(); i1++) {
                    stringBufferFood.append(goodFood.getProperty(i1).toString() +"、");
                }
                String eat = stringBufferFood.toString();
                if (eat.length() > 0){
                    eat = eat.substring(0,eat.length()-1);
                }
                // Rebuilds the same joined food list from the buffer for the explanatory sentence.
                String eat1 = stringBufferFood.toString();
                if (eat1.length() > 0){
                    eat1 = eat1.substring(0,eat1.length()-1);
                }
                yunShi_food.setText(eat);
                yunShi_foodText.setText("人的运气会影响一个人的健康，同样健康也是影响运气的因素之一。三餐适当的吃"+eat1+"，吃对食物不仅可以扭转运势，还对身体健康大有裨益。 ");

                // Only the first page publishes share data, so refreshing other pages never
                // overwrites it; name comes from the caller and through upData can differ from the
                // Name argument.
                if (postion == 0){
                    YunShiActivity.shareTitle=name+"的今日运势";
                    YunShiActivity.shareText=name+"的今日运势"+score+"分，吉祥色"+goodColor+"，幸运数是"+goodNumber+"，转运方位"+wealthPosition+"，一起看看吧~";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 解析数据完成传递事件去隐藏dialog
            Uri uri = Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress");
            // Sent after the try block so the host hides its progress dialog even when parsing
            // threw.
            onButtonPressed(uri);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private int getPaddingLeftWidth(int i) {
      // Integer arithmetic throughout: a 350 px bar with i = 50 gives 350/100 = 3 times 50/2 = 25,
      // so 75, and any bar narrower than 100 px gives 0.
      return progressBar1.getWidth()/100*(i/2);
    }

    public void onButtonPressed(Uri uri) {
        // mListener is null until onAttach runs, and in that case the event is dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws at attach time when the host lacks the listener interface, so a missing
        // implementation surfaces immediately rather than on the first event.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the host context cast to the listener; assigned in onAttach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Downloads uri into uriFile asynchronously with xUtils HttpUtils and, on success, decodes the
     * saved file as a GIF into imageView; decode errors are only logged and onFailure does
     * nothing, so the view keeps its previous content.
     */
    public void displayImage(String uri, File uriFile, final GifImageView imageView) {
        final File file = uriFile;
        HttpUtils utils = new HttpUtils();
        utils.download(uri, file.getAbsolutePath(), new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> response) {
                try {
                    File file = response.result;
                    GifDrawable gifFromFile = new GifDrawable(file.getAbsolutePath());
                    imageView.setImageDrawable(gifFromFile);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /**
     * Uses the app-specific external directory for folder when external storage is mounted,
     * otherwise the internal files root; folder is applied only in the external case.
     */
    public File getFilesDir(Context context, String folder) {
        if (isSdCardExist()) {
            return context.getExternalFilesDir(folder);
        } else {
            return context.getFilesDir();
        }
    }

    public File getImageDir(Context context) {
        return getFilesDir(context, "images");
    }

    public boolean isSdCardExist() {
        // MEDIA_MOUNTED means mounted with read and write access, so a read-only or removed card
        // returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

}
