/*
 * Shows a rotating tag cloud of 40 character types built from four parallel arrays. It restores
 * previously entered birth details from the logged-in user, or from saved preferences, into a
 * UsingBean that pre-fills the input dialog. Tapping a tag pauses auto-scroll and opens a popup
 * with that entry's icon, name, element and description; dismissing the popup resumes scrolling.
 * When the dialog returns a date, complete builds a pipe-delimited string and passes it to
 * CharacterAnalyze through an Intent extra.
 */
package yiqi.bazi.ui.character;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Planet;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.CharacterInputDialog;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/************************************************************ 
 * 名称：性格密码
 ************************************************************/
public class CharacterActivity extends BaseActivity implements TextTagsAdapter.TagsAdapterInterface, View.OnClickListener,
        CharacterInputDialog.CharacterInputDialogInterface {


    /**
     * Auto-scroll mode is set to 0 while a planet popup is open and back to 1 when the popup is
     * dismissed.
     */
    TagCloudView tagCloudView;
    private int showType = 0;

    /**
     * Parallel lookup tables: index i in names, contents, propertys and icons together describes
     * one tag, so all four must stay the same length (40 entries each).
     */
    private String[] names, contents, propertys;
    private int[] icons;
    /**
     * Filled once in viewInfo; a list index equals the tag position that the adapter reports back
     * to onClick(View, int).
     */
    private List<Planet> planets;
    private Button character_but;
    /**
     * Stays null when no saved birth string exists; it is passed to CharacterInputDialog either
     * way.
     */
    private UsingBean bean;

    /**
     * Becomes the first pipe-separated field of the string sent to CharacterAnalyze.
     */
    private String userName;

    /**
     * viewInfo must run after setContentView, because it looks up views in the inflated layout.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_character);
        MobclickAgent.onEvent(CharacterActivity.this, "Open_Character");
        setTitleContent("性格密码", 8, 8);
        viewInfo();
        setProgressVisibility(View.GONE);
    }

    /**
     * Builds the tag data, wires the click listeners, then restores any saved birth details into
     * bean.
     */
    private void viewInfo() {
        ((ImageView) ViewUtls.find(this, R.id.activity_return01)).setOnClickListener(this);
        character_but = (Button) ViewUtls.find(this, R.id.character_but);
        planets = new ArrayList<Planet>();
        names = new String[]{
                "大王金", "大王木", "大王水", "大王火", "大王土",
                "天金满", "天木满", "天水满", "天火满", "天土满",
                "天金虚", "天木虚", "天水虚", "天火虚", "天土虚",
                "地金满", "地木满", "地水满", "地火满", "地土满",
                "地金虚", "地木虚", "地水虚", "地火虚", "地土虚",
                "变形金", "变形木", "变形水", "变形火", "变形土",
                "空乱金", "空乱木", "空乱水", "空乱火", "空乱土",
                "大王金", "大王木", "大王水", "大王火", "大王土"};
        contents = new String[]{
                "铁骨铮铮,叱咤风云", "器宇轩昂,德才兼备", "刚柔并济,厚德载物", "正大光明,盛情洋溢", "忠孝至诚,掌控全局",
                "豪情万丈,侠骨丹心", "博爱仁慈,正直不屈", "足智多谋,豁达大度", "朝气蓬勃,活力四射", "胸襟广阔,安如泰山",
                "刚健豪爽,正义率真", "笃实善良,乐观随和", "爽朗干脆,聪明幽默", "热情诚恳,开朗大方", "脚踏实地,敦厚可靠",
                "敏锐理智,追求完美", "文质彬彬,外柔内刚", "内敛柔和,睿智圆通", "热忱体贴,浪漫多情", "含蓄随和,融通权变",
                "潇洒脱俗,内外兼修", "温文儒雅,低调浪漫", "温柔细腻,随遇而安", "温和知礼,多愁善感", "谨慎谦恭,循规蹈矩",
                "聪慧灵敏,直率果敢", "勤奋上进,进退自如", "外圆内方,柔和顺从", "灵动足智,天马行空", "中正沉稳,理性包容",
                "叛逆,脱俗,冷酷", "内向,保守,淳朴", "沉默,淡漠,坚定", "冲动,好胜,慷慨", "敏感,现实,主观",
                "铁骨铮铮,叱咤风云", "器宇轩昂,德才兼备", "刚柔并济,厚德载物", "正大光明,盛情洋溢", "忠孝至诚,掌控全局",};
        propertys = new String[]{
                "五行属金", "五行属木", "五行属水", "五行属火", "五行属土",
                "五行属金", "五行属木", "五行属水", "五行属火", "五行属土",
                "五行属金", "五行属木", "五行属水", "五行属火", "五行属土",
                "五行属金", "五行属木", "五行属水", "五行属火", "五行属土",
                "五行属金", "五行属木", "五行属水", "五行属火", "五行属土",
                "五行属金", "五行属木", "五行属水", "五行属火", "五行属土",
                "五行属金", "五行属木", "五行属水", "五行属火", "五行属土",
                "五行属金", "五行属木", "五行属水", "五行属火", "五行属土"
        };

        icons = new int[]{
                R.mipmap.planet_jin, R.mipmap.planet_mu, R.mipmap.planet_shu, R.mipmap.planet_ho, R.mipmap.planet_tu,
                R.mipmap.planet_jin, R.mipmap.planet_mu, R.mipmap.planet_shu, R.mipmap.planet_ho, R.mipmap.planet_tu,
                R.mipmap.planet_jin, R.mipmap.planet_mu, R.mipmap.planet_shu, R.mipmap.planet_ho, R.mipmap.planet_tu,
                R.mipmap.planet_jin, R.mipmap.planet_mu, R.mipmap.planet_shu, R.mipmap.planet_ho, R.mipmap.planet_tu,
                R.mipmap.planet_jin, R.mipmap.planet_mu, R.mipmap.planet_shu, R.mipmap.planet_ho, R.mipmap.planet_tu,
                R.mipmap.planet_jin, R.mipmap.planet_mu, R.mipmap.planet_shu, R.mipmap.planet_ho, R.mipmap.planet_tu,
                R.mipmap.planet_jin, R.mipmap.planet_mu, R.mipmap.planet_shu, R.mipmap.planet_ho, R.mipmap.planet_tu,
                R.mipmap.planet_jin, R.mipmap.planet_mu, R.mipmap.planet_shu, R.mipmap.planet_ho, R.mipmap.planet_tu,
        };
        // The loop is driven by names.length but reads the other three arrays at the same index,
        // so a shorter array would throw ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < names.length; i++) {
            Planet planet = new Planet();
            planet.setName(names[i]);
            planet.setImage(icons[i]);
            planet.setProperty(propertys[i]);
            planet.setContent(contents[i]);
            planets.add(planet);
        }
        tagCloudView = (TagCloudView) findViewById(R.id.tag_cloud);
        // The activity is passed as the TagsAdapterInterface, so tag taps come back to
        // onClick(View, int) below.
        TextTagsAdapter adapter = new TextTagsAdapter(this, planets, this);
        tagCloudView.setAdapter(adapter);

        character_but.setOnClickListener(this);

        // A logged-in user's stored string and name win; otherwise a string saved under
        // "CharacterUserString" is used and a fixed display name is applied.
        String userstring = null;
        if (UserUtils.isLanded(CharacterActivity.this)) {
            userstring = UserUtils.getUserstring(CharacterActivity.this);
            userName = UserUtils.getUserName(CharacterActivity.this);
        } else {
            userstring = SharedPreferencesUtil.getString(CharacterActivity.this, "CharacterUserString");
            userName = "小易";
        }
        // A null or empty string leaves bean null, so the dialog opens with nothing pre-filled.
        if (userstring == null || "".equals(userstring)) {
        } else {
            // The pipe is escaped because split takes a regex. The fields used are 2 (cal), 3 to 5
            // (year, month, day), 6 (hour index) and 8 (leap flag), so the string needs at least
            // nine fields.
            String[] datas = userstring.split("\\|");
            String oldlunar = datas[0].toString();
            String sec = datas[1].toString();
            String leapuse = datas[2];
            String dialogyear = datas[3];
            String dialogmonth = datas[4];
            String dialogday = datas[5];
            String dialoghour;
            // Field 6 is an index into Constant.dizhis; non-numeric text throws
            // NumberFormatException.
            dialoghour = Constant.dizhis[Integer.parseInt(datas[6])];
            bean = new UsingBean();
            bean.setSex(sec);
            bean.setYear(Integer.parseInt(datas[3]));
            bean.setMonth(Integer.parseInt(datas[4]));
            bean.setDay(Integer.parseInt(datas[5]));
            bean.setHour(Integer.parseInt(datas[6]));
            // Any value other than "否" sets leap to true.
            bean.setLeap(datas[8].equals("否") ? false : true);
            bean.setCal(datas[2]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.character_but:
                MobclickAgent.onEvent(CharacterActivity.this, "character_start");
                // The activity is also the dialog's callback, so the user's confirmation arrives
                // in complete.
                CharacterInputDialog inputDialog = new CharacterInputDialog(CharacterActivity.this, bean, CharacterActivity.this);
                inputDialog.show();
                break;
        }
    }

    @Override
    public void complete(Dialog dialog, String userMessage, String useDate) {
        if (useDate != null && useDate.length() > 0) {
            // For example, a logged-out user yields "小易|" + userMessage + "|" + useDate, which is
            // read by CharacterAnalyze under the key "userInfo".
            String userinfo = userName + "|" + userMessage + "|" + useDate;
            Intent intent = new Intent(CharacterActivity.this, CharacterAnalyze.class);
            intent.putExtra("userInfo", userinfo);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            dialog.dismiss();
        } else {
            Toast.makeText(this, "请选择出生日期", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v, final int position) {
        // Scrolling is paused before the popup appears so that the tapped tag stays in place.
        tagCloudView.setAutoScrollMode(0);
        MobclickAgent.onEvent(CharacterActivity.this, "character_planet");
        showPopupWindow(v, planets.get(position));
    }

    /**
     * 弹窗
     */
    private void showPopupWindow(View view, Planet planet) {
        // The view is inflated with no parent, so it has no layout params until the PopupWindow
        // wraps it.
        View v = LayoutInflater.from(this).inflate(R.layout.character_popup, null, false);
        ImageView icon = (ImageView) ViewUtls.find(v, R.id.icon);
        TextView name = (TextView) ViewUtls.find(v, R.id.name);
        TextView property = (TextView) ViewUtls.find(v, R.id.property);
        TextView content = (TextView) ViewUtls.find(v, R.id.content);
        icon.setBackgroundResource(planet.getImage());
        name.setText(planet.getName());
        property.setText(planet.getProperty());
        content.setText(planet.getContent() + "");
        // The final argument makes the popup focusable. Together with the transparent background
        // and outside-touchable flag below, a touch outside the popup dismisses it, which triggers
        // the listener.
        final PopupWindow popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        int width = view.getWidth() / 2;
        int popupWindow_width = UnitConverterUtils.dip2px(this, 83);
        int y = UnitConverterUtils.dip2px(this, 10);
        // The popup is shifted left by the 83dp popup width minus the 10dp gap and dropped 10dp
        // below the tag, with both values converted to pixels by dip2px.
        popupWindow.showAsDropDown(view, -(popupWindow_width - y), y);
        // Every dismissal path, whether an outside touch or back, restarts auto-scroll with mode
        // 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tagCloudView.setAutoScrollMode(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so that the start and end events pair
        // up.
        MobclickAgent.onPageStart("Open_Character");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_Character");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The custom slide-right transition is applied after the default back handling so that it
        // replaces the default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }


}
