/*
 * Shows the user's saved mascots in a grid read from the local collection through
 * ShoppingCartDBManage. The edit button toggles the adapter's per-item images. The adapter reaches
 * back through a Handler to delete an item by position, which removes it from the database and the
 * list and then refreshes. An empty collection shows a placeholder image.
 */
package yiqi.bazi.ui.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MascotListAdapter;
import yiqi.bazi.ben.Mascot;
import yiqi.bazi.database.ShoppingCartDBManage;

import selnovio.com.mylibrary.urils.CheckNet;

public class CollectActivity extends Activity implements View.OnClickListener {// 收藏
    private ImageView collect_return, collect_edit, collect_null;
    /**
     * Flipped by each tap on the edit button.
     */
    private boolean isidit = false;// 是否编辑
    private GridView gridview;
    private List<Mascot> list = new ArrayList<Mascot>();
    private MascotListAdapter adapter;
    private ShoppingCartDBManage scDB;

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collect_activity);
        MobclickAgent.onEvent(this, "OpenCollectActivity");
        collect_return = (ImageView) findViewById(R.id.collect_return);
        collect_edit = (ImageView) findViewById(R.id.collect_edit);
        gridview = (GridView) findViewById(R.id.collect_gridview);
        collect_null = (ImageView) findViewById(R.id.collect_null);

        collect_return.setOnClickListener(this);
        collect_edit.setOnClickListener(this);

        // The handler field is already set here, because field initializers run before onCreate.
        // This adapter starts on an empty list, and getData replaces list and adapter when rows
        // exist.
        adapter = new MascotListAdapter(this, list, handler);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a connection a tap only shows a toast.
                if (!CheckNet.isNetworkConnected(CollectActivity.this)) {
                    Toast.makeText(CollectActivity.this, "没有可用的网络连接，请检查网络设置",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        getData();

    }


    private void getData() {
        // Each database access opens a new manager and closes it right after the query or delete.
        scDB = new ShoppingCartDBManage(this);
        list = scDB.queryCollection();
        scDB.closeDb();
        // When rows come back, a new adapter is bound to them and the placeholder is hidden. With
        // no rows, the placeholder is shown and the earlier adapter stays bound.
        if (list.size() > 0) {
            adapter = new MascotListAdapter(this, list, handler);
            gridview.setAdapter(adapter);
            collect_null.setVisibility(View.GONE);
        } else {
            collect_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.collect_return:
                onBackPressed();
                break;
            case R.id.collect_edit:
                // Each tap flips edit mode, passes the new state to the adapter and redraws, so
                // every cell updates together.
                if (isidit) {
                    isidit = false;
                    adapter.setImageVisibility(false);
                } else {
                    isidit = true;
                    adapter.setImageVisibility(true);

                }
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

    }

    /**
     * A message with what 1 asks for deletion of the item at list position arg1.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 删除
            if (msg.what == 1) {
                scDB = new ShoppingCartDBManage(CollectActivity.this);
                // The mascot id is read before list.remove shifts positions. For example, deleting
                // position 2 of 5 items removes the third item's id from the database and leaves 4
                // items.
                scDB.delCollection(list.get(msg.arg1).getMascotId());
                scDB.closeDb();
                list.remove(msg.arg1);
                adapter.notifyDataSetChanged();
            }
        }

    };

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenCollectActivity");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCollectActivity");
        MobclickAgent.onPause(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 is forwarded to the caller as code 1, and this screen closes.
        if (resultCode == 1) {
            setResult(1, getIntent());
            onBackPressed();

        }
    }

    public void onBackPressed() {
        // The base call finishes the activity; the exit animation is then set to slide right.
        super.onBackPressed();
        CollectActivity.this
                .overridePendingTransition(0, R.anim.day_push_right_out);
        CollectActivity.this.finish();
    }
}
