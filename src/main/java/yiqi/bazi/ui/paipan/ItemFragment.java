/*
 * Shows the two argument strings stored under keys arg01 and arg02 in two text views of the item
 * layout.
 */
package yiqi.bazi.ui.paipan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import yiqi.bazi.R;

public class ItemFragment extends  Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_item, container, false);
        TextView tv1 = (TextView) v.findViewById(R.id.da_yun_text01);
        TextView tv2 = (TextView) v.findViewById(R.id.da_yun_text02);
        // The arguments must have been set before the view is created, because getArguments() is
        // read with no null check.
        Bundle args = getArguments();
        String s1 = args.getString("arg01");
        String s2 = args.getString("arg02");
        tv1.setText(s1);
        tv2.setText(s2);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
