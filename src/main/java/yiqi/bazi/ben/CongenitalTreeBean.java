/*
 * Holds one result record as a mutable JavaBean: each private field has a public getter that
 * returns it and a public setter that overwrites it, with no validation, defaults or derived
 * values. Many readings come as an int score paired with a String text, and several sections add
 * an Audio string plus an AudioSrt string. The two lists, Branch and DayunList, are stored and
 * handed back by reference, so the bean shares them with whoever supplied or fetched them. No call
 * order is required, and any field never set keeps the Java default of 0, false or null.
 */
package yiqi.bazi.ben;

import java.util.List;

/**
 * Fields start with a capital letter while the accessors use ordinary bean casing. A mapper that
 * binds by field name therefore expects keys such as OrderId, while one that binds through getters
 * and setters sees the property orderId; any renaming has to keep whichever spelling the data
 * source uses.
 */
public class CongenitalTreeBean {

    /**
     * Primitive int, so a record that never sets it reads as 0, which cannot be told apart from a
     * real 0.
     */
    private int OrderId;
    private int DayunStartScore;
    /**
     * Read through isSpecial rather than getSpecial; defaults to false when unset.
     */
    private boolean Special;
    private String SpecialText;
    /**
     * FlowerFortune and FlowerPower each pair an int with a Text string; the bean never checks
     * that the two agree or that both are set.
     */
    private int FlowerFortune;
    private String FlowerFortuneText;
    private int FlowerPower;
    private String FlowerPowerText;

    /**
     * Trunk follows the section layout used again below: an int value, a Text string, and an Audio
     * string with its AudioSrt string, all set independently.
     */
    private int Trunk;
    private String TrunkText;
    private String TrunkAudio;
    private String TrunkAudioSrt;

    /**
     * LeafType and LeafNum are separate ints with no range check, so any int value is kept as
     * given.
     */
    private int LeafType;
    private int LeafNum;
    private String LeafText;
    private String LeafAudio;
    private String LeafAudioSrt;

    /**
     * Unlike Trunk and Leaf this group has no int score of its own; the related entries live in
     * the Branch list further down.
     */
    private String BranchText;
    private String BranchAudio;
    private String BranchAudioSrt;

    /**
     * Root is split into four tiers (Main, Big, Normal, Small), each an int with its own text, and
     * the four share a single RootAudio and RootAudioSrt.
     */
    private int RootMain;
    private String RootMainText;
    private int RootBig;
    private String RootBigText;
    private int RootNormal;
    private String RootNormalText;
    private int RootSmall;
    private String RootSmallText;
    private String RootAudio;
    private String RootAudioSrt;

    /**
     * The next four Flower groups each hold one int and one Text string and follow the same
     * pattern as FlowerFortune above.
     */
    private int FlowerCaiZhi;
    private String FlowerCaiZhiText;

    private int FlowerDaTao;
    private String FlowerDaTaoText;

    private int FlowerShui;
    private String FlowerShuiText;

    private int FlowerXiaoTao;
    private String FlowerXiaoTaoText;

    /**
     * Fruit is a String here, not an int like the other section values, so an unset Fruit reads as
     * null rather than 0.
     */
    private String Fruit;
    private String FruitText;
    private String FruitAudio;
    private String FruitAudioSrt;

    /**
     * BugBig and BugSmall are two independent int/text pairs; nothing ties their values together.
     */
    private int BugBig;
    private String BugBigText;
    private int BugSmall;
    private String BugSmallText;

    /**
     * Knife is an int plus text; the related VideoKnife field below is typed Object, not String.
     */
    private int Knife;
    private String KnifeText;

    /**
     * Five int indexes with no bounds enforced; a negative or very large value is stored
     * unchanged.
     */
    private int StableIndex;
    private int CharmIndex;
    private int HappyIndex;
    private int ManToWomanIndex;
    private int WomanToManIndex;
    /**
     * These three Strings have no matching int and are stored exactly as supplied.
     */
    private String GoodWords;
    private String GoodInfoClean;
    private String BadInfoClean;

