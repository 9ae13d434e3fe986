/*
 * Holds one response record as plain state: dozens of private fields, each with a public getter
 * that returns the stored value and a setter that overwrites it, and no other logic. Most numeric
 * fields come with a String partner whose name ends in Text. Audio fields come with a partner
 * ending in Srt. A further group of int fields ends in DifferentNum. No method reads or changes
 * any field other than its own, so the order of calls does not matter, and nothing is checked or
 * derived. Fields that are never set keep the Java defaults: 0 for int, false for boolean, null
 * for String and List.
 */
package yiqi.bazi.ben;

import java.util.List;

import yiqi.bazi.base.AdBodyBean;

/**
 * No constructor is declared, so the implicit public no-argument one is the only way to create an
 * instance, and every field starts at its default until a setter runs. Instances are mutable and
 * have no synchronization, so sharing one between threads needs outside coordination.
 */
public class PayBigLuckBean {

    /**
     * Each int field here is stored independently of its Text partner. Setting FlowerDaTao to 3
     * leaves FlowerDaTaoText as it was, null if never set, so callers must set both when they
     * change one.
     */
    private int FlowerDaTao;
    private String FlowerDaTaoText;
    private int FlowerShui;
    private String FlowerShuiText;
    private int FlowerXiaoTao;
    private String FlowerXiaoTaoText;
    /**
     * Fruit is a String, unlike the int Flower, Bug and Knife fields around it, so it is null
     * rather than 0 when unset, and comparisons must use equals rather than ==.
     */
    private String Fruit;
    private String FruitText;
    private int BugBig;
    private String BugBigText;
    private int BugSmall;
    private String BugSmallText;
    private int Knife;
    private String KnifeText;
    /**
     * These index fields are plain ints with no range enforced; any value, including negatives, is
     * stored as given. An unset index reads as 0, which cannot be told apart from a real 0.
     */
    private int StableIndex;
    private int CharmIndex;
    private int HappyIndex;
    private int ManToWomanIndex;
    private int WomanToManIndex;
    private String GoodWords;
    private String GoodInfoClean;
    private String BadInfoClean;
    private int UserPractice;
    private String PracticeLevel;
    private String PracticeLevel2;
    /**
     * The accessor for this flag is named isIsUpgrade because the getter prefix is put before the
     * field's full name.
     */
    private boolean IsUpgrade;
    private String ShouDong;
    private String XiYongString;
    private String ShareTitle;
    private String ShareDescn;
    private String ShareUrl;
    /**
     * The DifferentNum fields are separate ints, named after the fields they sit beside, such as
     * BugBig and Knife. None is computed from its base field here, so keeping them consistent is
     * up to whoever fills the bean.
     */
    private int BranchDifferentNum;
    private int PreLeafType;
    private int LeafDifferentNum;
    /**
     * Fruit's companion is a status int plus a name String rather than a DifferentNum count,
     * matching Fruit itself being a String.
     */
    private int FruitDifferentStatus;
    private String FruitDifferentName;
    private int BugBigDifferentNum;
    private int BugSmallDifferentNum;
    private int KnifeDifferentNum;
    private int FlowerDaTaoDifferentNum;
    private int FlowerCaiZhiDifferentNum;
    private int FlowerFortuneDifferentNum;
    private int FlowerPowerDifferentNum;
    private int FlowerDifferentNum;
    private int DayunBranchNum;
    /**
     * InLuck is an int rather than a boolean, so it can hold any number; code that treats it as a
     * flag must decide for itself what nonzero means.
     */
    private int InLuck;
    private int OrderId;
    private int DayunStartScore;
    /**
     * Special and SpecialText are stored separately; a true flag with a null text, or the reverse,
     * is accepted.
     */
    private boolean Special;
    private String SpecialText;
    private int FlowerFortune;
    private String FlowerFortuneText;
    private int FlowerPower;
    private String FlowerPowerText;
    private String BestMatchShenXiao;
    private String BetterMatchShenXiao;
    private String MateOrientation;
    private String Proverb;
    private String ProverbText;
    private String BestSurName;
    private String BestSurNameWuXing;
    /**
     * Each Audio String has its own Srt partner, and the five pairs (Fruit, Branch, Leaf, Trunk,
     * Root) are independent; setting one leaves the other four untouched.
     */
    private String FruitAudio;
    private String FruitAudioSrt;
    private String BranchAudio;
    private String BranchAudioSrt;
    private String LeafAudio;
    private String LeafAudioSrt;
    private String TrunkAudio;
    private String TrunkAudioSrt;
    private String RootAudio;
    private String RootAudioSrt;
    private String BranchText;
    private int LeafType;
    private int LeafNum;
    private String LeafText;
    private int Trunk;
    private String TrunkText;
    private int RootMain;
    private String RootMainText;
    private int RootBig;
    private String RootBigText;
    private int RootNormal;
    private String RootNormalText;
    private int RootSmall;
    private String RootSmallText;
    private int FlowerCaiZhi;
    private String FlowerCaiZhiText;
    /**
     * All four List fields start as null, not empty, so callers must check for null before
     * iterating or calling size().
     */
    private List<String> Branch;
    private List<String> DayunBranch;
    /**
     * DayunListBean is used without an import, so it resolves to a class in this same package.
     */
    private List<DayunListBean> DayunList;
    /**
     * AdBodyBean is imported from the base package; the list holds whatever elements the caller
     * supplied, with no filtering or copying.
     */
    private List<AdBodyBean> AdvertisementList;

