/*
 * Holds the integer ids by which data binding refers to layout variables. The ids run from 0 to 31
 * in alphabetical order of the names. Id 0, `_all`, is the id the data binding library uses to
 * mean every property at once. Each other id names one bindable variable or property.
 */
package yiqi.bazi;

/**
 * A utility class that is used to map the ids of resources that are used in the data binding
 * expressions.
 */
public class BR {
  /**
   * Notifying with this id refreshes all bindings instead of a single property.
   */
  public static final int _all = 0;

  public static final int cangGanColor = 1;

  public static final int cardInfo = 2;

  public static final int currentChoose = 3;

  public static final int dailyMessageStatus = 4;

  public static final int detail = 5;

  public static final int expireTime = 6;

  public static final int favorable = 7;

  public static final int firstDispaly = 8;

  public static final int ganZhiRelationship = 9;

  public static final int isGregorian = 10;

  public static final int jieQi = 11;

  public static final int kongWang = 12;

  public static final int liuYue = 13;

  public static final int mingGong = 14;

  public static final int naYin = 15;

  public static final int paiPan = 16;

  public static final int preferences = 17;

  public static final int riZhuWangShuai = 18;

  public static final int shengSha = 19;

  public static final int shengXiao = 20;

  public static final int showAddMember = 21;

  public static final int showBitrh = 22;

  public static final int siZhuColor = 23;

  public static final int taiMingShen = 24;

  public static final int taiYuan = 25;

  public static final int trueSolarTime = 26;

  public static final int viewModel = 27;

  public static final int wuXingPower = 28;

  public static final int xiYong = 29;

  public static final int yongShengTips = 30;

  public static final int zhangSheng = 31;
}
