/*
 * Builds the account tab of WenyuanHomeActivity: header, login, profile, collection, self
 * settings, store page and web links. Login state comes from the WenYuanUserInfo preferences,
 * where a MemberId of "0", or none at all, means logged out. onResume reapplies that state to the
 * header each time the tab returns. Actions that need an account send logged-out users to
 * WenyuanLoginActivity through the host with request code 10087. The three web links come from the
 * shared view model's homeData and work only once that data has arrived.
 */
package yiqi.bazi.ui.wenyuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.base.MvvmFragment;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.FragmentWenyuanMySelfBinding;
import yiqi.bazi.ui.wenyuan.WenyuanBookConllectionActivity;
import yiqi.bazi.ui.wenyuan.WenyuanHomeActivity;
import yiqi.bazi.ui.wenyuan.WenyuanLoginActivity;
import yiqi.bazi.ui.wenyuan.WenyuanUserInfoActivity;
import yiqi.bazi.ui.wenyuan.WenyuanUserSelfActivity;
import yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM;
import yiqi.bazi.utils.GlideUtils;

public class MySelfFragment  extends MvvmFragment<FragmentWenyuanMySelfBinding, WenyuanHomeVM> {


    WenyuanHomeVM vm;

    WenyuanHomeActivity wenyuanHomeActivity;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Uses the activity-scoped model set up in onCreate. From here on, each homeData value
        // rewires the web-link listeners.
        viewModel = vm;
        viewModel.homeData.observe(wenyuanHomeActivity, wenYuanInitBeanBaseVo -> {
            paeseData(wenYuanInitBeanBaseVo);
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loginItem.setOnClickListener(v -> {
            // The login screen is started from the host activity, so its result arrives in the
            // host's onActivityResult, not in this fragment.
            wenyuanHomeActivity.startActivityForResult(new Intent(wenyuanHomeActivity, WenyuanLoginActivity.class), 10087);
        });

        binding.bookCollectionBtn.setOnClickListener(v -> {
            // isLogin reads the preferences at tap time, so a login finished elsewhere takes
            // effect without a resume.
            if(isLogin()){
                startActivity(WenyuanBookConllectionActivity.class);
            }else {
                wenyuanHomeActivity.startActivityForResult(new Intent(wenyuanHomeActivity, WenyuanLoginActivity.class), 10087);
            }
        });

        binding.userinfoItem.setOnClickListener(v -> {
            startActivity(WenyuanUserInfoActivity.class);
        });
        binding.userAvatarIv.setOnClickListener(v -> {
            startActivity(WenyuanUserInfoActivity.class);
        });

        binding.selfUserItem.setOnClickListener(v->{
            if(isLogin()){
                Bundle bundle = new Bundle();
                // Does nothing until homeData holds a value with data.
                BaseVo<WenYuanInitBean> homeVo = viewModel.homeData.getValue();
                if (homeVo == null || homeVo.getData() == null) return;
                // MemberLogOff is passed from the home data to WenyuanUserSelfActivity unchanged.
                bundle.putString("MemberLogOff", homeVo.getData().getMemberLogOff());
                startActivity(WenyuanUserSelfActivity.class, bundle);
            }else {
                wenyuanHomeActivity.startActivityForResult(new Intent(wenyuanHomeActivity, WenyuanLoginActivity.class), 10087);
            }
        });
        binding.evaluteItem.setOnClickListener(v->{

            Uri uri = null;
            Intent intent = null;
            String strURI = "market://details?id=" + wenyuanHomeActivity.getPackageName();
            try {
                uri = Uri.parse(strURI);
                intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no app able to handle ACTION_VIEW for this URI, startActivity throws, and
                // the catch shows a toast instead.
                wenyuanHomeActivity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(wenyuanHomeActivity, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("memberBazi", "onResume()");
        if(binding.loginItem != null) {
            // Recomputed on every resume, so a login or logout done in another activity shows when
            // this tab returns.
            binding.loginItem.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
            binding.userAvatarIv.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        }
        if(binding.userinfoItem != null) {
            binding.userinfoItem.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
            SharedPreferences pref = SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
            // Userstring holds pipe-separated fields, and only the first is shown as the name. The
            // regex is [|] because a bare | is alternation and would split between every
            // character.
            String SelfBaZiInfoStr = pref.getString("Userstring", "输入姓名|男|公历|1980|6|15|12|0|否");
            binding.userNameTv.setText("" + SelfBaZiInfoStr.split("[|]")[0]);
            // Falls back to 0, the same value isLogin treats as logged out.
            binding.userIdTv.setText("用户ID:" + pref.getString("MemberId", "0"));


            if(binding.userAvatarIv != null) {
                // Loads the stored avatar URL, or a fixed default image when none is saved.
                GlideUtils.loadImageView(wenyuanHomeActivity, pref.getString("Appavatar", "http://wap.appsite.example/images/default.png"), binding.userAvatarIv);
            }
        }

    }



    /**
     * Logged in means a stored MemberId other than "0"; a missing key reads as "0". Each call
     * reads the preferences again, so the result follows changes made in other activities.
     */
    private boolean isLogin(){
        SharedPreferences pref = SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
        String MemberId = pref.getString("MemberId", "0");
        if(MemberId.equals("0")){
            Log.e("isLogin", "没有登录");
            return false;
        }
        Log.e("isLogin", "已登录");
        return true;
    }


    /**
     * Rebinds all three listeners on every homeData value. Each lambda captures that value, so a
     * tap uses the latest links. A null value or null data leaves the earlier listeners in place.
     */
    void paeseData(BaseVo<WenYuanInitBean> beanBaseVo) {
        if (beanBaseVo == null || beanBaseVo.getData() == null) return;
        binding.agreementItem.setOnClickListener( v -> {
            startWebActivity("用户协议", beanBaseVo.getData().getAgreementLink());
        });
        binding.privacyItem.setOnClickListener( v -> {
            startWebActivity("隐私条款", beanBaseVo.getData().getPrivacyLink());
        });
        binding.tougaoBtn.setOnClickListener(v -> {
            // A null title is passed here, so XeiYiWebViewActivity receives no webTitle text for
            // this page.
            startWebActivity(null, beanBaseVo.getData().getSalesmanWeiXinLink());
        });
    }

    /**
     * Sends the same extras as ZhouYiBookListViewAdapter: title, back bar and URL. The transition
     * override must follow startActivity for it to apply.
     */
    private void startWebActivity(String webTitle, String webUrl){
        Intent intent = new Intent(wenyuanHomeActivity, XeiYiWebViewActivity.class);
        intent.putExtra("webTitle", webTitle);
        intent.putExtra("backBar", true);
        intent.putExtra("url_str", webUrl);
        startActivity(intent);
        wenyuanHomeActivity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    public MySelfFragment() {
    }

    /**
     * Both fields are replaced in onCreate, so this constructor adds nothing beyond the
     * no-argument one once the fragment is created.
     */
    public MySelfFragment(WenyuanHomeActivity wenyuanHomeActivity, WenyuanHomeVM vm) {
        this.vm = vm;
        this.wenyuanHomeActivity = wenyuanHomeActivity;
    }

    /**
     * The host and its WenyuanHomeVM are taken again here, so that the system can make the fragment
     * again (after a rotation, say) through its no-argument constructor.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wenyuanHomeActivity = (WenyuanHomeActivity) requireActivity();
        // The same activity-scoped WenyuanHomeVM that HealthLiveTabFragment uses, so both tabs
        // observe one homeData.
        vm = new ViewModelProvider(wenyuanHomeActivity,
                new ViewModelProvider.AndroidViewModelFactory(wenyuanHomeActivity.getApplication())).get(WenyuanHomeVM.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_wenyuan_my_self;
    }

    @Override
    public int initVariableId() {
        return 27;
    }
}
