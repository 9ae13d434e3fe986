/*
 * Holds one result made of paired int and String fields with plain accessors, plus two derived
 * arrays and a set of String constants. setGoodInfoClean and setBadInfoClean are the only setters
 * that fill other fields: each splits its input on ';' and stores the pieces in GoodInfoCleans or
 * BadInfoCleans before saving the whole string. Those arrays have getters but no setters, so those
 * two setters are their only source. The constants at the end are never read inside this class.
 */
package yiqi.bazi.ben;

public class MarriageTreeResult {
	/**
	 * Int fields such as LeafType, Trunk and RootMain take any int. This class sets no range, and
	 * 0 is also what an unset field reads.
	 */
	private int LeafType;//树叶种类
	private int LeafNum;//树叶数量
	private String LeafText;//树叶评语
	private int Trunk;//树干粗度
	private String TrunkText;//树干评语
	private String BranchText;//树枝评语
	private int RootMain;//主根深浅
	private String RootMainText;//主根评语
	private int RootBig;//大根数量
	private String RootBigText;//大根摘要和评语
	private int RootNormal;//粗根数量
	private String RootNormalText;//粗根摘要和评语
	private int RootSmall;//细根数量
	private String RootSmallText;//细根摘要和评语
	private int FlowerCaiZhi;//桃花树
	private String FlowerCaiZhiText;//桃花树评语
	private int FlowerDaTao;//大桃数量
	private String FlowerDaTaoText;//大桃评语摘要
	private int FlowerShui;//水桃数量
	private String FlowerShuiText;//水桃评语摘要
	private int FlowerXiaoTao;//小桃数量
	private String FlowerXiaoTaoText;//小桃评语摘要
	private String Fruit;//果实
	private String FruitText;//果实评语
	/**
	 * BugBig and BugSmall are kept separately from their Text fields; nothing here ties a zero
	 * count to empty text.
	 */
	private int BugBig;//大虫子数量
	private String BugBigText;//大虫子评语
	private int BugSmall;//小虫子数量
	private String BugSmallText;//小虫子评语
	private int Knife;//刀伤
	private String KnifeText;//刀伤的评语
	/**
	 * StableIndex, CharmIndex, HappyIndex and the two cross indexes are stored as given, with no
	 * range check.
	 */
	private int StableIndex;//稳定指数
	private int CharmIndex;//魅力指数
	private int HappyIndex;//幸福指数
	private int ManToWomanIndex;//男克女
	private int WomanToManIndex;//女克男
	private String GoodWords;//好评语
	private String GoodInfoClean;//前段
	private String BadInfoClean;//后段
	private boolean IsShowAds;

	/**
	 * branch starts as a 7-slot array of nulls, so getBranch returns null only after setBranch is
	 * given null. getBranch hands out this same array, so writes into it change this object.
	 */
	private String[] branch = new String[7];

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes an element changes
	 * what later callers see.
	 */
	public String[] getGoodInfoCleans() {
		return GoodInfoCleans;
	}

	public String[] getBadInfoCleans() {
		return BadInfoCleans;
	}

	/**
	 * Each array stays null until its matching setter runs, and goes stale if the String field is
	 * changed without that setter.
	 */
	private String[] GoodInfoCleans;//分句
	private String[] BadInfoCleans;//分句

	/**
	 * BranchText is an ordinary field. The branch array is separate from it and is not derived
	 * from it.
	 */
	public String getBranchText() {
		return BranchText;
	}

	public void setBranchText(String branchText) {
		BranchText = branchText;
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
		// The split runs before the field is saved, so a null argument throws NullPointerException
		// and leaves both fields unchanged. For example, "a;;b;" splits to ["a", "", "b"]: the
		// inner empty piece is kept, trailing empties are dropped, and "" gives a one-element
		// array holding "".
		GoodInfoCleans = goodInfoClean.split(";");
		GoodInfoClean = goodInfoClean;
	}

	public String getBadInfoClean() {
		return BadInfoClean;
	}

	public void setBadInfoClean(String badInfoClean) {
		// Follows the same splitting rule as setGoodInfoClean: "x;y" gives ["x", "y"], and a
		// string with no ';' gives a one-element array holding the whole string.
		BadInfoCleans = badInfoClean.split(";");
		BadInfoClean = badInfoClean;
	}

	public boolean getIsShowAds() {
		return IsShowAds;
	}

	/**
	 * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public void setIsShowAds(Boolean isShowAds) {
		IsShowAds = isShowAds;
	}

	public String[] getBranch() {
		return branch;
	}

	public void setBranch(String[] branch) {
		this.branch = branch;
	}

	/**
	 * These String keys, like all constants below, are not read anywhere in this class, and each
	 * value is its constant's name in lower case.
	 */
	public final static String LEAF1 = "leaf1";
	public final static String LEAF2 = "leaf2";
	public final static String LEAF3 = "leaf3";
	public final static String LEAF4 = "leaf4";
	public final static String LEAF5 = "leaf5";
	public final static String LEAF6 = "leaf6";
	public final static String LEAF7 = "leaf7";
	public final static String LEAF8 = "leaf8";


	public final static String ROOT = "root";
	public final static String LEAF12 = "leaf12";
	public final static String XIAOTAO = "xiaotao";
	public final static String CAIZHI = "caizhi";
	public final static String DATAO = "datao";
	public final static String SHUI = "shui";

	public final static String KU = "ku";
	public final static String MI = "mi";
	public final static String QING = "qing";
	public final static String KONG = "kong";
	public final static String BUG = "bug";

	public final static String KNIFE = "knife";


}
