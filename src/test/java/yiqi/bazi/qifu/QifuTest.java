package yiqi.bazi.qifu;

import org.junit.Before;

import yiqi.bazi.AppTest;

/**
 * Base of the qifu tests: also puts back the statics the prayer screens hand on between screens,
 * as a new start of the app would find them.
 */
public abstract class QifuTest extends AppTest {

    @Before
    public void resetQifuStatics() {
        yiqi.bazi.utils.Constant.WishingLampOpenType = 0;
        yiqi.bazi.utils.Constant.lampBeanPayId = 0;
        yiqi.bazi.utils.Constant.squareIndex = 0;
        yiqi.bazi.ui.qifu.GonFengDao.mCardBene = null;
        yiqi.bazi.ui.qifufo.GongFengFo.mCardBene = null;
        yiqi.bazi.ui.luckybag.LuckyBagActivity.HasPracticeGift = false;
        selnovio.com.mylibrary.common.Constants.lookBrand = false;
        selnovio.com.mylibrary.common.Constants.isPay = false;
        selnovio.com.mylibrary.common.Constants.payNo = null;
    }
}
