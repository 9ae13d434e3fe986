/*
 * Shows a fixed list of eight mall categories, with each row built by ListViewAdapter and
 * ViewHolder from parallel arrays of background images, titles and explanation texts. When the
 * network is up, tapping a row maps its position to a category type id and name. It then starts
 * CateMascotListActivity with those extras through the host activity. The fragment asks to be
 * retained across configuration changes.
 */
package yiqi.bazi.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import yiqi.bazi.R;

import selnovio.com.mylibrary.urils.CheckNet;

/**
 * 全部类目
 */
public class AllCategories extends Fragment {
    private ListView mlistview;
    private int endX;
    private int startX;
    private boolean isMotionEvent = false;
    String blessing1 = "佛教正规开光生肖吉祥物，保康泰，助吉祥。";
    String blessing2 = "招财圣品、旺福利器。助财神到，富禄齐。";
    String blessing3 = "催旺桃花、助旺人缘...";
    String blessing4 = "神灵眷顾、旺运送吉…";
    String blessing5 = "辟邪化煞、保家安康…";
    String blessing6 = "此生结缘、灵气护佑…";
    String blessing7 = "催旺文昌、增智开慧…";
    String blessing8 = "平衡人体阴阳五行";
    /**
     * explanations, jiantouImg and titles are parallel arrays indexed by row position. They must
     * keep the same length and order, because getCount uses jiantouImg.length and getView indexes
     * all three with the same position.
     */
    String[] explanations = {"佛教正统开光生肖吉祥物，保康泰，助吉祥。", "招财圣品、旺福利器。助财神到，富禄齐。",
            "催旺桃花、助旺人缘,促感情美满、婚姻幸福。", "神灵眷顾、旺运送吉，福泽绵绵,事事如意。",
            "辟邪化煞、保家安康，还一居吉祥好福运。", "此生结缘、灵气护佑，平安相伴，健康相随。",
            "催旺文昌、增智开慧，助学业功名步步高。", "平衡人体阴阳五行，趋吉避凶，增吉纳福。"};
    int[] jiantouImg = {R.mipmap.allcategories_row1, R.mipmap.allcategories_row2, R.mipmap.allcategories_row3, R.mipmap.allcategories_row4,
            R.mipmap.allcategories_row5, R.mipmap.allcategories_row6, R.mipmap.allcategories_row7, R.mipmap.allcategories_row8};
    String[] titles = {"生肖旺运", "招财纳福", "爱情婚姻", "旺运祈福", "镇宅化煞", "平安健康", "学业功名", "五行商城"};


    /**
     * Creates a plain instance; nothing is passed in through fragment arguments.
     */
    public static final Fragment newInstance() {
        AllCategories allcategories = new AllCategories();
        return allcategories;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保存该Fragment
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.allcategories, null);
        mlistview = (ListView) view.findViewById(R.id.allcategoreis_ListView);
        mlistview.setAdapter(new ListViewAdapter());
        mlistview.setDividerHeight(1);

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Without a connection only a toast is shown, and no screen is started.
                if (!CheckNet.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 跳到列表
                Bundle bundle = new Bundle();
                String typeId = "";
                String cateName = "";
                // Row position is mapped to a type id: position 0 sends "9", and positions 1 to 7
                // send "1" to "7" in order. For example, tapping the fifth row (position 4) sends
                // typeId "4" with cateName 镇宅化煞. Each cateName equals titles at the same index.
                switch (position) {
                    case 0:
                        typeId = "9";
                        cateName = "生肖旺运";
                        break;
                    case 1:
                        typeId = "1";
                        cateName = "招财纳福";
                        break;
                    case 2:
                        typeId = "2";
                        cateName = "爱情婚姻";
                        break;
                    case 3:
                        typeId = "3";
                        cateName = "旺运祈福";
                        break;
                    case 4:
                        typeId = "4";
                        cateName = "镇宅化煞";
                        break;
                    case 5:
                        typeId = "5";
                        cateName = "平安健康";
                        break;
                    case 6:
                        typeId = "6";
                        cateName = "学业功名";
                        break;
                    case 7:
                        typeId = "7";
                        cateName = "五行商城";
                        break;
                    default:
                        break;
                }
                Intent intent = new Intent(getActivity(), CateMascotListActivity.class);
                intent.putExtra("cateName", cateName);
                intent.putExtra("typeId", typeId);
                // The activity is started from the host activity, so the result for request code 0
                // arrives at the host activity's onActivityResult, not at this fragment.
                getActivity().startActivityForResult(intent, 0);
                // Called right after starting, so the slide animation applies to this transition.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
            }
        });

        return view;
    }

    /**
     * ListView数据填充适配器
     */
    public class ListViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        /**
         * The inflater comes from the host activity, so the adapter can only be built while the
         * fragment is attached, as it is in onCreateView.
         */
        ListViewAdapter() {

            mInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {

            return jiantouImg.length;
        }

        /**
         * Returns the image resource id for the row.
         */
        public Object getItem(int position) {
            return jiantouImg[position];
        }

        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses recycled row views. The first inflation creates a ViewHolder and stores it as the
         * view's tag, and later calls read it back, so the child lookups run once per row view.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.allcategories_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind sets all three child views, so a recycled row never keeps content from
            // its previous position.
            holder.view.setBackgroundResource(jiantouImg[position]);
            holder.name.setText(titles[position]);
            holder.explanation.setText(explanations[position]);
            return convertView;
        }


    }

    /**
     * ViewHolder 类目列表item
     */
    static class ViewHolder {
        /**
         * Caches the image and two text views of one row layout.
         */
        ImageView view;
        TextView name;
        TextView explanation;

        public ViewHolder(View view) {
            this.view = view.findViewById(R.id.allcategoreis_list_image);
            this.name = view.findViewById(R.id.allcategoreis_list_name);
            this.explanation = view.findViewById(R.id.allcategoreis_list_explanation);

        }
    }

}