    /**
     * DefaultXiYongString is stored apart from XiYongString, and neither setter touches the other
     * field.
     */
    private String DefaultXiYongString;

    /**
     * Returns null until setDefaultXiYongString is called.
     */
    public String getDefaultXiYongString() {
        return DefaultXiYongString;
    }

    public void setDefaultXiYongString(String defaultXiYongString) {
        DefaultXiYongString = defaultXiYongString;
    }

    /**
     * Returns the stored list object itself, so adding or removing elements through the result
     * changes what this bean holds.
     */
    public List<AdBodyBean> getAdvertisementList() {
        return AdvertisementList;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list show up here; passing null clears the field.
     */
    public void setAdvertisementList(List<AdBodyBean> advertisementList) {
        AdvertisementList = advertisementList;
    }

    /**
     * Returns null if the audio was never set. The matching Srt value is fetched by its own
     * getter.
     */
    public String getFruitAudio() {
        return FruitAudio;
    }

    public void setFruitAudio(String fruitAudio) {
        FruitAudio = fruitAudio;
    }

    public String getFruitAudioSrt() {
        return FruitAudioSrt;
    }

    public void setFruitAudioSrt(String fruitAudioSrt) {
        FruitAudioSrt = fruitAudioSrt;
    }

    public String getBranchAudio() {
        return BranchAudio;
    }

    public void setBranchAudio(String branchAudio) {
        BranchAudio = branchAudio;
    }

    public String getBranchAudioSrt() {
        return BranchAudioSrt;
    }

    public void setBranchAudioSrt(String branchAudioSrt) {
        BranchAudioSrt = branchAudioSrt;
    }

    public String getLeafAudio() {
        return LeafAudio;
    }

    public void setLeafAudio(String leafAudio) {
        LeafAudio = leafAudio;
    }

    public String getLeafAudioSrt() {
        return LeafAudioSrt;
    }

    public void setLeafAudioSrt(String leafAudioSrt) {
        LeafAudioSrt = leafAudioSrt;
    }

    public String getTrunkAudio() {
        return TrunkAudio;
    }

    public void setTrunkAudio(String trunkAudio) {
        TrunkAudio = trunkAudio;
    }

    public String getTrunkAudioSrt() {
        return TrunkAudioSrt;
    }

    public void setTrunkAudioSrt(String trunkAudioSrt) {
        TrunkAudioSrt = trunkAudioSrt;
    }

    public String getRootAudio() {
        return RootAudio;
    }

    public void setRootAudio(String rootAudio) {
        RootAudio = rootAudio;
    }

    public String getRootAudioSrt() {
        return RootAudioSrt;
    }

    public void setRootAudioSrt(String rootAudioSrt) {
        RootAudioSrt = rootAudioSrt;
    }

    public String getBranchText() {
        return BranchText;
    }

    public void setBranchText(String branchText) {
        BranchText = branchText;
    }

    /**
     * LeafType is independent of PreLeafType; setting one never updates the other.
     */
    public int getLeafType() {
        return LeafType;
    }

    public void setLeafType(int leafType) {
        LeafType = leafType;
    }

    /**
     * LeafNum is a count stored as given. Nothing checks it against LeafText or against any list.
     */
    public int getLeafNum() {
        return LeafNum;
    }

    public void setLeafNum(int leafNum) {
        LeafNum = leafNum;
    }

    public String getLeafText() {
        return LeafText;
    }

    public void setLeafText(String leafText) {
        LeafText = leafText;
    }

    /**
     * Trunk reads 0 when unset, the same as an explicit 0.
     */
    public int getTrunk() {
        return Trunk;
    }

    public void setTrunk(int trunk) {
        Trunk = trunk;
    }

    public String getTrunkText() {
        return TrunkText;
    }

    public void setTrunkText(String trunkText) {
        TrunkText = trunkText;
    }

    /**
     * The four Root levels (Main, Big, Normal, Small) each have their own int and Text pair, and
     * no setter links one level to another.
     */
    public int getRootMain() {
        return RootMain;
    }

    public void setRootMain(int rootMain) {
        RootMain = rootMain;
    }

    public String getRootMainText() {
        return RootMainText;
    }

    public void setRootMainText(String rootMainText) {
        RootMainText = rootMainText;
    }

    public int getRootBig() {
        return RootBig;
    }

    public void setRootBig(int rootBig) {
        RootBig = rootBig;
    }

    public String getRootBigText() {
        return RootBigText;
    }

    public void setRootBigText(String rootBigText) {
        RootBigText = rootBigText;
    }

    public int getRootNormal() {
        return RootNormal;
    }

    public void setRootNormal(int rootNormal) {
        RootNormal = rootNormal;
    }

    public String getRootNormalText() {
        return RootNormalText;
    }

    public void setRootNormalText(String rootNormalText) {
        RootNormalText = rootNormalText;
    }

    public int getRootSmall() {
        return RootSmall;
    }

    public void setRootSmall(int rootSmall) {
        RootSmall = rootSmall;
    }

    public String getRootSmallText() {
        return RootSmallText;
    }

    public void setRootSmallText(String rootSmallText) {
        RootSmallText = rootSmallText;
    }

    /**
     * FlowerCaiZhi pairs with FlowerCaiZhiText and FlowerCaiZhiDifferentNum, and each of the three
     * is set separately.
     */
    public int getFlowerCaiZhi() {
        return FlowerCaiZhi;
    }

    public void setFlowerCaiZhi(int flowerCaiZhi) {
        FlowerCaiZhi = flowerCaiZhi;
    }

    public String getFlowerCaiZhiText() {
        return FlowerCaiZhiText;
    }

    public void setFlowerCaiZhiText(String flowerCaiZhiText) {
        FlowerCaiZhiText = flowerCaiZhiText;
    }

    public int getFlowerDaTao() {
        return FlowerDaTao;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it, the
     * assignment would copy the parameter onto itself and leave the field unchanged.
     */
    public void setFlowerDaTao(int FlowerDaTao) {
        this.FlowerDaTao = FlowerDaTao;
    }

    public String getFlowerDaTaoText() {
        return FlowerDaTaoText;
    }

    /**
     * The same shadowing rule applies: the field is reached only through this.
     */
    public void setFlowerDaTaoText(String FlowerDaTaoText) {
        this.FlowerDaTaoText = FlowerDaTaoText;
    }

    public int getFlowerShui() {
        return FlowerShui;
    }

    public void setFlowerShui(int FlowerShui) {
        this.FlowerShui = FlowerShui;
    }

    public String getFlowerShuiText() {
        return FlowerShuiText;
    }

    public void setFlowerShuiText(String FlowerShuiText) {
        this.FlowerShuiText = FlowerShuiText;
    }

    public int getFlowerXiaoTao() {
        return FlowerXiaoTao;
    }

    public void setFlowerXiaoTao(int FlowerXiaoTao) {
        this.FlowerXiaoTao = FlowerXiaoTao;
    }

    public String getFlowerXiaoTaoText() {
        return FlowerXiaoTaoText;
    }

    public void setFlowerXiaoTaoText(String FlowerXiaoTaoText) {
        this.FlowerXiaoTaoText = FlowerXiaoTaoText;
    }

    /**
     * Returns a String, so an unset Fruit reads as null rather than 0.
     */
    public String getFruit() {
        return Fruit;
    }

    public void setFruit(String Fruit) {
        this.Fruit = Fruit;
    }

    public String getFruitText() {
        return FruitText;
    }

    public void setFruitText(String FruitText) {
        this.FruitText = FruitText;
    }

    /**
     * BugBig and BugSmall are separate counts with separate Text fields; setting one does not
     * affect the other.
     */
    public int getBugBig() {
        return BugBig;
    }

    public void setBugBig(int BugBig) {
        this.BugBig = BugBig;
    }

    public String getBugBigText() {
        return BugBigText;
    }

    public void setBugBigText(String BugBigText) {
        this.BugBigText = BugBigText;
    }

    public int getBugSmall() {
        return BugSmall;
    }

    public void setBugSmall(int BugSmall) {
        this.BugSmall = BugSmall;
    }

    public String getBugSmallText() {
        return BugSmallText;
    }

    public void setBugSmallText(String BugSmallText) {
        this.BugSmallText = BugSmallText;
    }

    public int getKnife() {
        return Knife;
    }

    public void setKnife(int Knife) {
        this.Knife = Knife;
    }

    public String getKnifeText() {
        return KnifeText;
    }

    public void setKnifeText(String KnifeText) {
        this.KnifeText = KnifeText;
    }

    /**
     * Returns the raw stored int with no scaling or clamping.
     */
    public int getStableIndex() {
        return StableIndex;
    }

    public void setStableIndex(int StableIndex) {
        this.StableIndex = StableIndex;
    }

    public int getCharmIndex() {
        return CharmIndex;
    }

    public void setCharmIndex(int CharmIndex) {
        this.CharmIndex = CharmIndex;
    }

    public int getHappyIndex() {
        return HappyIndex;
    }

    public void setHappyIndex(int HappyIndex) {
        this.HappyIndex = HappyIndex;
    }

    /**
     * ManToWomanIndex and WomanToManIndex are two independent values. Setting one to 80 leaves the
     * other at whatever it held, 0 if unset.
     */
    public int getManToWomanIndex() {
        return ManToWomanIndex;
    }

    public void setManToWomanIndex(int ManToWomanIndex) {
        this.ManToWomanIndex = ManToWomanIndex;
    }

    public int getWomanToManIndex() {
        return WomanToManIndex;
    }

    public void setWomanToManIndex(int WomanToManIndex) {
        this.WomanToManIndex = WomanToManIndex;
    }

    public String getGoodWords() {
        return GoodWords;
    }

    public void setGoodWords(String GoodWords) {
        this.GoodWords = GoodWords;
    }

    /**
     * The good and bad text fields are separate Strings; both may be null at once.
     */
    public String getGoodInfoClean() {
        return GoodInfoClean;
    }

    public void setGoodInfoClean(String GoodInfoClean) {
        this.GoodInfoClean = GoodInfoClean;
    }

    public String getBadInfoClean() {
        return BadInfoClean;
    }

    public void setBadInfoClean(String BadInfoClean) {
        this.BadInfoClean = BadInfoClean;
    }

    public int getUserPractice() {
        return UserPractice;
    }

    public void setUserPractice(int UserPractice) {
        this.UserPractice = UserPractice;
    }

    public String getPracticeLevel() {
        return PracticeLevel;
    }

    public void setPracticeLevel(String PracticeLevel) {
        this.PracticeLevel = PracticeLevel;
    }

    public String getPracticeLevel2() {
        return PracticeLevel2;
    }

    public void setPracticeLevel2(String PracticeLevel2) {
        this.PracticeLevel2 = PracticeLevel2;
    }

    /**
     * Returns false when never set, because that is the default for a boolean field.
     */
    public boolean isIsUpgrade() {
        return IsUpgrade;
    }

    public void setIsUpgrade(boolean IsUpgrade) {
        this.IsUpgrade = IsUpgrade;
    }

    public String getShouDong() {
        return ShouDong;
    }

    public void setShouDong(String ShouDong) {
        this.ShouDong = ShouDong;
    }

    /**
     * Returns only XiYongString; it does not fall back to DefaultXiYongString when this value is
     * null.
     */
    public String getXiYongString() {
        return XiYongString;
    }

    public void setXiYongString(String XiYongString) {
        this.XiYongString = XiYongString;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String ShareTitle) {
        this.ShareTitle = ShareTitle;
    }

    public String getShareDescn() {
        return ShareDescn;
    }

    public void setShareDescn(String ShareDescn) {
        this.ShareDescn = ShareDescn;
    }

    /**
     * The share URL is kept as a plain String; no format is checked when it is set.
     */
    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public int getBranchDifferentNum() {
        return BranchDifferentNum;
    }

    /**
     * BranchDifferentNum is not derived from the size of the Branch list; the two can disagree.
     */
    public void setBranchDifferentNum(int BranchDifferentNum) {
        this.BranchDifferentNum = BranchDifferentNum;
    }

    public int getPreLeafType() {
        return PreLeafType;
    }

    /**
     * Setting PreLeafType leaves LeafType unchanged.
     */
    public void setPreLeafType(int PreLeafType) {
        this.PreLeafType = PreLeafType;
    }

    public int getLeafDifferentNum() {
        return LeafDifferentNum;
    }

    public void setLeafDifferentNum(int LeafDifferentNum) {
        this.LeafDifferentNum = LeafDifferentNum;
    }

    public int getFruitDifferentStatus() {
        return FruitDifferentStatus;
    }

    /**
     * Any int is accepted as a status; no allowed set of values is checked here.
     */
    public void setFruitDifferentStatus(int FruitDifferentStatus) {
        this.FruitDifferentStatus = FruitDifferentStatus;
    }

    public String getFruitDifferentName() {
        return FruitDifferentName;
    }

    public void setFruitDifferentName(String FruitDifferentName) {
        this.FruitDifferentName = FruitDifferentName;
    }

    public int getBugBigDifferentNum() {
        return BugBigDifferentNum;
    }

    public void setBugBigDifferentNum(int BugBigDifferentNum) {
        this.BugBigDifferentNum = BugBigDifferentNum;
    }

    public int getBugSmallDifferentNum() {
        return BugSmallDifferentNum;
    }

    public void setBugSmallDifferentNum(int BugSmallDifferentNum) {
        this.BugSmallDifferentNum = BugSmallDifferentNum;
    }

    public int getKnifeDifferentNum() {
        return KnifeDifferentNum;
    }

    public void setKnifeDifferentNum(int KnifeDifferentNum) {
        this.KnifeDifferentNum = KnifeDifferentNum;
    }

    public int getFlowerDaTaoDifferentNum() {
        return FlowerDaTaoDifferentNum;
    }

    public void setFlowerDaTaoDifferentNum(int FlowerDaTaoDifferentNum) {
        this.FlowerDaTaoDifferentNum = FlowerDaTaoDifferentNum;
    }

    public int getFlowerCaiZhiDifferentNum() {
        return FlowerCaiZhiDifferentNum;
    }

    public void setFlowerCaiZhiDifferentNum(int FlowerCaiZhiDifferentNum) {
        this.FlowerCaiZhiDifferentNum = FlowerCaiZhiDifferentNum;
    }

    public int getFlowerFortuneDifferentNum() {
        return FlowerFortuneDifferentNum;
    }

    public void setFlowerFortuneDifferentNum(int FlowerFortuneDifferentNum) {
        this.FlowerFortuneDifferentNum = FlowerFortuneDifferentNum;
    }

    public int getFlowerPowerDifferentNum() {
        return FlowerPowerDifferentNum;
    }

    public void setFlowerPowerDifferentNum(int FlowerPowerDifferentNum) {
        this.FlowerPowerDifferentNum = FlowerPowerDifferentNum;
    }

    /**
     * FlowerDifferentNum is stored on its own, not computed as a sum of the per-flower
     * DifferentNum fields. For example, DaTao 1 and CaiZhi 2 do not make this field 3 unless a
     * caller sets it to 3.
     */
    public int getFlowerDifferentNum() {
        return FlowerDifferentNum;
    }

    public void setFlowerDifferentNum(int FlowerDifferentNum) {
        this.FlowerDifferentNum = FlowerDifferentNum;
    }

    public int getDayunBranchNum() {
        return DayunBranchNum;
    }

    /**
     * DayunBranchNum is independent of DayunBranch; a list of 8 entries with this field still at 0
     * is accepted.
     */
    public void setDayunBranchNum(int DayunBranchNum) {
        this.DayunBranchNum = DayunBranchNum;
    }

    public int getInLuck() {
        return InLuck;
    }

    /**
     * Stores the int as given, with no mapping to true or false.
     */
    public void setInLuck(int InLuck) {
        this.InLuck = InLuck;
    }

    public int getOrderId() {
        return OrderId;
    }

    /**
     * OrderId is an int, so values beyond Integer.MAX_VALUE cannot be held here.
     */
    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public int getDayunStartScore() {
        return DayunStartScore;
    }

    public void setDayunStartScore(int DayunStartScore) {
        this.DayunStartScore = DayunStartScore;
    }

    /**
     * The boolean getter uses the is prefix and reads false until setSpecial(true) is called.
     */
    public boolean isSpecial() {
        return Special;
    }

    public void setSpecial(boolean Special) {
        this.Special = Special;
    }

    public String getSpecialText() {
        return SpecialText;
    }

    public void setSpecialText(String SpecialText) {
        this.SpecialText = SpecialText;
    }

    public int getFlowerFortune() {
        return FlowerFortune;
    }

    public void setFlowerFortune(int FlowerFortune) {
        this.FlowerFortune = FlowerFortune;
    }

    public String getFlowerFortuneText() {
        return FlowerFortuneText;
    }

    public void setFlowerFortuneText(String FlowerFortuneText) {
        this.FlowerFortuneText = FlowerFortuneText;
    }

    public int getFlowerPower() {
        return FlowerPower;
    }

    public void setFlowerPower(int FlowerPower) {
        this.FlowerPower = FlowerPower;
    }

    public String getFlowerPowerText() {
        return FlowerPowerText;
    }

    public void setFlowerPowerText(String FlowerPowerText) {
        this.FlowerPowerText = FlowerPowerText;
    }

    public String getBestMatchShenXiao() {
        return BestMatchShenXiao;
    }

    public void setBestMatchShenXiao(String BestMatchShenXiao) {
        this.BestMatchShenXiao = BestMatchShenXiao;
    }

    public String getBetterMatchShenXiao() {
        return BetterMatchShenXiao;
    }

    public void setBetterMatchShenXiao(String BetterMatchShenXiao) {
        this.BetterMatchShenXiao = BetterMatchShenXiao;
    }

    public String getMateOrientation() {
        return MateOrientation;
    }

    public void setMateOrientation(String MateOrientation) {
        this.MateOrientation = MateOrientation;
    }

    public String getProverb() {
        return Proverb;
    }

    public void setProverb(String Proverb) {
        this.Proverb = Proverb;
    }

    public String getProverbText() {
        return ProverbText;
    }

    public void setProverbText(String ProverbText) {
        this.ProverbText = ProverbText;
    }

    public String getBestSurName() {
        return BestSurName;
    }

    public void setBestSurName(String BestSurName) {
        this.BestSurName = BestSurName;
    }

    public String getBestSurNameWuXing() {
        return BestSurNameWuXing;
    }

    public void setBestSurNameWuXing(String BestSurNameWuXing) {
        this.BestSurNameWuXing = BestSurNameWuXing;
    }

    public List<String> getBranch() {
        return Branch;
    }

    /**
     * Stores the caller's list reference, so the bean and the caller share one list afterward.
     */
    public void setBranch(List<String> Branch) {
        this.Branch = Branch;
    }

    /**
     * Returns the live list, or null if never set.
     */
    public List<String> getDayunBranch() {
        return DayunBranch;
    }

    public void setDayunBranch(List<String> DayunBranch) {
        this.DayunBranch = DayunBranch;
    }

    /**
     * Returns the stored DayunListBean list itself, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<DayunListBean> getDayunList() {
        return DayunList;
    }

    /**
     * Replaces the whole list reference. Passing null makes getDayunList return null again.
     */
    public void setDayunList(List<DayunListBean> DayunList) {
        this.DayunList = DayunList;
    }

}
