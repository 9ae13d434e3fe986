package yiqi.bazi.utils;

import android.app.Activity;

import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import yiqi.bazi.R;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.ben.Tribute;
import yiqi.bazi.widgets.dialog.GongFengDialog;

/**
 * Helpers of the Buddhist and Taoist altars: the images of the deities and offerings, and the
 * offering dialog (GongFengDialog, answered with type 0 to offer, 1 to recharge first).
 */
public class FoUtis {

    /** Set when an offering was bought elsewhere, so the altar reloads its offerings. */
    public static boolean isUpTribute;

    public interface MyDialogInterface {
        /** type 0: go on with the offering; 1: credit is short by the page, credit is its price. */
        void determineButton(int type, int credit);
    }

    private static final int[] FO_ICONS = {R.mipmap.xfo_fo, R.mipmap.xfo_fo1};
    private static final int[] TRIBUTE_ICONS = {R.mipmap.x_xiang, R.mipmap.dj_xianglu1, R.mipmap.dj_chaju2};
    private static final int[] DAO_TRIBUTE_ICONS = {R.mipmap.dj_xianglu1, R.mipmap.x_xiang, R.mipmap.dj_chaju2};
    private static final int[] DAO_ICONS = {R.mipmap.yuanshitianzun1, R.mipmap.daodetianzun1, R.mipmap.xunbaotianzun1};

    private static int pick(int[] icons, int id) {
        return icons[((id % icons.length) + icons.length) % icons.length];
    }

    /** The deity's image on the altar. */
    public static int getFoIcon(int buddhaId) {
        return pick(FO_ICONS, buddhaId);
    }

    /** The deity's image on its page. */
    public static int getFoPageIcon(int buddhaId) {
        return pick(FO_ICONS, buddhaId);
    }

    /** The seat under the deity on its page. */
    public static int getFoPageHostIcon(int buddhaId) {
        return R.mipmap.lianpeng;
    }

    public static int getTributeIcon(int tributeId) {
        return pick(TRIBUTE_ICONS, tributeId);
    }

    public static int getTributeIconByDao(int id) {
        return pick(DAO_TRIBUTE_ICONS, id);
    }

    /** A number written in Chinese, e.g. 49 gives "四十九", 7 gives "七". */
    public static String getIntToString(int number) {
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        if (number < 10) {
            return digits[Math.max(number, 0)];
        }
        if (number < 100) {
            return (number / 10 == 1 ? "" : digits[number / 10]) + "十" + (number % 10 == 0 ? "" : digits[number % 10]);
        }
        return String.valueOf(number);
    }

    /** Confirms a Buddhist offering in the offering dialog. */
    public static void showGongFnDialog(Activity activity, Tribute tribute, CardBene cardBene, MyDialogInterface listener) {
        boolean owned = tribute.getIsFree() != 0 || tribute.getHasQuantity() > 0
                || (cardBene != null && cardBene.getRemainCount() > 0);
        new GongFengDialog(activity, getTributeIcon(tribute.getId()), tribute.getName2(), tribute.getLabel(),
                tribute.getDescn(), owned, tribute.getCredit(), listener).show();
    }

    /** Confirms a Taoist offering in the offering dialog; type 1 offerings are the paid ones. */
    public static void showGongFnDialogByDao(Activity activity, ShongXiang xiang, CardBene cardBene, MyDialogInterface listener) {
        boolean owned = xiang.getType() != 1 || xiang.getHasQuantity() > 0
                || (cardBene != null && cardBene.getRemainCount() > 0);
        new GongFengDialog(activity, getTributeIconByDao(xiang.getId()), xiang.getName2(), xiang.getLabel(),
                xiang.getDescn(), owned, xiang.getPrice(), listener).show();
    }
}
