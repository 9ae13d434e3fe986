/*
 * Shows a list of Person records, one row each, with an icon picked by the person's activityIndes,
 * one or two formatted data lines, a creation date and a delete button. Icons load through
 * ImageLoader with 12dp rounded corners and one placeholder for loading, empty and failed images.
 * Deletion is not done here: tapping a row's delete button posts a message with what 1 and the row
 * position to the Handler given to the constructor. Whether the delete buttons show is one flag
 * shared by all rows.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.ben.Person;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class lookAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Person> list;
    DisplayImageOptions options;
    /**
     * Indexed by Person.activityIndes, so that value must be from 0 to 11; any other value throws
     * when the row is drawn.
     */
    static int[] girdItemDraws = new int[]{R.mipmap.home_icon_bazipaipan,// 0
            R.mipmap.home_zj_cehunyin,// 1
            R.mipmap.home_icon_yunchengche,// 2
            R.mipmap.home_zj_cecaifu,// 3
            R.mipmap.home_icon_bazihehun,// 4
            R.mipmap.home_icon_qifuhaoyun,// 5
            R.mipmap.home_icon_liuyaowenshi,// 6
            R.mipmap.dibulan_jimo, // 7
            R.mipmap.home_zj_cexingming,// 8
            R.mipmap.home_zj_meiyueyunshi,// 9
            R.mipmap.home_zj_cejiankang,// 10
            R.mipmap.home_zj_cexingqing// 11
    };

    Handler myHandler;

    @SuppressWarnings("deprecation")
    public lookAdapter(Context context, ArrayList<Person> list, Handler myHandler) {
        super();
        this.context = context;
        this.list = list;
        this.myHandler = myHandler;
        //根据需求修改圆角大小
        int roundPixels = UnitConverterUtils.dip2px(context, 12);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg).cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(roundPixels))
                .build();
    }

    /**
     * Shared by every row; setImageVisibility changes it, and rows pick up the change the next
     * time getView runs for them.
     */
    int visibility = View.GONE;

    public void setImageVisibility(boolean b) {
        if (b) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // A new row is inflated on every call and convertView is never reused, so each row starts
        // from the layout's defaults.
        convertView = mInflater.inflate(R.layout.look_item, null);

        final ImageView lookDel = (ImageView) convertView.findViewById(R.id.look_delete);
        ImageView lookTou = (ImageView) convertView.findViewById(R.id.look_profile);
        TextView lookNa = (TextView) convertView.findViewById(R.id.look_mydata1);
        TextView lookNa2 = (TextView) convertView.findViewById(R.id.look_mydata2);
        TextView lookTime = (TextView) convertView.findViewById(R.id.look_tiem);

        // Loads the icon as a drawable URI with the rounded-corner options built in the
        // constructor.
        ImageLoader.getInstance().displayImage("drawable://" + girdItemDraws[list.get(position).activityIndes], lookTou, options);

        lookDel.setVisibility(visibility);
        Person person = list.get(position);
        String name = person.mydata1;
        lookNa.setText(MyDate.getStringUserInofStr01(name));

        String mydata2 = person.mydata2;
        // The second line is shown only when mydata2 is non-null and not blank; otherwise it keeps
        // the visibility the layout gives it.
        if (mydata2 != null && !"".equals(mydata2.trim())) {
            lookNa2.setText(MyDate.getStringUserInofStr01(mydata2));
            lookNa2.setVisibility(View.VISIBLE);
        }

        lookTime.setText(person.create_date);


        lookDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is captured per row, so the message carries the index of the row whose
                // button was tapped.
                deleter(position);
            }
        });
        return convertView;
    }

    protected void saveBazi(int position) {
        // obtainMessage takes a Message from the handler's pool already targeted at myHandler.
        Message msg = myHandler.obtainMessage();
        // what 3 tells this message apart from deletion's what 1; arg1 carries the row position.
        msg.what = 3;
        msg.arg1 = position;
        myHandler.sendMessage(msg);

    }

    private void deleter(int position) {
        Message msg = myHandler.obtainMessage();
        msg.arg1 = position;
        // what 1 marks a delete request; the receiving handler uses arg1 to find the row.
        msg.what = 1;
        myHandler.sendMessage(msg);
    }

}
