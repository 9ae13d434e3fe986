/*
 * Feeds a looping, auto-switching pager with four fixed help slides, each built from the same
 * index in three parallel arrays: a title, a body text and an image path. getView inflates a fresh
 * slide for a position, starts an asynchronous image load through the Universal Image Loader
 * singleton and fills both text views, while getItem returns only the title. The slide count comes
 * from the title array alone, so the content and image arrays must be at least as long.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.widgets.loopswitch.AutoLoopSwitchBaseAdapter;

import selnovio.com.mylibrary.urils.ViewUtls;

public class DescriptionAutoSwitchAdapter extends AutoLoopSwitchBaseAdapter {

    private String uMengTag = "";
    private Context mContext;

    /**
     * Shared by every slide image: the load icon shows while the request runs, and results are
     * cached in memory and on disk so returning to a slide does not fetch the image again.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.load_icon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();


    /**
     * Matched by index with contentArray and imageArray, so reordering one array means reordering
     * the other two the same way.
     */
    private String[] titleArray = {"2.福袋有什么寓意？是否实用？", "3.可以帮家人朋友请福袋吗？有什么好处？","4.福袋挂于招财树上有什么好处？",
                                    "1.什么是开运福袋？"};
    private String[] contentArray = {
            "福袋，是中国的传统吉祥物之一。“福”代表着福气和福运，寓意福气满满、福星高照、吉祥安泰；而“袋”则谐音为“代”，有代代有福、福延后代之意。\n" +
                "福袋本是装钱财的，又有招财进宝、守财兴业、吉祥富足、代代有财之寓意！为防止钱币漏出，福袋的口总是被紧紧系住的，因而福袋还有留住财运、系住幸福之意。\n" +
                "在清朝，皇室子孙用福袋来帮助他们趋吉避凶、官运亨通、百邪不侵。因此只要有缘信众，在心诚意专、心存正念，正确请用的情况下，开运福袋会使你趋吉避凶、聚财聚福、事事顺心。",
            "为别人恭请福袋，求平安等乃行善积德之举，帮别人恭请福袋是完全可行的。只要请福袋之人心存正念，多做善事能增加自己的福报，所谓“赠人玫瑰手有余香”，为别人添福，也能为自己带来好运吉祥，福寿康宁",
            "招财树可以招财纳福，将福袋挂于招财树上，可以得到财神的祝福护佑，使得请挂福袋者财源滚滚、官运亨通、万事如意。\n" +
                "同时，若将愿望公开，别人也可以看到你许下的心愿并为你增添福气，当然你也可以不公开自己的心愿，让心愿挂在招财树上。\n" +
                "另外招财树为不定期限时开放，所以要想把福袋挂在招财树上，需注意招财树上线时机。",
            "福袋是中国传统文化之一，源于秦朝，兴盛于汉唐盛世，是古代皇帝随身挂饰，里面有贵重玉印、避邪宝石及神圣之物。\n" +
                "相传康熙皇帝将舍利子及佛经放在福袋中，每天随身佩戴，保佑他百邪不侵、运势强威、一统天下成为中国史上在位最久的皇帝。皇室子孙知道后都相争效仿，将贵重的宝石放进福袋中随身佩戴，帮助他们趋吉避凶、官运亨通、百邪不侵。\n" +
                "后代皇帝为了保护皇室的运势及地位，下诏规定只有皇族子孙才能使用福袋。之后福袋流传于日韩东南亚，广泛流行到今。"
    };

    private String[] imageArray = {
            "LuckyBag/fdsm_2.png",
            "LuckyBag/fdsm_4.png",
            "LuckyBag/fdsm_5.png",
            "LuckyBag/fdsm_1.png"
    };

    /**
     * Leaves mContext null, so getView works only on an instance built with the Context
     * constructor.
     */
    public DescriptionAutoSwitchAdapter(){

    }

    public DescriptionAutoSwitchAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public int getDataCount() {
        // Four slides; getView reads the content and image arrays at the same position with no
        // bounds check.
        return titleArray.length;
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public View getView(int position) {
        View convertView = LayoutInflater.from(mContext).
                inflate(R.layout.description_aut_switch_item, null);
        ImageView imageView = (ImageView) ViewUtls.find(convertView,R.id.item_iage);
        TextView titleView = (TextView) ViewUtls.find(convertView,R.id.item_title);
        TextView contentView = (TextView)ViewUtls.find(convertView,R.id.item_content);
        // The image path is appended to a fixed base address; position 0, for example, loads
        // LuckyBag/fdsm_2.png from it.
        ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/" + imageArray[position], imageView, options);
        titleView.setText(titleArray[position]);
        contentView.setText(contentArray[position]);
        return convertView;
    }

    @Override
    public void updateView(View convertView, int position) {

    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, negatives included, give null here instead of throwing.
        if (position < 0 || position >= getDataCount()) {
            return null;
        }
        return titleArray[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        super.destroyItem(container, position, object);

    }



}
