/*
 * Turns Android layout resource ids into data-binding objects for this module's views, and answers
 * the reverse lookups the data-binding runtime asks for. A layout id is first mapped by a
 * SparseIntArray to a dense internal number from 1 to 125. That number picks one of three switch
 * methods in blocks of 50, and the chosen case checks the root view's tag string before it
 * constructs the matching binding class. Two lazily built tables turn tag strings back into layout
 * ids and BR ids back into property names. collectDependencies returns library mappers for layouts
 * outside this table.
 */
package yiqi.bazi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import yiqi.bazi.databinding.ActivityAddMemberBindingImpl;
import yiqi.bazi.databinding.ActivityAddWishBindingImpl;
import yiqi.bazi.databinding.ActivityChooseGuaBindingImpl;
import yiqi.bazi.databinding.ActivityConfigBindingImpl;
import yiqi.bazi.databinding.ActivityEditWishBindingImpl;
import yiqi.bazi.databinding.ActivityGetStuffBindingImpl;
import yiqi.bazi.databinding.ActivityHistoryBindingImpl;
import yiqi.bazi.databinding.ActivityLiuYaoResultBindingImpl;
import yiqi.bazi.databinding.ActivityLiuyaoHistoryBindingImpl;
import yiqi.bazi.databinding.ActivityMemberBindingImpl;
import yiqi.bazi.databinding.ActivityMemberHistoryBindingImpl;
import yiqi.bazi.databinding.ActivityMemberPayBindingImpl;
import yiqi.bazi.databinding.ActivityNoteBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanArticleDetailBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanBaijiaxingBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanBookCollectionBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanDreamAnalysisBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanHomeBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanLaozidaodeBooksBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanLaunchBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanLoginBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanUserInfoBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanUserSelfBindingImpl;
import yiqi.bazi.databinding.ActivityWenyuanZhouyiBookBindingImpl;
import yiqi.bazi.databinding.ActivityWishBookBindingImpl;
import yiqi.bazi.databinding.ActivityWishDetail1BindingImpl;
import yiqi.bazi.databinding.ActivityWishDetailBindingImpl;
import yiqi.bazi.databinding.ActivityWishHomeBindingImpl;
import yiqi.bazi.databinding.ActivityWishHomeHistoryBindingImpl;
import yiqi.bazi.databinding.ActivityWishStuffBindingImpl;
import yiqi.bazi.databinding.ActivityWishStuffExpireBindingImpl;
import yiqi.bazi.databinding.ActivityWordLibBindingImpl;
import yiqi.bazi.databinding.ActvityLiuYaoHomeBindingImpl;
import yiqi.bazi.databinding.BazipaipanResult20220523BindingImpl;
import yiqi.bazi.databinding.DialogChooseDateBindingImpl;
import yiqi.bazi.databinding.DialogChooseGuaWayBindingImpl;
import yiqi.bazi.databinding.DialogChooseImgBindingImpl;
import yiqi.bazi.databinding.DialogChooseLiuYaoBindingImpl;
import yiqi.bazi.databinding.DialogChooseMemberEightWordBindingImpl;
import yiqi.bazi.databinding.DialogCommonBindingImpl;
import yiqi.bazi.databinding.DialogCommonInputBindingImpl;
import yiqi.bazi.databinding.DialogCountdownBindingImpl;
import yiqi.bazi.databinding.DialogInputBindingImpl;
import yiqi.bazi.databinding.DialogIvBindingImpl;
import yiqi.bazi.databinding.DialogIvGuideBindingImpl;
import yiqi.bazi.databinding.DialogLiuYaoDescBindingImpl;
import yiqi.bazi.databinding.DialogLiuYaoTitleBindingImpl;
import yiqi.bazi.databinding.DialogLuckYearTipsBindingImpl;
import yiqi.bazi.databinding.DialogNotificationSetBindingImpl;
import yiqi.bazi.databinding.DialogOneBtnBindingImpl;
import yiqi.bazi.databinding.DialogPaySuccessYearBindingImpl;
import yiqi.bazi.databinding.DialogSetToMemberBindingImpl;
import yiqi.bazi.databinding.DialogSexChooseBindingImpl;
import yiqi.bazi.databinding.DialogTributeDescBindingImpl;
import yiqi.bazi.databinding.DialogWishFinishBindingImpl;
import yiqi.bazi.databinding.DialogWishFruitBindingImpl;
import yiqi.bazi.databinding.DialogWishPicBindingImpl;
import yiqi.bazi.databinding.DialogWishRemarkBindingImpl;
import yiqi.bazi.databinding.FragmentConfigDetailsBindingImpl;
import yiqi.bazi.databinding.FragmentConfigLifeBindingImpl;
import yiqi.bazi.databinding.FragmentConfigPreferencesBindingImpl;
import yiqi.bazi.databinding.FragmentDetailsBindingImpl;
import yiqi.bazi.databinding.FragmentLifeBindingImpl;
import yiqi.bazi.databinding.FragmentMemberHistoryBindingImpl;
import yiqi.bazi.databinding.FragmentNoteBindingImpl;
import yiqi.bazi.databinding.FragmentTenLuckBindingImpl;
import yiqi.bazi.databinding.FragmentWenyuanHealthLiveTabBindingImpl;
import yiqi.bazi.databinding.FragmentWenyuanMySelfBindingImpl;
import yiqi.bazi.databinding.FragmentWenyuanTabBindingImpl;
import yiqi.bazi.databinding.FragmentWishStuffBindingImpl;
import yiqi.bazi.databinding.FragmentWordListBindingImpl;
import yiqi.bazi.databinding.ItemAddImageBindingImpl;
import yiqi.bazi.databinding.ItemAllMonthBindingImpl;
import yiqi.bazi.databinding.ItemCityBindingImpl;
import yiqi.bazi.databinding.ItemDetailGodBindingImpl;
import yiqi.bazi.databinding.ItemDetailPanBindingImpl;
import yiqi.bazi.databinding.ItemDiyGroupBindingImpl;
import yiqi.bazi.databinding.ItemEightWordBindingImpl;
import yiqi.bazi.databinding.ItemGodBindingImpl;
import yiqi.bazi.databinding.ItemLaozidaodeBooksListViewBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoCoinBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoDateBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoGuaBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoHistoryBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoManualBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoNameBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoRemarkBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoSpecifyBindingImpl;
import yiqi.bazi.databinding.ItemLiuYaoWordBindingImpl;
import yiqi.bazi.databinding.ItemLuckBindingImpl;
import yiqi.bazi.databinding.ItemLuckYearTitleBindingImpl;
import yiqi.bazi.databinding.ItemMemberBindingImpl;
import yiqi.bazi.databinding.ItemMemberCardBindingImpl;
import yiqi.bazi.databinding.ItemMemberHistoryBindingImpl;
import yiqi.bazi.databinding.ItemMemberRightBindingImpl;
import yiqi.bazi.databinding.ItemPaiPanBookBindingImpl;
import yiqi.bazi.databinding.ItemPaipanDetailsHeaderBindingImpl;
import yiqi.bazi.databinding.ItemPaipanHeaderBindingImpl;
import yiqi.bazi.databinding.ItemPaipanLuckInfoBindingImpl;
import yiqi.bazi.databinding.ItemPaipanLuckInfoDetailBindingImpl;
import yiqi.bazi.databinding.ItemPaipanPanBindingImpl;
import yiqi.bazi.databinding.ItemPaipanTenLineBindingImpl;
import yiqi.bazi.databinding.ItemPaipanTenLuckBindingImpl;
import yiqi.bazi.databinding.ItemPaipanTenLuckDetailBindingImpl;
import yiqi.bazi.databinding.ItemPaipanUserInfoBindingImpl;
import yiqi.bazi.databinding.ItemPaipanUserInfoDetailBindingImpl;
import yiqi.bazi.databinding.ItemPinnedHeaderBindingImpl;
import yiqi.bazi.databinding.ItemPopNoteBindingImpl;
import yiqi.bazi.databinding.ItemRvBindingImpl;
import yiqi.bazi.databinding.ItemSearchTextIndexListViewBindingImpl;
import yiqi.bazi.databinding.ItemTenLuckBindingImpl;
import yiqi.bazi.databinding.ItemWenyuanBookAritcleListViewBindingImpl;
import yiqi.bazi.databinding.ItemWenyuanJieqiListViewBindingImpl;
import yiqi.bazi.databinding.ItemWishBindingImpl;
import yiqi.bazi.databinding.ItemWishHistoryBindingImpl;
import yiqi.bazi.databinding.ItemWishWordBindingImpl;
import yiqi.bazi.databinding.ItemZhouyiBookListViewBindingImpl;
import yiqi.bazi.databinding.PopBuyEightWordRegularBindingImpl;
import yiqi.bazi.databinding.PopGroupBindingImpl;
import yiqi.bazi.databinding.PopMenuBindingImpl;
import yiqi.bazi.databinding.PopNoteBindingImpl;
import yiqi.bazi.databinding.PopSetTopBindingImpl;
import yiqi.bazi.databinding.ViewTitleBindingImpl;
import yiqi.bazi.databinding.ViewTitleWhiteBindingImpl;
import yiqi.bazi.databinding.ViewWechatBindingImpl;