    /**
     * Its getter is named isIsShowAds, so bean introspection reports the property as isShowAds,
     * not showAds.
     */
    private boolean IsShowAds;
    /**
     * Typed Object, so it accepts any value; callers have to check the runtime type before
     * casting, since VideoBug beside it is a String but these two are not.
     */
    private Object VideoKnife;
    private String VideoBug;
    private Object VideoBlackGrayLeaf;

    /**
     * UserPractice is an int while the two PracticeLevel fields are Strings; the bean derives
     * neither from the other.
     */
    private int UserPractice;
    private String PracticeLevel;
    private String PracticeLevel2;
    /**
     * Read through isIsUpgrade; defaults to false until set.
     */
    private boolean IsUpgrade;
    /**
     * InLuck is an int, and ShouDong and XiYongString are free Strings with no format check.
     */
    private int InLuck;
    private String ShouDong;
    private String XiYongString;

    /**
     * The three Share fields are plain Strings; ShareUrl is not parsed or checked as a URL.
     */
    private String ShareTitle;
    private String ShareDescn;
    private String ShareUrl;

    /**
     * These matching and naming values are all Strings kept exactly as supplied, with no lookup or
     * validation.
     */
    private String BestMatchShenXiao;
    private String BetterMatchShenXiao;
    private String MateOrientation;
    private String Proverb;
    private String ProverbText;
    private String BestSurName;
    private String BestSurNameWuXing;
    /**
     * Holds the caller's list itself, not a copy, so changes made through that list show up here.
     */
    private List<String> Branch;
    /**
     * Elements are of type DayunListBean; the list may be null or empty, and the bean does not
     * check either.
     */
    private List<DayunListBean> DayunList;

    public String getBranchText() {
        return BranchText;
    }

