/*
 * Shows one filtered list of usage records plus a support notice whose link opens customer
 * service. newInstance stores the filter code in the arguments; initData builds the clickable
 * notice and, when that code is non-empty, asks the view model to load records for it.
 */
package yiqi.bazi.mvvm.member;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;

import me.goldze.mvvmhabit.base.MvvmFragment;

import yiqi.bazi.R;
import yiqi.bazi.databinding.FragmentMemberHistoryBinding;
import yiqi.bazi.mvvm.member.vm.MemberHistoryVM;
import yiqi.bazi.utils.Constant;

public class MemberHistoryFragment extends MvvmFragment<FragmentMemberHistoryBinding, MemberHistoryVM> {


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_member_history;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    String type = "";

    /**
     * Pass the filter code here; initData reads it back from the arguments under the same "type"
     * key.
     */
    public static MemberHistoryFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MemberHistoryFragment fragment = new MemberHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        SpannableString spannableString = new SpannableString("若遇到充值以及会员服务问题，点击联系客服,我们将积极为你解决问题。");
        // The span covers characters 16 to 19, the four-character contact-support phrase; changing
        // the sentence means recounting these offsets.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link with the app's primary colour and drops the default underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryNew));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Constant.opeKefu(getActivity());
            }
        }, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background flash when the link is tapped.
        binding.tvCustomer.setHighlightColor(Color.TRANSPARENT);
        binding.tvCustomer.setText(spannableString);
        //不设置这个，textview不能点击
        binding.tvCustomer.setMovementMethod(LinkMovementMethod.getInstance());
        // Requires the fragment to have been created through newInstance, since getArguments is
        // dereferenced directly; an empty code skips loading.
        String type = getArguments().getString("type", "");
        if (!StringUtils.isEmpty(type))
            viewModel.getMemberUseList(type);
    }
}