/**
 * Extends DataBinderMapper, so it is asked for bindings by layout id and returns null for layouts
 * it does not list. All state is static and is filled by static initializers, so every instance
 * shares the same tables, and the methods only read them once they are filled. Adding a layout
 * means changing four places together: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a
 * case in the switch method whose block of 50 holds the constant, and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 125 without gaps, one per layout, ordered by layout name. Zero is
   * never used, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0
   * as a layout this mapper does not know. The number also selects the switch method: (id - 1) /
   * 50 gives 0 for ids 1 to 50, 1 for 51 to 100 and 2 for 101 to 125. Renumbering a constant can
   * therefore move it out of the method that holds its case.
   */
  private static final int LAYOUT_ACTIVITYADDMEMBER = 1;

  private static final int LAYOUT_ACTIVITYADDWISH = 2;

  private static final int LAYOUT_ACTIVITYCHOOSEGUA = 3;

  private static final int LAYOUT_ACTIVITYCONFIG = 4;

  private static final int LAYOUT_ACTIVITYEDITWISH = 5;

  private static final int LAYOUT_ACTIVITYGETSTUFF = 6;

  private static final int LAYOUT_ACTIVITYHISTORY = 7;

  private static final int LAYOUT_ACTIVITYLIUYAORESULT = 8;

  private static final int LAYOUT_ACTIVITYLIUYAOHISTORY = 9;

  private static final int LAYOUT_ACTIVITYMEMBER = 10;

  private static final int LAYOUT_ACTIVITYMEMBERHISTORY = 11;

  private static final int LAYOUT_ACTIVITYMEMBERPAY = 12;

  private static final int LAYOUT_ACTIVITYNOTE = 13;

  private static final int LAYOUT_ACTIVITYWENYUANARTICLEDETAIL = 14;

  private static final int LAYOUT_ACTIVITYWENYUANBAIJIAXING = 15;

  private static final int LAYOUT_ACTIVITYWENYUANBOOKCOLLECTION = 16;

  private static final int LAYOUT_ACTIVITYWENYUANDREAMANALYSIS = 17;

  private static final int LAYOUT_ACTIVITYWENYUANHOME = 18;

  private static final int LAYOUT_ACTIVITYWENYUANLAOZIDAODEBOOKS = 19;

  private static final int LAYOUT_ACTIVITYWENYUANLAUNCH = 20;

  private static final int LAYOUT_ACTIVITYWENYUANLOGIN = 21;

  private static final int LAYOUT_ACTIVITYWENYUANUSERINFO = 22;

  private static final int LAYOUT_ACTIVITYWENYUANUSERSELF = 23;

  private static final int LAYOUT_ACTIVITYWENYUANZHOUYIBOOK = 24;

  private static final int LAYOUT_ACTIVITYWISHBOOK = 25;

  private static final int LAYOUT_ACTIVITYWISHDETAIL = 26;

  /**
   * LAYOUT_ACTIVITYWISHDETAIL (26) and LAYOUT_ACTIVITYWISHDETAIL1 (27) stand for two separate
   * layouts. The trailing 1 is part of the layout name, so the tag checked for 27 is
   * activity_wish_detail1 followed by the _0 suffix, not activity_wish_detail.
   */
  private static final int LAYOUT_ACTIVITYWISHDETAIL1 = 27;

  private static final int LAYOUT_ACTIVITYWISHHOME = 28;

  private static final int LAYOUT_ACTIVITYWISHHOMEHISTORY = 29;

  private static final int LAYOUT_ACTIVITYWISHSTUFF = 30;

  private static final int LAYOUT_ACTIVITYWISHSTUFFEXPIRE = 31;

  private static final int LAYOUT_ACTIVITYWORDLIB = 32;

  /**
   * The constant keeps the layout's name as it stands, actvity_liu_yao_home. It sorts after every
   * activity_ layout because 'v' follows 'i', which is why it gets 33. The tag, the R.layout field
   * and the binding class used for 33 all carry that same spelling.
   */
  private static final int LAYOUT_ACTVITYLIUYAOHOME = 33;

  private static final int LAYOUT_BAZIPAIPANRESULT20220523 = 34;

  private static final int LAYOUT_DIALOGCHOOSEDATE = 35;

  private static final int LAYOUT_DIALOGCHOOSEGUAWAY = 36;

  private static final int LAYOUT_DIALOGCHOOSEIMG = 37;

  private static final int LAYOUT_DIALOGCHOOSELIUYAO = 38;

  private static final int LAYOUT_DIALOGCHOOSEMEMBEREIGHTWORD = 39;

  private static final int LAYOUT_DIALOGCOMMON = 40;

  private static final int LAYOUT_DIALOGCOMMONINPUT = 41;

  private static final int LAYOUT_DIALOGCOUNTDOWN = 42;

  private static final int LAYOUT_DIALOGINPUT = 43;

  private static final int LAYOUT_DIALOGIV = 44;

  private static final int LAYOUT_DIALOGIVGUIDE = 45;

  private static final int LAYOUT_DIALOGLIUYAODESC = 46;

  private static final int LAYOUT_DIALOGLIUYAOTITLE = 47;

  private static final int LAYOUT_DIALOGLUCKYEARTIPS = 48;

  private static final int LAYOUT_DIALOGNOTIFICATIONSET = 49;

  /**
   * 50 is the last id of the first block. (50 - 1) / 50 = 0, so dialog_one_btn is still handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGONEBTN = 50;

  /**
   * 51 opens the second block. (51 - 1) / 50 = 1, so dialog_pay_success_year is the first case of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_DIALOGPAYSUCCESSYEAR = 51;

  private static final int LAYOUT_DIALOGSETTOMEMBER = 52;

  private static final int LAYOUT_DIALOGSEXCHOOSE = 53;

  private static final int LAYOUT_DIALOGTRIBUTEDESC = 54;

  private static final int LAYOUT_DIALOGWISHFINISH = 55;

  private static final int LAYOUT_DIALOGWISHFRUIT = 56;

  private static final int LAYOUT_DIALOGWISHPIC = 57;

  private static final int LAYOUT_DIALOGWISHREMARK = 58;

  private static final int LAYOUT_FRAGMENTCONFIGDETAILS = 59;

  private static final int LAYOUT_FRAGMENTCONFIGLIFE = 60;

  private static final int LAYOUT_FRAGMENTCONFIGPREFERENCES = 61;

  private static final int LAYOUT_FRAGMENTDETAILS = 62;

  private static final int LAYOUT_FRAGMENTLIFE = 63;

  private static final int LAYOUT_FRAGMENTMEMBERHISTORY = 64;

  private static final int LAYOUT_FRAGMENTNOTE = 65;

  private static final int LAYOUT_FRAGMENTTENLUCK = 66;

  private static final int LAYOUT_FRAGMENTWENYUANHEALTHLIVETAB = 67;

  private static final int LAYOUT_FRAGMENTWENYUANMYSELF = 68;

  private static final int LAYOUT_FRAGMENTWENYUANTAB = 69;

  private static final int LAYOUT_FRAGMENTWISHSTUFF = 70;

  private static final int LAYOUT_FRAGMENTWORDLIST = 71;

  private static final int LAYOUT_ITEMADDIMAGE = 72;

  private static final int LAYOUT_ITEMALLMONTH = 73;

  private static final int LAYOUT_ITEMCITY = 74;

  private static final int LAYOUT_ITEMDETAILGOD = 75;

  private static final int LAYOUT_ITEMDETAILPAN = 76;

  private static final int LAYOUT_ITEMDIYGROUP = 77;

  private static final int LAYOUT_ITEMEIGHTWORD = 78;

  private static final int LAYOUT_ITEMGOD = 79;

  private static final int LAYOUT_ITEMLAOZIDAODEBOOKSLISTVIEW = 80;

  private static final int LAYOUT_ITEMLIUYAOCOIN = 81;

  private static final int LAYOUT_ITEMLIUYAODATE = 82;

  private static final int LAYOUT_ITEMLIUYAOGUA = 83;

  private static final int LAYOUT_ITEMLIUYAOHISTORY = 84;

  private static final int LAYOUT_ITEMLIUYAOMANUAL = 85;

  private static final int LAYOUT_ITEMLIUYAONAME = 86;

  private static final int LAYOUT_ITEMLIUYAOREMARK = 87;

  private static final int LAYOUT_ITEMLIUYAOSPECIFY = 88;

  private static final int LAYOUT_ITEMLIUYAOWORD = 89;

  private static final int LAYOUT_ITEMLUCK = 90;

  private static final int LAYOUT_ITEMLUCKYEARTITLE = 91;

  private static final int LAYOUT_ITEMMEMBER = 92;

  private static final int LAYOUT_ITEMMEMBERCARD = 93;

  private static final int LAYOUT_ITEMMEMBERHISTORY = 94;

  private static final int LAYOUT_ITEMMEMBERRIGHT = 95;

  private static final int LAYOUT_ITEMPAIPANBOOK = 96;

  private static final int LAYOUT_ITEMPAIPANDETAILSHEADER = 97;

  private static final int LAYOUT_ITEMPAIPANHEADER = 98;

  private static final int LAYOUT_ITEMPAIPANLUCKINFO = 99;

  /**
   * 100 closes the second block, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMPAIPANLUCKINFODETAIL = 100;

  /**
   * 101 opens the third block. (101 - 1) / 50 = 2, so item_paipan_pan and every later layout go to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMPAIPANPAN = 101;

  private static final int LAYOUT_ITEMPAIPANTENLINE = 102;

  private static final int LAYOUT_ITEMPAIPANTENLUCK = 103;

  private static final int LAYOUT_ITEMPAIPANTENLUCKDETAIL = 104;

  private static final int LAYOUT_ITEMPAIPANUSERINFO = 105;

  private static final int LAYOUT_ITEMPAIPANUSERINFODETAIL = 106;

  private static final int LAYOUT_ITEMPINNEDHEADER = 107;

  private static final int LAYOUT_ITEMPOPNOTE = 108;

  private static final int LAYOUT_ITEMRV = 109;

  private static final int LAYOUT_ITEMSEARCHTEXTINDEXLISTVIEW = 110;

  private static final int LAYOUT_ITEMTENLUCK = 111;

  private static final int LAYOUT_ITEMWENYUANBOOKARITCLELISTVIEW = 112;

  private static final int LAYOUT_ITEMWENYUANJIEQILISTVIEW = 113;

  private static final int LAYOUT_ITEMWISH = 114;

  private static final int LAYOUT_ITEMWISHHISTORY = 115;

  private static final int LAYOUT_ITEMWISHWORD = 116;

  private static final int LAYOUT_ITEMZHOUYIBOOKLISTVIEW = 117;

  private static final int LAYOUT_POPBUYEIGHTWORDREGULAR = 118;

  private static final int LAYOUT_POPGROUP = 119;

  private static final int LAYOUT_POPMENU = 120;

  private static final int LAYOUT_POPNOTE = 121;

  private static final int LAYOUT_POPSETTOP = 122;

  private static final int LAYOUT_VIEWTITLE = 123;

  private static final int LAYOUT_VIEWTITLEWHITE = 124;

  /**
   * 125 is the highest internal id and equals the starting capacity given to both layout tables.
   * (125 - 1) / 50 = 2, so no listed id reaches a fourth block.
   */
  private static final int LAYOUT_VIEWWECHAT = 125;

  /**
   * Maps each R.layout resource id, which is a large and scattered int, to the dense internal id
   * above. SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
   * the puts does not matter, and 125 is only its starting capacity. Looking up an id that was
   * never put returns 0 instead of throwing, and that 0 is how layouts from other modules fall
   * through to a null result.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(125);

  static {
    // Filled once, when the class is initialized, before any getDataBinder call can read it. Each
    // R.layout field names a distinct resource, so no put here replaces an earlier one. If two
    // entries ever shared a key, the later put would silently overwrite the first mapping. Every
    // layout listed here also needs a case in the switch method for its block and a matching key
    // in InnerLayoutIdLookup, or binding and reverse lookup disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_member, LAYOUT_ACTIVITYADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_wish, LAYOUT_ACTIVITYADDWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_gua, LAYOUT_ACTIVITYCHOOSEGUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config, LAYOUT_ACTIVITYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_wish, LAYOUT_ACTIVITYEDITWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_stuff, LAYOUT_ACTIVITYGETSTUFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    // activity_liu_yao_result (8) and activity_liuyao_history (9) are different resources. They
    // sit next to each other because the internal numbering follows layout-name order, where '_'
    // sorts before 'y'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liu_yao_result, LAYOUT_ACTIVITYLIUYAORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liuyao_history, LAYOUT_ACTIVITYLIUYAOHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_history, LAYOUT_ACTIVITYMEMBERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_pay, LAYOUT_ACTIVITYMEMBERPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_article_detail, LAYOUT_ACTIVITYWENYUANARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_baijiaxing, LAYOUT_ACTIVITYWENYUANBAIJIAXING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_book_collection, LAYOUT_ACTIVITYWENYUANBOOKCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_dream_analysis, LAYOUT_ACTIVITYWENYUANDREAMANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_home, LAYOUT_ACTIVITYWENYUANHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_laozidaode_books, LAYOUT_ACTIVITYWENYUANLAOZIDAODEBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_launch, LAYOUT_ACTIVITYWENYUANLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_login, LAYOUT_ACTIVITYWENYUANLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_user_info, LAYOUT_ACTIVITYWENYUANUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_user_self, LAYOUT_ACTIVITYWENYUANUSERSELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenyuan_zhouyi_book, LAYOUT_ACTIVITYWENYUANZHOUYIBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_book, LAYOUT_ACTIVITYWISHBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_detail, LAYOUT_ACTIVITYWISHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_detail1, LAYOUT_ACTIVITYWISHDETAIL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_home, LAYOUT_ACTIVITYWISHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_home_history, LAYOUT_ACTIVITYWISHHOMEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_stuff, LAYOUT_ACTIVITYWISHSTUFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_stuff_expire, LAYOUT_ACTIVITYWISHSTUFFEXPIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_lib, LAYOUT_ACTIVITYWORDLIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actvity_liu_yao_home, LAYOUT_ACTVITYLIUYAOHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bazipaipan_result_20220523, LAYOUT_BAZIPAIPANRESULT20220523);
    // Dialog layouts take ids 35 to 58, so they are split between the first and second switch
    // methods at dialog_one_btn.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_date, LAYOUT_DIALOGCHOOSEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_gua_way, LAYOUT_DIALOGCHOOSEGUAWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_img, LAYOUT_DIALOGCHOOSEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_liu_yao, LAYOUT_DIALOGCHOOSELIUYAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_member_eight_word, LAYOUT_DIALOGCHOOSEMEMBEREIGHTWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_input, LAYOUT_DIALOGCOMMONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_countdown, LAYOUT_DIALOGCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_iv, LAYOUT_DIALOGIV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_iv_guide, LAYOUT_DIALOGIVGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_liu_yao_desc, LAYOUT_DIALOGLIUYAODESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_liu_yao_title, LAYOUT_DIALOGLIUYAOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_luck_year_tips, LAYOUT_DIALOGLUCKYEARTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_set, LAYOUT_DIALOGNOTIFICATIONSET);
    // dialog_one_btn maps to 50, the last entry routed to the first switch method. The next put
    // begins the second block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_btn, LAYOUT_DIALOGONEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_success_year, LAYOUT_DIALOGPAYSUCCESSYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_to_member, LAYOUT_DIALOGSETTOMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sex_choose, LAYOUT_DIALOGSEXCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tribute_desc, LAYOUT_DIALOGTRIBUTEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wish_finish, LAYOUT_DIALOGWISHFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wish_fruit, LAYOUT_DIALOGWISHFRUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wish_pic, LAYOUT_DIALOGWISHPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wish_remark, LAYOUT_DIALOGWISHREMARK);
    // Fragment layouts take ids 59 to 71, all inside the second block and therefore all handled by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_config_details, LAYOUT_FRAGMENTCONFIGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_config_life, LAYOUT_FRAGMENTCONFIGLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_config_preferences, LAYOUT_FRAGMENTCONFIGPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life, LAYOUT_FRAGMENTLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_history, LAYOUT_FRAGMENTMEMBERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note, LAYOUT_FRAGMENTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ten_luck, LAYOUT_FRAGMENTTENLUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wenyuan_health_live_tab, LAYOUT_FRAGMENTWENYUANHEALTHLIVETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wenyuan_my_self, LAYOUT_FRAGMENTWENYUANMYSELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wenyuan_tab, LAYOUT_FRAGMENTWENYUANTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wish_stuff, LAYOUT_FRAGMENTWISHSTUFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_word_list, LAYOUT_FRAGMENTWORDLIST);
    // Item layouts take ids 72 to 117. They cross from the second block into the third at
    // item_paipan_pan, so their cases live in two different methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_image, LAYOUT_ITEMADDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_month, LAYOUT_ITEMALLMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_god, LAYOUT_ITEMDETAILGOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_pan, LAYOUT_ITEMDETAILPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diy_group, LAYOUT_ITEMDIYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_eight_word, LAYOUT_ITEMEIGHTWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_god, LAYOUT_ITEMGOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_laozidaode_books_list_view, LAYOUT_ITEMLAOZIDAODEBOOKSLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_coin, LAYOUT_ITEMLIUYAOCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_date, LAYOUT_ITEMLIUYAODATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_gua, LAYOUT_ITEMLIUYAOGUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_history, LAYOUT_ITEMLIUYAOHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_manual, LAYOUT_ITEMLIUYAOMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_name, LAYOUT_ITEMLIUYAONAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_remark, LAYOUT_ITEMLIUYAOREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_specify, LAYOUT_ITEMLIUYAOSPECIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liu_yao_word, LAYOUT_ITEMLIUYAOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luck, LAYOUT_ITEMLUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luck_year_title, LAYOUT_ITEMLUCKYEARTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member, LAYOUT_ITEMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_card, LAYOUT_ITEMMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_history, LAYOUT_ITEMMEMBERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_right, LAYOUT_ITEMMEMBERRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pai_pan_book, LAYOUT_ITEMPAIPANBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_details_header, LAYOUT_ITEMPAIPANDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_header, LAYOUT_ITEMPAIPANHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_luck_info, LAYOUT_ITEMPAIPANLUCKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_luck_info_detail, LAYOUT_ITEMPAIPANLUCKINFODETAIL);
    // item_paipan_pan maps to 101, the first entry routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_pan, LAYOUT_ITEMPAIPANPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_ten_line, LAYOUT_ITEMPAIPANTENLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_ten_luck, LAYOUT_ITEMPAIPANTENLUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_ten_luck_detail, LAYOUT_ITEMPAIPANTENLUCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_user_info, LAYOUT_ITEMPAIPANUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paipan_user_info_detail, LAYOUT_ITEMPAIPANUSERINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pinned_header, LAYOUT_ITEMPINNEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_note, LAYOUT_ITEMPOPNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv, LAYOUT_ITEMRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_text_index_list_view, LAYOUT_ITEMSEARCHTEXTINDEXLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ten_luck, LAYOUT_ITEMTENLUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wenyuan_book_aritcle_list_view, LAYOUT_ITEMWENYUANBOOKARITCLELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wenyuan_jieqi_list_view, LAYOUT_ITEMWENYUANJIEQILISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wish, LAYOUT_ITEMWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wish_history, LAYOUT_ITEMWISHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wish_word, LAYOUT_ITEMWISHWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zhouyi_book_list_view, LAYOUT_ITEMZHOUYIBOOKLISTVIEW);
    // Popup layouts take ids 118 to 122 and the view_ layouts take 123 to 125, all handled by the
    // third switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_buy_eight_word_regular, LAYOUT_POPBUYEIGHTWORDREGULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_group, LAYOUT_POPGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_menu, LAYOUT_POPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_note, LAYOUT_POPNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_set_top, LAYOUT_POPSETTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title, LAYOUT_VIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_white, LAYOUT_VIEWTITLEWHITE);
    // The 125th and last entry, so the table now holds exactly as many mappings as its starting
    // capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wechat, LAYOUT_VIEWWECHAT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the root view's tag with the
   * one string its layout is expected to carry, and returns a new binding constructed from the
   * component and that view. A tag of the wrong form for the matched layout raises
   * IllegalArgumentException instead of returning null, so the caller learns the view was inflated
   * from something other than what the layout id claims.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only ids from the first block have cases here. Any other value skips the switch and reaches
    // the final return null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDMEMBER: {
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, just compares unequal and leads to the exception below, with no
        // ClassCastException. Only the _0 form is accepted: a view tagged
        // layout/activity_add_member_1 fails this check even though the layout id matched.
        if ("layout/activity_add_member_0".equals(tag)) {
          // A new binding object is built on each call and nothing is kept in this class. Two
          // calls with the same view therefore return two distinct binding instances.
          return new ActivityAddMemberBindingImpl(component, view);
        }
        // The received tag is joined by string concatenation, so the message shows its toString().
        // A null tag cannot get this far, because getDataBinder rejects it first, but if one did,
        // the message would end in null.
        throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDWISH: {
        if ("layout/activity_add_wish_0".equals(tag)) {
          return new ActivityAddWishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_wish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEGUA: {
        if ("layout/activity_choose_gua_0".equals(tag)) {
          return new ActivityChooseGuaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_gua is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIG: {
        if ("layout/activity_config_0".equals(tag)) {
          return new ActivityConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITWISH: {
        if ("layout/activity_edit_wish_0".equals(tag)) {
          return new ActivityEditWishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_wish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETSTUFF: {
        if ("layout/activity_get_stuff_0".equals(tag)) {
          return new ActivityGetStuffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_stuff is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORY: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIUYAORESULT: {
        if ("layout/activity_liu_yao_result_0".equals(tag)) {
          return new ActivityLiuYaoResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_liu_yao_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIUYAOHISTORY: {
        // Tags are compared character by character. activity_liuyao_history and
        // activity_liu_yao_result differ only in their underscores, and each case accepts only the
        // spelling of its own layout name.
        if ("layout/activity_liuyao_history_0".equals(tag)) {
          return new ActivityLiuyaoHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_liuyao_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBER: {
        if ("layout/activity_member_0".equals(tag)) {
          return new ActivityMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERHISTORY: {
        if ("layout/activity_member_history_0".equals(tag)) {
          return new ActivityMemberHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERPAY: {
        if ("layout/activity_member_pay_0".equals(tag)) {
          return new ActivityMemberPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTE: {
        if ("layout/activity_note_0".equals(tag)) {
          return new ActivityNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANARTICLEDETAIL: {
        if ("layout/activity_wenyuan_article_detail_0".equals(tag)) {
          return new ActivityWenyuanArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANBAIJIAXING: {
        if ("layout/activity_wenyuan_baijiaxing_0".equals(tag)) {
          return new ActivityWenyuanBaijiaxingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_baijiaxing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANBOOKCOLLECTION: {
        if ("layout/activity_wenyuan_book_collection_0".equals(tag)) {
          return new ActivityWenyuanBookCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_book_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANDREAMANALYSIS: {
        if ("layout/activity_wenyuan_dream_analysis_0".equals(tag)) {
          return new ActivityWenyuanDreamAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_dream_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANHOME: {
        if ("layout/activity_wenyuan_home_0".equals(tag)) {
          return new ActivityWenyuanHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANLAOZIDAODEBOOKS: {
        if ("layout/activity_wenyuan_laozidaode_books_0".equals(tag)) {
          return new ActivityWenyuanLaozidaodeBooksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_laozidaode_books is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANLAUNCH: {
        if ("layout/activity_wenyuan_launch_0".equals(tag)) {
          return new ActivityWenyuanLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANLOGIN: {
        if ("layout/activity_wenyuan_login_0".equals(tag)) {
          return new ActivityWenyuanLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANUSERINFO: {
        if ("layout/activity_wenyuan_user_info_0".equals(tag)) {
          return new ActivityWenyuanUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANUSERSELF: {
        if ("layout/activity_wenyuan_user_self_0".equals(tag)) {
          return new ActivityWenyuanUserSelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_user_self is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWENYUANZHOUYIBOOK: {
        if ("layout/activity_wenyuan_zhouyi_book_0".equals(tag)) {
          return new ActivityWenyuanZhouyiBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wenyuan_zhouyi_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHBOOK: {
        if ("layout/activity_wish_book_0".equals(tag)) {
          return new ActivityWishBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHDETAIL: {
        if ("layout/activity_wish_detail_0".equals(tag)) {
          return new ActivityWishDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHDETAIL1: {
        if ("layout/activity_wish_detail1_0".equals(tag)) {
          return new ActivityWishDetail1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_detail1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHHOME: {
        if ("layout/activity_wish_home_0".equals(tag)) {
          return new ActivityWishHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHHOMEHISTORY: {
        if ("layout/activity_wish_home_history_0".equals(tag)) {
          return new ActivityWishHomeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_home_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHSTUFF: {
        if ("layout/activity_wish_stuff_0".equals(tag)) {
          return new ActivityWishStuffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_stuff is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHSTUFFEXPIRE: {
        if ("layout/activity_wish_stuff_expire_0".equals(tag)) {
          return new ActivityWishStuffExpireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_stuff_expire is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORDLIB: {
        if ("layout/activity_word_lib_0".equals(tag)) {
          return new ActivityWordLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_lib is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTVITYLIUYAOHOME: {
        // The tag keeps the layout's own spelling, actvity. This string, the R.layout field, the
        // constant and the InnerLayoutIdLookup key must all change together if the layout is
        // renamed.
        if ("layout/actvity_liu_yao_home_0".equals(tag)) {
          return new ActvityLiuYaoHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actvity_liu_yao_home is invalid. Received: " + tag);
      }
      case  LAYOUT_BAZIPAIPANRESULT20220523: {
        if ("layout/bazipaipan_result_20220523_0".equals(tag)) {
          return new BazipaipanResult20220523BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bazipaipan_result_20220523 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSEDATE: {
        if ("layout/dialog_choose_date_0".equals(tag)) {
          return new DialogChooseDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_date is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSEGUAWAY: {
        if ("layout/dialog_choose_gua_way_0".equals(tag)) {
          return new DialogChooseGuaWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_gua_way is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSEIMG: {
        if ("layout/dialog_choose_img_0".equals(tag)) {
          return new DialogChooseImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_img is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSELIUYAO: {
        if ("layout/dialog_choose_liu_yao_0".equals(tag)) {
          return new DialogChooseLiuYaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_liu_yao is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSEMEMBEREIGHTWORD: {
        if ("layout/dialog_choose_member_eight_word_0".equals(tag)) {
          return new DialogChooseMemberEightWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_member_eight_word is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMON: {
        if ("layout/dialog_common_0".equals(tag)) {
          return new DialogCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONINPUT: {
        if ("layout/dialog_common_input_0".equals(tag)) {
          return new DialogCommonInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUNTDOWN: {
        if ("layout/dialog_countdown_0".equals(tag)) {
          return new DialogCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINPUT: {
        if ("layout/dialog_input_0".equals(tag)) {
          return new DialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIV: {
        if ("layout/dialog_iv_0".equals(tag)) {
          return new DialogIvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_iv is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIVGUIDE: {
        if ("layout/dialog_iv_guide_0".equals(tag)) {
          return new DialogIvGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_iv_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIUYAODESC: {
        if ("layout/dialog_liu_yao_desc_0".equals(tag)) {
          return new DialogLiuYaoDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_liu_yao_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIUYAOTITLE: {
        if ("layout/dialog_liu_yao_title_0".equals(tag)) {
          return new DialogLiuYaoTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_liu_yao_title is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLUCKYEARTIPS: {
        if ("layout/dialog_luck_year_tips_0".equals(tag)) {
          return new DialogLuckYearTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_luck_year_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTIFICATIONSET: {
        if ("layout/dialog_notification_set_0".equals(tag)) {
          return new DialogNotificationSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notification_set is invalid. Received: " + tag);
      }
      // Last case of the first block; internal id 50 is the highest value this method handles.
      case  LAYOUT_DIALOGONEBTN: {
        if ("layout/dialog_one_btn_0".equals(tag)) {
          return new DialogOneBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_btn is invalid. Received: " + tag);
      }
    }
    // Returned for any id outside 1 to 50. getDataBinder sends only ids from this block here, so a
    // null from this line means a constant numbered in this block has no case in this switch.
    return null;
  }

  /**
   * Same pattern as the first method, for internal ids 51 to 100. That covers the dialogs from
   * dialog_pay_success_year on, the fragment layouts, and the item layouts up to
   * item_paipan_luck_info_detail. getDataBinder picks this method with (id - 1) / 50. For
   * item_city, id 74, that is 73 / 50 = 1, so the call lands here.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block, internal id 51.
      case  LAYOUT_DIALOGPAYSUCCESSYEAR: {
        if ("layout/dialog_pay_success_year_0".equals(tag)) {
          return new DialogPaySuccessYearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_success_year is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTOMEMBER: {
        if ("layout/dialog_set_to_member_0".equals(tag)) {
          return new DialogSetToMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_to_member is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSEXCHOOSE: {
        if ("layout/dialog_sex_choose_0".equals(tag)) {
          return new DialogSexChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sex_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTRIBUTEDESC: {
        if ("layout/dialog_tribute_desc_0".equals(tag)) {
          return new DialogTributeDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tribute_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWISHFINISH: {
        if ("layout/dialog_wish_finish_0".equals(tag)) {
          return new DialogWishFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wish_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWISHFRUIT: {
        if ("layout/dialog_wish_fruit_0".equals(tag)) {
          return new DialogWishFruitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wish_fruit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWISHPIC: {
        if ("layout/dialog_wish_pic_0".equals(tag)) {
          return new DialogWishPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wish_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWISHREMARK: {
        if ("layout/dialog_wish_remark_0".equals(tag)) {
          return new DialogWishRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wish_remark is invalid. Received: " + tag);
      }
      // Fragment layouts begin at id 59. The tag rule is unchanged: the layout/ prefix, the layout
      // name, then _0.
      case  LAYOUT_FRAGMENTCONFIGDETAILS: {
        if ("layout/fragment_config_details_0".equals(tag)) {
          return new FragmentConfigDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_config_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIGLIFE: {
        if ("layout/fragment_config_life_0".equals(tag)) {
          return new FragmentConfigLifeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_config_life is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIGPREFERENCES: {
        if ("layout/fragment_config_preferences_0".equals(tag)) {
          return new FragmentConfigPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_config_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILS: {
        if ("layout/fragment_details_0".equals(tag)) {
          return new FragmentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIFE: {
        if ("layout/fragment_life_0".equals(tag)) {
          return new FragmentLifeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERHISTORY: {
        if ("layout/fragment_member_history_0".equals(tag)) {
          return new FragmentMemberHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTE: {
        if ("layout/fragment_note_0".equals(tag)) {
          return new FragmentNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTENLUCK: {
        if ("layout/fragment_ten_luck_0".equals(tag)) {
          return new FragmentTenLuckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ten_luck is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWENYUANHEALTHLIVETAB: {
        if ("layout/fragment_wenyuan_health_live_tab_0".equals(tag)) {
          return new FragmentWenyuanHealthLiveTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wenyuan_health_live_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWENYUANMYSELF: {
        if ("layout/fragment_wenyuan_my_self_0".equals(tag)) {
          return new FragmentWenyuanMySelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wenyuan_my_self is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWENYUANTAB: {
        if ("layout/fragment_wenyuan_tab_0".equals(tag)) {
          return new FragmentWenyuanTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wenyuan_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWISHSTUFF: {
        if ("layout/fragment_wish_stuff_0".equals(tag)) {
          return new FragmentWishStuffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wish_stuff is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORDLIST: {
        if ("layout/fragment_word_list_0".equals(tag)) {
          return new FragmentWordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_word_list is invalid. Received: " + tag);
      }
      // Item layouts begin at id 72 and continue into the third method. Which method holds a given
      // item case depends only on its number, not on its name.
      case  LAYOUT_ITEMADDIMAGE: {
        if ("layout/item_add_image_0".equals(tag)) {
          return new ItemAddImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALLMONTH: {
        if ("layout/item_all_month_0".equals(tag)) {
          return new ItemAllMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_month is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCITY: {
        if ("layout/item_city_0".equals(tag)) {
          return new ItemCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILGOD: {
        if ("layout/item_detail_god_0".equals(tag)) {
          return new ItemDetailGodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_god is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILPAN: {
        if ("layout/item_detail_pan_0".equals(tag)) {
          return new ItemDetailPanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_pan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIYGROUP: {
        if ("layout/item_diy_group_0".equals(tag)) {
          return new ItemDiyGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diy_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEIGHTWORD: {
        if ("layout/item_eight_word_0".equals(tag)) {
          return new ItemEightWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_eight_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOD: {
        if ("layout/item_god_0".equals(tag)) {
          return new ItemGodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_god is invalid. Received: " + tag);
      }
      // The whole tag is compared, so a view inflated from a different list layout but passed with
      // this layout's id fails with an exception naming item_laozidaode_books_list_view.
      case  LAYOUT_ITEMLAOZIDAODEBOOKSLISTVIEW: {
        if ("layout/item_laozidaode_books_list_view_0".equals(tag)) {
          return new ItemLaozidaodeBooksListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_laozidaode_books_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAOCOIN: {
        if ("layout/item_liu_yao_coin_0".equals(tag)) {
          return new ItemLiuYaoCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAODATE: {
        if ("layout/item_liu_yao_date_0".equals(tag)) {
          return new ItemLiuYaoDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAOGUA: {
        if ("layout/item_liu_yao_gua_0".equals(tag)) {
          return new ItemLiuYaoGuaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_gua is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAOHISTORY: {
        if ("layout/item_liu_yao_history_0".equals(tag)) {
          return new ItemLiuYaoHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAOMANUAL: {
        if ("layout/item_liu_yao_manual_0".equals(tag)) {
          return new ItemLiuYaoManualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_manual is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAONAME: {
        if ("layout/item_liu_yao_name_0".equals(tag)) {
          return new ItemLiuYaoNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAOREMARK: {
        if ("layout/item_liu_yao_remark_0".equals(tag)) {
          return new ItemLiuYaoRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAOSPECIFY: {
        if ("layout/item_liu_yao_specify_0".equals(tag)) {
          return new ItemLiuYaoSpecifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_specify is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIUYAOWORD: {
        if ("layout/item_liu_yao_word_0".equals(tag)) {
          return new ItemLiuYaoWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liu_yao_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUCK: {
        if ("layout/item_luck_0".equals(tag)) {
          return new ItemLuckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luck is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUCKYEARTITLE: {
        if ("layout/item_luck_year_title_0".equals(tag)) {
          return new ItemLuckYearTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luck_year_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBER: {
        if ("layout/item_member_0".equals(tag)) {
          return new ItemMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERCARD: {
        if ("layout/item_member_card_0".equals(tag)) {
          return new ItemMemberCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERHISTORY: {
        if ("layout/item_member_history_0".equals(tag)) {
          return new ItemMemberHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERRIGHT: {
        if ("layout/item_member_right_0".equals(tag)) {
          return new ItemMemberRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_right is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANBOOK: {
        // This tag spells the layout as item_pai_pan_book, with underscores, while the
        // neighbouring item_paipan_ layouts have none. Each string must match its own resource
        // name exactly.
        if ("layout/item_pai_pan_book_0".equals(tag)) {
          return new ItemPaiPanBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pai_pan_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANDETAILSHEADER: {
        if ("layout/item_paipan_details_header_0".equals(tag)) {
          return new ItemPaipanDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_details_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANHEADER: {
        if ("layout/item_paipan_header_0".equals(tag)) {
          return new ItemPaipanHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANLUCKINFO: {
        if ("layout/item_paipan_luck_info_0".equals(tag)) {
          return new ItemPaipanLuckInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_luck_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANLUCKINFODETAIL: {
        if ("layout/item_paipan_luck_info_detail_0".equals(tag)) {
          return new ItemPaipanLuckInfoDetailBindingImpl(component, view);
        }
        // Last case of this block, internal id 100.
        throw new IllegalArgumentException("The tag for item_paipan_luck_info_detail is invalid. Received: " + tag);
      }
    }
    // Returned for ids outside 51 to 100, which getDataBinder does not route to this method.
    return null;
  }

  /**
   * Handles the last 25 internal ids, 101 to 125, so this is the shortest of the three switches.
   * Tag checking, exception text and return value follow the same rules as the other two methods.
   * A new layout numbered 126 would still be routed here, since (126 - 1) / 50 = 2, and without
   * its own case it would fall through to null.
   */
  private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of the third block: item_paipan_pan, internal id 101.
      case  LAYOUT_ITEMPAIPANPAN: {
        if ("layout/item_paipan_pan_0".equals(tag)) {
          return new ItemPaipanPanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_pan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANTENLINE: {
        if ("layout/item_paipan_ten_line_0".equals(tag)) {
          return new ItemPaipanTenLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_ten_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANTENLUCK: {
        if ("layout/item_paipan_ten_luck_0".equals(tag)) {
          return new ItemPaipanTenLuckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_ten_luck is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANTENLUCKDETAIL: {
        if ("layout/item_paipan_ten_luck_detail_0".equals(tag)) {
          return new ItemPaipanTenLuckDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_ten_luck_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANUSERINFO: {
        if ("layout/item_paipan_user_info_0".equals(tag)) {
          return new ItemPaipanUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAIPANUSERINFODETAIL: {
        if ("layout/item_paipan_user_info_detail_0".equals(tag)) {
          return new ItemPaipanUserInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paipan_user_info_detail is invalid. Received: " + tag);
      }
      // Header, popup-note and plain list item layouts share the same tag rule, so ids 107 to 109
      // follow exactly the pattern of their neighbours.
      case  LAYOUT_ITEMPINNEDHEADER: {
        if ("layout/item_pinned_header_0".equals(tag)) {
          return new ItemPinnedHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pinned_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPNOTE: {
        if ("layout/item_pop_note_0".equals(tag)) {
          return new ItemPopNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRV: {
        if ("layout/item_rv_0".equals(tag)) {
          return new ItemRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTEXTINDEXLISTVIEW: {
        if ("layout/item_search_text_index_list_view_0".equals(tag)) {
          return new ItemSearchTextIndexListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_text_index_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTENLUCK: {
        if ("layout/item_ten_luck_0".equals(tag)) {
          return new ItemTenLuckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ten_luck is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWENYUANBOOKARITCLELISTVIEW: {
        // The article list item keeps the resource's own spelling, aritcle, in its tag string,
        // constant and binding class. All of them have to move together if the layout is renamed.
        if ("layout/item_wenyuan_book_aritcle_list_view_0".equals(tag)) {
          return new ItemWenyuanBookAritcleListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wenyuan_book_aritcle_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWENYUANJIEQILISTVIEW: {
        if ("layout/item_wenyuan_jieqi_list_view_0".equals(tag)) {
          return new ItemWenyuanJieqiListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wenyuan_jieqi_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWISH: {
        if ("layout/item_wish_0".equals(tag)) {
          return new ItemWishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wish is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWISHHISTORY: {
        if ("layout/item_wish_history_0".equals(tag)) {
          return new ItemWishHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wish_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWISHWORD: {
        if ("layout/item_wish_word_0".equals(tag)) {
          return new ItemWishWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wish_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMZHOUYIBOOKLISTVIEW: {
        if ("layout/item_zhouyi_book_list_view_0".equals(tag)) {
          return new ItemZhouyiBookListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zhouyi_book_list_view is invalid. Received: " + tag);
      }
      // Popup layout cases start here at id 118 and run to 122.
      case  LAYOUT_POPBUYEIGHTWORDREGULAR: {
        if ("layout/pop_buy_eight_word_regular_0".equals(tag)) {
          return new PopBuyEightWordRegularBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_buy_eight_word_regular is invalid. Received: " + tag);
      }
      case  LAYOUT_POPGROUP: {
        if ("layout/pop_group_0".equals(tag)) {
          return new PopGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_group is invalid. Received: " + tag);
      }
      case  LAYOUT_POPMENU: {
        if ("layout/pop_menu_0".equals(tag)) {
          return new PopMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_POPNOTE: {
        if ("layout/pop_note_0".equals(tag)) {
          return new PopNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_note is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSETTOP: {
        if ("layout/pop_set_top_0".equals(tag)) {
          return new PopSetTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_set_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLE: {
        // view_title (123) and view_title_white (124) have distinct tags. Because equals is exact,
        // a view tagged for one never matches the other's case.
        if ("layout/view_title_0".equals(tag)) {
          return new ViewTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLEWHITE: {
        if ("layout/view_title_white_0".equals(tag)) {
          return new ViewTitleWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_title_white is invalid. Received: " + tag);
      }
      // Last case overall, internal id 125.
      case  LAYOUT_VIEWWECHAT: {
        if ("layout/view_wechat_0".equals(tag)) {
          return new ViewWechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wechat is invalid. Received: " + tag);
      }
    }
    // Returned for ids outside 101 to 125, the only ids getDataBinder routes here.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It maps the layout id to an internal id,
   * requires the root view to carry a tag, and passes the id and tag to the switch method for that
   * id's block of 50. A layout this module does not list returns null without touching view. A
   * null view therefore only fails, with a NullPointerException from getTag, when the layout id is
   * listed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unlisted ids, such as those of layouts owned by the dependency mappers, come back as 0 from
    // the SparseIntArray.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids start at 1, so this test is true exactly when the layout is listed here. Zero
    // skips all work and goes straight to null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so each switch case compares the same object that
      // the null check saw.
      final Object tag = view.getTag();
      // A missing tag fails here with a plain RuntimeException. A tag that is present but of the
      // wrong form fails later, in the switch case, with an IllegalArgumentException naming the
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 across the internal lookup methods
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50. For example, activity_add_member has internal id 1, and (1 - 1) / 50 = 0
        // selects this branch.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100. For example, fragment_note is 65, and (65 - 1) / 50 = 1 selects this
        // branch.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 125. For example, view_title is 123, and (123 - 1) / 50 = 2 selects this
        // branch. No listed id gives a quotient above 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layout ids and for any quotient without a branch. Null here means this
    // mapper built no binding.
    return null;
  }

  /**
   * Overload for a layout whose inflation yields several root views instead of one. It checks the
   * array and the first view's tag just as the single-view version checks its view. Its switch has
   * no cases, though, so even a listed layout ends in null once the tag check passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so neither case reaches the
    // index access below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view path; an unlisted layout gives 0 and goes straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A listed layout whose first view has no tag still throws here, even though no binding
        // would be built afterwards.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Final result of every call to this overload that does not throw.
    return null;
  }

  /**
   * Reverses the tag check: given a tag such as layout/item_city_0 it returns R.layout.item_city.
   * The map is keyed by the full tag, so the string must include both the layout/ prefix and the
   * _0 suffix. The bare name item_city is not a key and gives 0. Zero therefore means the tag
   * belongs to no layout of this module, the same marker INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. The map holds no null key, so the result is the same either
    // way, but this path skips the map lookup and the loading of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs its static initializer. The 125 entries are
    // therefore built by the first call that gets past the null check, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which is turned into 0 here. Returning tmpVal directly would
    // unbox the null Integer and throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR property id back into its property name, for example 27 into viewModel and 0 into
   * _all. SparseArray.get returns null for an id with no entry. Any id outside 0 to 31 therefore
   * gives null rather than an exception, and callers must allow for that.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its table; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the data-binding libraries this module builds on, so layouts missing from
   * this class's table can still be bound through them. Each call returns a new ArrayList holding
   * six newly constructed mappers. The initial capacity of 6 equals the number of adds, so the
   * list never grows while it is filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The androidx base-adapters mapper comes first. It is followed by the mappers of the
    // com.wynsbin.vciv and mvvmhabit packages, and then bindingcollectionadapter2 in its core,
    // RecyclerView and ViewPager2 forms.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from BR id to property name. As a static nested class it is initialized only
   * when convertBrIdToString first reads sKeys, so the table is not built until a name is first
   * asked for. Only its static block writes the table; after that it is only read.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 32 matches the 32 ids put below, 0 through 31, so the backing arrays do not grow
     * while they are filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 is the _all entry; the named properties start at 1.
      sKeys.put(0, "_all");
      // Ids 1 to 31 follow the alphabetical order of the names. Each string is returned exactly as
      // stored, with no change of case or spelling.
      sKeys.put(1, "cangGanColor");
      sKeys.put(2, "cardInfo");
      sKeys.put(3, "currentChoose");
      sKeys.put(4, "dailyMessageStatus");
      sKeys.put(5, "detail");
      sKeys.put(6, "expireTime");
      sKeys.put(7, "favorable");
      sKeys.put(8, "firstDispaly");
      sKeys.put(9, "ganZhiRelationship");
      sKeys.put(10, "isGregorian");
      sKeys.put(11, "jieQi");
      sKeys.put(12, "kongWang");
      sKeys.put(13, "liuYue");
      sKeys.put(14, "mingGong");
      sKeys.put(15, "naYin");
      sKeys.put(16, "paiPan");
      sKeys.put(17, "preferences");
      sKeys.put(18, "riZhuWangShuai");
      sKeys.put(19, "shengSha");
      sKeys.put(20, "shengXiao");
      sKeys.put(21, "showAddMember");
      sKeys.put(22, "showBitrh");
      sKeys.put(23, "siZhuColor");
      sKeys.put(24, "taiMingShen");
      sKeys.put(25, "taiYuan");
      sKeys.put(26, "trueSolarTime");
      // viewModel is id 27, so convertBrIdToString(27) returns the string viewModel.
      sKeys.put(27, "viewModel");
      sKeys.put(28, "wuXingPower");
      sKeys.put(29, "xiYong");
      sKeys.put(30, "yongShengTips");
      // 31 is the highest id; 32 and above have no entry and map to null.
      sKeys.put(31, "zhangSheng");
    }
  }

  /**
   * Holds the table from tag string to R.layout id behind getLayoutId. Like InnerBrLookup, its own
   * static block fills it the first time sKeys is read, and after that it is only read. Each key
   * is the same string its switch case compares a view's tag against, so the two directions stay
   * consistent only while both are edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 125 is a starting capacity, not a limit. HashMap rounds it up to 128 buckets and, with the
     * default load factor of 0.75, resizes once the size passes 96 entries, so the table ends with
     * 256 buckets after all 125 puts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(125);

    static {
      // Keys carry the layout/ prefix and the _0 suffix, the same form the switch methods check.
      // The values are the R.layout ids that also key INTERNAL_LAYOUT_ID_LOOKUP, so a tag can be
      // followed to a layout id and from there to an internal id.
      sKeys.put("layout/activity_add_member_0", R.layout.activity_add_member);
      sKeys.put("layout/activity_add_wish_0", R.layout.activity_add_wish);
      sKeys.put("layout/activity_choose_gua_0", R.layout.activity_choose_gua);
      sKeys.put("layout/activity_config_0", R.layout.activity_config);
      sKeys.put("layout/activity_edit_wish_0", R.layout.activity_edit_wish);
      sKeys.put("layout/activity_get_stuff_0", R.layout.activity_get_stuff);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_liu_yao_result_0", R.layout.activity_liu_yao_result);
      sKeys.put("layout/activity_liuyao_history_0", R.layout.activity_liuyao_history);
      sKeys.put("layout/activity_member_0", R.layout.activity_member);
      sKeys.put("layout/activity_member_history_0", R.layout.activity_member_history);
      sKeys.put("layout/activity_member_pay_0", R.layout.activity_member_pay);
      sKeys.put("layout/activity_note_0", R.layout.activity_note);
      sKeys.put("layout/activity_wenyuan_article_detail_0", R.layout.activity_wenyuan_article_detail);
      sKeys.put("layout/activity_wenyuan_baijiaxing_0", R.layout.activity_wenyuan_baijiaxing);
      sKeys.put("layout/activity_wenyuan_book_collection_0", R.layout.activity_wenyuan_book_collection);
      sKeys.put("layout/activity_wenyuan_dream_analysis_0", R.layout.activity_wenyuan_dream_analysis);
      sKeys.put("layout/activity_wenyuan_home_0", R.layout.activity_wenyuan_home);
      sKeys.put("layout/activity_wenyuan_laozidaode_books_0", R.layout.activity_wenyuan_laozidaode_books);
      sKeys.put("layout/activity_wenyuan_launch_0", R.layout.activity_wenyuan_launch);
      sKeys.put("layout/activity_wenyuan_login_0", R.layout.activity_wenyuan_login);
      sKeys.put("layout/activity_wenyuan_user_info_0", R.layout.activity_wenyuan_user_info);
      sKeys.put("layout/activity_wenyuan_user_self_0", R.layout.activity_wenyuan_user_self);
      sKeys.put("layout/activity_wenyuan_zhouyi_book_0", R.layout.activity_wenyuan_zhouyi_book);
      sKeys.put("layout/activity_wish_book_0", R.layout.activity_wish_book);
      sKeys.put("layout/activity_wish_detail_0", R.layout.activity_wish_detail);
      sKeys.put("layout/activity_wish_detail1_0", R.layout.activity_wish_detail1);
      sKeys.put("layout/activity_wish_home_0", R.layout.activity_wish_home);
      sKeys.put("layout/activity_wish_home_history_0", R.layout.activity_wish_home_history);
      sKeys.put("layout/activity_wish_stuff_0", R.layout.activity_wish_stuff);
      sKeys.put("layout/activity_wish_stuff_expire_0", R.layout.activity_wish_stuff_expire);
      sKeys.put("layout/activity_word_lib_0", R.layout.activity_word_lib);
      sKeys.put("layout/actvity_liu_yao_home_0", R.layout.actvity_liu_yao_home);
      sKeys.put("layout/bazipaipan_result_20220523_0", R.layout.bazipaipan_result_20220523);
      sKeys.put("layout/dialog_choose_date_0", R.layout.dialog_choose_date);
      sKeys.put("layout/dialog_choose_gua_way_0", R.layout.dialog_choose_gua_way);
      sKeys.put("layout/dialog_choose_img_0", R.layout.dialog_choose_img);
      sKeys.put("layout/dialog_choose_liu_yao_0", R.layout.dialog_choose_liu_yao);
      sKeys.put("layout/dialog_choose_member_eight_word_0", R.layout.dialog_choose_member_eight_word);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_common_input_0", R.layout.dialog_common_input);
      sKeys.put("layout/dialog_countdown_0", R.layout.dialog_countdown);
      sKeys.put("layout/dialog_input_0", R.layout.dialog_input);
      sKeys.put("layout/dialog_iv_0", R.layout.dialog_iv);
      sKeys.put("layout/dialog_iv_guide_0", R.layout.dialog_iv_guide);
      sKeys.put("layout/dialog_liu_yao_desc_0", R.layout.dialog_liu_yao_desc);
      sKeys.put("layout/dialog_liu_yao_title_0", R.layout.dialog_liu_yao_title);
      sKeys.put("layout/dialog_luck_year_tips_0", R.layout.dialog_luck_year_tips);
      sKeys.put("layout/dialog_notification_set_0", R.layout.dialog_notification_set);
      sKeys.put("layout/dialog_one_btn_0", R.layout.dialog_one_btn);
      sKeys.put("layout/dialog_pay_success_year_0", R.layout.dialog_pay_success_year);
      sKeys.put("layout/dialog_set_to_member_0", R.layout.dialog_set_to_member);
      sKeys.put("layout/dialog_sex_choose_0", R.layout.dialog_sex_choose);
      sKeys.put("layout/dialog_tribute_desc_0", R.layout.dialog_tribute_desc);
      sKeys.put("layout/dialog_wish_finish_0", R.layout.dialog_wish_finish);
      sKeys.put("layout/dialog_wish_fruit_0", R.layout.dialog_wish_fruit);
      sKeys.put("layout/dialog_wish_pic_0", R.layout.dialog_wish_pic);
      sKeys.put("layout/dialog_wish_remark_0", R.layout.dialog_wish_remark);
      sKeys.put("layout/fragment_config_details_0", R.layout.fragment_config_details);
      sKeys.put("layout/fragment_config_life_0", R.layout.fragment_config_life);
      sKeys.put("layout/fragment_config_preferences_0", R.layout.fragment_config_preferences);
      sKeys.put("layout/fragment_details_0", R.layout.fragment_details);
      sKeys.put("layout/fragment_life_0", R.layout.fragment_life);
      sKeys.put("layout/fragment_member_history_0", R.layout.fragment_member_history);
      sKeys.put("layout/fragment_note_0", R.layout.fragment_note);
      sKeys.put("layout/fragment_ten_luck_0", R.layout.fragment_ten_luck);
      sKeys.put("layout/fragment_wenyuan_health_live_tab_0", R.layout.fragment_wenyuan_health_live_tab);
      sKeys.put("layout/fragment_wenyuan_my_self_0", R.layout.fragment_wenyuan_my_self);
      sKeys.put("layout/fragment_wenyuan_tab_0", R.layout.fragment_wenyuan_tab);
      sKeys.put("layout/fragment_wish_stuff_0", R.layout.fragment_wish_stuff);
      sKeys.put("layout/fragment_word_list_0", R.layout.fragment_word_list);
      sKeys.put("layout/item_add_image_0", R.layout.item_add_image);
      sKeys.put("layout/item_all_month_0", R.layout.item_all_month);
      sKeys.put("layout/item_city_0", R.layout.item_city);
      sKeys.put("layout/item_detail_god_0", R.layout.item_detail_god);
      sKeys.put("layout/item_detail_pan_0", R.layout.item_detail_pan);
      sKeys.put("layout/item_diy_group_0", R.layout.item_diy_group);
      sKeys.put("layout/item_eight_word_0", R.layout.item_eight_word);
      sKeys.put("layout/item_god_0", R.layout.item_god);
      sKeys.put("layout/item_laozidaode_books_list_view_0", R.layout.item_laozidaode_books_list_view);
      sKeys.put("layout/item_liu_yao_coin_0", R.layout.item_liu_yao_coin);
      sKeys.put("layout/item_liu_yao_date_0", R.layout.item_liu_yao_date);
      sKeys.put("layout/item_liu_yao_gua_0", R.layout.item_liu_yao_gua);
      sKeys.put("layout/item_liu_yao_history_0", R.layout.item_liu_yao_history);
      sKeys.put("layout/item_liu_yao_manual_0", R.layout.item_liu_yao_manual);
      sKeys.put("layout/item_liu_yao_name_0", R.layout.item_liu_yao_name);
      sKeys.put("layout/item_liu_yao_remark_0", R.layout.item_liu_yao_remark);
      sKeys.put("layout/item_liu_yao_specify_0", R.layout.item_liu_yao_specify);
      sKeys.put("layout/item_liu_yao_word_0", R.layout.item_liu_yao_word);
      sKeys.put("layout/item_luck_0", R.layout.item_luck);
      sKeys.put("layout/item_luck_year_title_0", R.layout.item_luck_year_title);
      sKeys.put("layout/item_member_0", R.layout.item_member);
      sKeys.put("layout/item_member_card_0", R.layout.item_member_card);
      sKeys.put("layout/item_member_history_0", R.layout.item_member_history);
      sKeys.put("layout/item_member_right_0", R.layout.item_member_right);
      sKeys.put("layout/item_pai_pan_book_0", R.layout.item_pai_pan_book);
      sKeys.put("layout/item_paipan_details_header_0", R.layout.item_paipan_details_header);
      sKeys.put("layout/item_paipan_header_0", R.layout.item_paipan_header);
      sKeys.put("layout/item_paipan_luck_info_0", R.layout.item_paipan_luck_info);
      sKeys.put("layout/item_paipan_luck_info_detail_0", R.layout.item_paipan_luck_info_detail);
      sKeys.put("layout/item_paipan_pan_0", R.layout.item_paipan_pan);
      sKeys.put("layout/item_paipan_ten_line_0", R.layout.item_paipan_ten_line);
      sKeys.put("layout/item_paipan_ten_luck_0", R.layout.item_paipan_ten_luck);
      sKeys.put("layout/item_paipan_ten_luck_detail_0", R.layout.item_paipan_ten_luck_detail);
      sKeys.put("layout/item_paipan_user_info_0", R.layout.item_paipan_user_info);
      sKeys.put("layout/item_paipan_user_info_detail_0", R.layout.item_paipan_user_info_detail);
      sKeys.put("layout/item_pinned_header_0", R.layout.item_pinned_header);
      sKeys.put("layout/item_pop_note_0", R.layout.item_pop_note);
      sKeys.put("layout/item_rv_0", R.layout.item_rv);
      sKeys.put("layout/item_search_text_index_list_view_0", R.layout.item_search_text_index_list_view);
      sKeys.put("layout/item_ten_luck_0", R.layout.item_ten_luck);
      sKeys.put("layout/item_wenyuan_book_aritcle_list_view_0", R.layout.item_wenyuan_book_aritcle_list_view);
      sKeys.put("layout/item_wenyuan_jieqi_list_view_0", R.layout.item_wenyuan_jieqi_list_view);
      sKeys.put("layout/item_wish_0", R.layout.item_wish);
      sKeys.put("layout/item_wish_history_0", R.layout.item_wish_history);
      sKeys.put("layout/item_wish_word_0", R.layout.item_wish_word);
      sKeys.put("layout/item_zhouyi_book_list_view_0", R.layout.item_zhouyi_book_list_view);
      sKeys.put("layout/pop_buy_eight_word_regular_0", R.layout.pop_buy_eight_word_regular);
      sKeys.put("layout/pop_group_0", R.layout.pop_group);
      sKeys.put("layout/pop_menu_0", R.layout.pop_menu);
      sKeys.put("layout/pop_note_0", R.layout.pop_note);
      sKeys.put("layout/pop_set_top_0", R.layout.pop_set_top);
      sKeys.put("layout/view_title_0", R.layout.view_title);
      sKeys.put("layout/view_title_white_0", R.layout.view_title_white);
      // Last of the 125 entries, one for each layout listed in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_wechat_0", R.layout.view_wechat);
    }
  }
}