    /**
     * Assigns without "this." only because the field and the parameter differ in the case of their
     * first letter; giving the parameter the field's exact spelling would turn this into a
     * self-assignment and leave the field unchanged.
     */
    public void setBranchText(String branchText) {
        BranchText = branchText;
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

    public int getLeafType() {
        return LeafType;
    }

    public void setLeafType(int leafType) {
        LeafType = leafType;
    }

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

    /**
     * Returns the raw int score; TrunkText is a separate field and is not built from this value.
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

    /**
     * The four root getters return their tiers separately; no total across the tiers is computed
     * anywhere here.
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

    public void setFlowerDaTao(int flowerDaTao) {
        FlowerDaTao = flowerDaTao;
    }

    public String getFlowerDaTaoText() {
        return FlowerDaTaoText;
    }

    public void setFlowerDaTaoText(String flowerDaTaoText) {
        FlowerDaTaoText = flowerDaTaoText;
    }

    public int getFlowerShui() {
        return FlowerShui;
    }

    public void setFlowerShui(int flowerShui) {
        FlowerShui = flowerShui;
    }

    public String getFlowerShuiText() {
        return FlowerShuiText;
    }

    public void setFlowerShuiText(String flowerShuiText) {
        FlowerShuiText = flowerShuiText;
    }

    public int getFlowerXiaoTao() {
        return FlowerXiaoTao;
    }

    public void setFlowerXiaoTao(int flowerXiaoTao) {
        FlowerXiaoTao = flowerXiaoTao;
    }

    public String getFlowerXiaoTaoText() {
        return FlowerXiaoTaoText;
    }

    public void setFlowerXiaoTaoText(String flowerXiaoTaoText) {
        FlowerXiaoTaoText = flowerXiaoTaoText;
    }

    /**
     * May return null, unlike the int-based section getters, which return 0 when unset.
     */
    public String getFruit() {
        return Fruit;
    }

    public void setFruit(String fruit) {
        Fruit = fruit;
    }

    public String getFruitText() {
        return FruitText;
    }

    public void setFruitText(String fruitText) {
        FruitText = fruitText;
    }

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

    public int getBugBig() {
        return BugBig;
    }

    public void setBugBig(int bugBig) {
        BugBig = bugBig;
    }

    public String getBugBigText() {
        return BugBigText;
    }

    public void setBugBigText(String bugBigText) {
        BugBigText = bugBigText;
    }

    public int getBugSmall() {
        return BugSmall;
    }

    public void setBugSmall(int bugSmall) {
        BugSmall = bugSmall;
    }

    public String getBugSmallText() {
        return BugSmallText;
    }

    public void setBugSmallText(String bugSmallText) {
        BugSmallText = bugSmallText;
    }

    public int getKnife() {
        return Knife;
    }

    public void setKnife(int knife) {
        Knife = knife;
    }

    public String getKnifeText() {
        return KnifeText;
    }

    public void setKnifeText(String knifeText) {
        KnifeText = knifeText;
    }

    public int getStableIndex() {
        return StableIndex;
    }

    public void setStableIndex(int stableIndex) {
        StableIndex = stableIndex;
    }

    public int getCharmIndex() {
        return CharmIndex;
    }

    public void setCharmIndex(int charmIndex) {
        CharmIndex = charmIndex;
    }

    public int getHappyIndex() {
        return HappyIndex;
    }

    public void setHappyIndex(int happyIndex) {
        HappyIndex = happyIndex;
    }

    public int getManToWomanIndex() {
        return ManToWomanIndex;
    }

    public void setManToWomanIndex(int manToWomanIndex) {
        ManToWomanIndex = manToWomanIndex;
    }

    public int getWomanToManIndex() {
        return WomanToManIndex;
    }

    public void setWomanToManIndex(int womanToManIndex) {
        WomanToManIndex = womanToManIndex;
    }

    public String getGoodWords() {
        return GoodWords;
    }

    public void setGoodWords(String goodWords) {
        GoodWords = goodWords;
    }

    public String getGoodInfoClean() {
        return GoodInfoClean;
    }

    public void setGoodInfoClean(String goodInfoClean) {
        GoodInfoClean = goodInfoClean;
    }

    public String getBadInfoClean() {
        return BadInfoClean;
    }

    public void setBadInfoClean(String badInfoClean) {
        BadInfoClean = badInfoClean;
    }

    /**
     * The doubled "Is" comes from prefixing the boolean field IsShowAds with "is"; renaming this
     * method changes the property name that introspection-based tools see.
     */
    public boolean isIsShowAds() {
        return IsShowAds;
    }

    public void setIsShowAds(boolean isShowAds) {
        IsShowAds = isShowAds;
    }

    /**
     * Returns the stored Object as is; the caller must cast it to whatever type was put in.
     */
    public Object getVideoKnife() {
        return VideoKnife;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setVideoKnife(Object videoKnife) {
        VideoKnife = videoKnife;
    }

    public String getVideoBug() {
        return VideoBug;
    }

    public void setVideoBug(String videoBug) {
        VideoBug = videoBug;
    }

    public Object getVideoBlackGrayLeaf() {
        return VideoBlackGrayLeaf;
    }

    public void setVideoBlackGrayLeaf(Object videoBlackGrayLeaf) {
        VideoBlackGrayLeaf = videoBlackGrayLeaf;
    }

    public int getUserPractice() {
        return UserPractice;
    }

    public void setUserPractice(int userPractice) {
        UserPractice = userPractice;
    }

    public String getPracticeLevel() {
        return PracticeLevel;
    }

    public void setPracticeLevel(String practiceLevel) {
        PracticeLevel = practiceLevel;
    }

    public String getPracticeLevel2() {
        return PracticeLevel2;
    }

    public void setPracticeLevel2(String practiceLevel2) {
        PracticeLevel2 = practiceLevel2;
    }

    public boolean isIsUpgrade() {
        return IsUpgrade;
    }

    public void setIsUpgrade(boolean isUpgrade) {
        IsUpgrade = isUpgrade;
    }

    public int getInLuck() {
        return InLuck;
    }

    public void setInLuck(int inLuck) {
        InLuck = inLuck;
    }

    public String getShouDong() {
        return ShouDong;
    }

    public void setShouDong(String shouDong) {
        ShouDong = shouDong;
    }

    public String getXiYongString() {
        return XiYongString;
    }

    public void setXiYongString(String xiYongString) {
        XiYongString = xiYongString;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareDescn() {
        return ShareDescn;
    }

    public void setShareDescn(String shareDescn) {
        ShareDescn = shareDescn;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    /**
     * Returns 0 when no order id was set, because the field is a primitive int.
     */
    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getDayunStartScore() {
        return DayunStartScore;
    }

    public void setDayunStartScore(int dayunStartScore) {
        DayunStartScore = dayunStartScore;
    }

    /**
     * Boolean getter uses the is prefix, so the bean property is special.
     */
    public boolean isSpecial() {
        return Special;
    }

    public void setSpecial(boolean special) {
        Special = special;
    }

    public String getSpecialText() {
        return SpecialText;
    }

    public void setSpecialText(String specialText) {
        SpecialText = specialText;
    }

    public int getFlowerFortune() {
        return FlowerFortune;
    }

    public void setFlowerFortune(int flowerFortune) {
        FlowerFortune = flowerFortune;
    }

    public String getFlowerFortuneText() {
        return FlowerFortuneText;
    }

    public void setFlowerFortuneText(String flowerFortuneText) {
        FlowerFortuneText = flowerFortuneText;
    }

    public int getFlowerPower() {
        return FlowerPower;
    }

    public void setFlowerPower(int flowerPower) {
        FlowerPower = flowerPower;
    }

    public String getFlowerPowerText() {
        return FlowerPowerText;
    }

    public void setFlowerPowerText(String flowerPowerText) {
        FlowerPowerText = flowerPowerText;
    }

    public String getBestMatchShenXiao() {
        return BestMatchShenXiao;
    }

    public void setBestMatchShenXiao(String bestMatchShenXiao) {
        BestMatchShenXiao = bestMatchShenXiao;
    }

    public String getBetterMatchShenXiao() {
        return BetterMatchShenXiao;
    }

    public void setBetterMatchShenXiao(String betterMatchShenXiao) {
        BetterMatchShenXiao = betterMatchShenXiao;
    }

    public String getMateOrientation() {
        return MateOrientation;
    }

    public void setMateOrientation(String mateOrientation) {
        MateOrientation = mateOrientation;
    }

    public String getProverb() {
        return Proverb;
    }

    public void setProverb(String proverb) {
        Proverb = proverb;
    }

    public String getProverbText() {
        return ProverbText;
    }

    public void setProverbText(String proverbText) {
        ProverbText = proverbText;
    }

    public String getBestSurName() {
        return BestSurName;
    }

    public void setBestSurName(String bestSurName) {
        BestSurName = bestSurName;
    }

    public String getBestSurNameWuXing() {
        return BestSurNameWuXing;
    }

    public void setBestSurNameWuXing(String bestSurNameWuXing) {
        BestSurNameWuXing = bestSurNameWuXing;
    }

    /**
     * Returns the stored list reference itself; adding to or removing from it changes this bean's
     * contents.
     */
    public List<String> getBranch() {
        return Branch;
    }

    /**
     * Stores the given list without copying, so the bean and the caller share it from then on;
     * passing null clears it.
     */
    public void setBranch(List<String> branch) {
        Branch = branch;
    }

    /**
     * Returns the live list or null; callers that iterate it have to guard against null
     * themselves.
     */
    public List<DayunListBean> getDayunList() {
        return DayunList;
    }

    /**
     * Replaces the whole list reference; the previous list is not changed, only dropped from this
     * bean.
     */
    public void setDayunList(List<DayunListBean> dayunList) {
        DayunList = dayunList;
    }

}
