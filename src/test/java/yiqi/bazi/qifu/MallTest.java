package yiqi.bazi.qifu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import yiqi.bazi.R;
import yiqi.bazi.ui.mall.AllCategories;
import yiqi.bazi.ui.mall.CateMascotListActivity;
import yiqi.bazi.ui.mall.ShangChengMain;

/**
 * The mall. Nothing in the app starts its main screen (Android can, it is registered),
 * and nothing puts goods into its cart or favourites, so checkout, the mall orders and
 * the favourites can't be reached; this goes as far as the mall's own screens lead.
 */
public class MallTest extends QifuTest {

    // the favourites and their viewer hold nothing: nothing adds to them
    @Test
    public void browseCategories() {
        ShangChengMain mall = Robolectric.buildActivity(ShangChengMain.class).setup().get();
        mall.findViewById(R.id.shang_cheng_main_title02).performClick();
        ListView categories = QifuSupport.fragment(mall, AllCategories.class).getView().findViewById(R.id.allcategoreis_ListView);
        QifuSupport.shows(mall, "招财纳福");
        int row = 1; // 招财纳福
        categories.performItemClick(categories.getChildAt(row), row, row);
        CateMascotListActivity list = QifuSupport.opened(mall, CateMascotListActivity.class);
        QifuSupport.shows(list, "招财摆件");
        assertTrue(QifuSupport.shown(list).contains("￥88"));
        assertFalse(QifuSupport.shown(list).contains("平安符")); // 平安健康's
    }
}
