/*
 * Provides Chinese almanac lookups keyed by heavenly stems (天干) and earthly branches (地支): the
 * daily taboo text for a stem or branch, the twelve hour pillars that follow from a day stem, and
 * the fetus-spirit (胎神) location for a day. Two private arrays fix the order of stems and
 * branches, and `getRiShangQiShi` relies on that order for its index arithmetic. The fetus-spirit
 * methods each combine three independent lookups: one by stem, one by branch, and one by the
 * combined stem-branch pair. Each lookup returns a two-slot array holding a short label and a
 * longer description.
 */
package yiqi.bazi.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 工具
 */
public class AlgorithmUtils {
	/**
	 * The order is significant: `getGanTianIndex` returns positions in this array, and
	 * `getRiShangQiShi` computes stems by index offset.
	 */
	private static String[] tiangan = {"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
    
	private static String[] dizhi = {"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};

	/**天干百忌*/
	public static final Map<String,String> oneHundredGanMap = new HashMap<String, String>(){{
		put("甲", "甲不开仓财物耗散");
		put("乙", "乙不栽植千株不长");
		put("丙", "丙不修灶必见灾殃");
		put("丁", "丁不剃头头必生疮");
		put("戊", "戊不受田田主不祥");
		put("己", "己不破券二比并亡");
		put("庚", "庚不经络织机虚张");
		put("辛", "辛不合酱主人不尝");
		put("壬", "壬不汲水更难提防");
		put("癸", "癸不词讼理弱敌强");

	}};
	/**地支百忌*/
	public static final Map<String,String> oneHundredZhiMap = new HashMap<String, String>(){{
		put("子", "子不问卜自惹祸殃");
		put("丑", "丑不冠带主不还乡");
		put("寅", "寅不祭祀神鬼不尝");
		put("卯", "卯不穿井水泉不香");
		put("辰", "辰不哭泣必主重丧");
		put("巳", "巳不远行财物伏藏");
		put("午", "午不苫盖屋主更张");
		put("未", "未不服药毒气入肠");
		put("申", "申不安床鬼祟入房");
		put("酉", "酉不宴客醉坐颠狂");
		put("戌", "戌不吃犬作怪上床");
		put("亥", "亥不嫁娶不利新郎");
	}};

	/*
		取天干或地支对应的百忌，没有时返回空串
	 */
	public static String badOneHundred(String str){
		// Null, empty and unrecognised input all return this empty string. No stem shares a
		// character with a branch, so checking the stem map first never hides a branch entry.
		String badResult = "";
		if (str==null||str.length()==0){
			return badResult;
		}

		if (oneHundredGanMap.containsKey(str)){
			return oneHundredGanMap.get(str);
		}else if (oneHundredZhiMap.containsKey(str)){
			return oneHundredZhiMap.get(str);
		}
		return badResult;
	}

	/**
	 * 获取天干的索引，找不到时为0
	 * @param tiangan
	 * @return
     */
	private static int getGanTianIndex(String tiangan){
		// An unknown stem yields 0, the same result as 甲, so callers cannot tell the two apart.
		int index = 0;
		for (int i = 0 ; i < AlgorithmUtils.tiangan.length ; i++){
			if (AlgorithmUtils.tiangan[i].equals(tiangan)){
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 取日上起时算法
	 */
	public static String getRiShangQiShi(String riGanWxGx){
		String riShangQiShi = "";
		int index = getGanTianIndex(riGanWxGx);
		// Stems five apart share the same start, for example 甲 and 己. Index mod 5 times 2 picks
		// the stem paired with 子.
		int mod5 = index>4?(index-5):index;
		int start = mod5*2;
		for (int i = 0 ; i < dizhi.length ; i++){
			if (i>0){
				riShangQiShi = riShangQiShi + "|";
			}
			int stiem = start+i;
			// The largest value is start 8 plus i 11, which gives 19, so a single subtraction of
			// 10 always lands in 0..9.
			if (stiem>9){
				stiem -=10;
			}
			// Example for 戊 (index 4, start 8): the output begins 壬子|癸丑|甲寅 and continues for 12
			// pairs joined by "|".
			riShangQiShi = riShangQiShi + tiangan[stiem] + dizhi[i];
		}
		return riShangQiShi;
	}

	/**
	 * 取胎神算法
	 * @param best 天干
	 * @param bdng 地支
	 */
	public static String getTaiShen(String best,String bdng){
		// Uses slot 0, the short labels. If the stem, branch or pair is unrecognised, its slot is
		// null and the concatenation inserts the text "null".
		String ver1 = getTaiShenTiangGanFangWei(best)[0];
		String ver2 = getTaiShenDizhiFangWei(bdng)[0];
		String ver3 = getTaiShenJiaZiFangWei(best+bdng)[0];
		return ver1+ver2+ver3;
	}


	/**
	 * 取胎神算法的说明
	 * @param best
	 * @param bdng
     * @return
	 */
	public  String GetTaiShenShuoMing(String best,String bdng){
		String[] ver1 = getTaiShenTiangGanFangWei(best);
		String[] ver2 = getTaiShenDizhiFangWei(bdng);
		String[] ver3 = getTaiShenJiaZiFangWei(best+bdng);
		return "今日胎神在"+ver1[1]+"和"+ver2[1]+"的"+ver3[1]+"，在这些方位不可随意敲打、搬移物件和动刀剪，以免不利孕妇安胎养胎。";
	}

	/**
	 * 取天干的值以及含义
	 * @param tiangan
	 * @return
	 */
	private static String[] getTaiShenTiangGanFangWei(String tiangan){
		// Stems five apart map to the same place. A stem outside the list leaves both slots null.
		String[] data = new String[2];
		if("甲".equals(tiangan)||"己".equals(tiangan))
		{ 
			//甲己日占门 
			data[0]="占门"; 
			data[1]="孕妇房门";
		}
		else if("乙".equals(tiangan)||"庚".equals(tiangan))
		{ 
			//乙庚日碓磨 
			data[0]="碓磨"; 
			data[1]="盛米处、石磨处";
		}
		else if("丙".equals(tiangan)||"辛".equals(tiangan))
		{ 
			//丙辛日厨灶 
			data[0]="厨灶"; 
			data[1]="厨房，炉灶";
		}
		else if("丁".equals(tiangan)||"壬".equals(tiangan))
		{ 
			//丁壬日仓库 
			data[0]="仓库"; 
			data[1]="仓库、储藏室";
		}
		else if("戊".equals(tiangan)||"癸".equals(tiangan))
		{ 
			//戊癸日房床 
			data[0]="房床"; 
			data[1]="孕妇卧室";
		}
		return data;
	}

	/**
	 * 取地支的值以及含义
	 * @param dizhi
	 * @return
	 */
	private static String[]getTaiShenDizhiFangWei(String dizhi){
		// Branches six apart map to the same place. A branch outside the list leaves both slots
		// null.
		String[] data = new String[2];
		 if("子".equals(dizhi)||"午".equals(dizhi))
		{ 
			 //子午日碓
			 data[0]="碓"; 
			 data[1]="盛米处";
		}
		else if("丑".equals(dizhi)||"未".equals(dizhi))
		{
			 //丑未日厕
			 data[0]="厕";
			 data[1]="厕所";
		}
		else if("寅".equals(dizhi)||"申".equals(dizhi))
		{
			 //寅申日炉 
			 data[0]="炉";
			 data[1]="炉灶";
		}
		else if("卯".equals(dizhi)||"酉".equals(dizhi))
		{ 
			 //卯酉日门 
			 data[0]="门"; 
			 data[1]="孕妇房门";
		}
		else if("辰".equals(dizhi)||"戌".equals(dizhi))
		{
			 //辰戌日栖 
			 data[0]="栖"; 
			 data[1]="家禽宠物栖息处";
		}
		else if("巳".equals(dizhi)||"亥".equals(dizhi))
		{ 
			 //巳亥日床
			 data[0]="床"; 
			 data[1]="孕妇卧床";
		}
		return data;
	}

	/**
	 * 取甲子的位置以及含义
	 * @param jiazi
	 * @return
	 */
	private static String[] getTaiShenJiaZiFangWei(String jiazi){
		// Checks run top to bottom and stop at the first match. A pair in no group returns both slots null.
		String[] data = new String[2];
		 //外西南
		 if("甲戌".equals(jiazi)||"乙亥".equals(jiazi)||"丙子".equals(jiazi)||"丁丑".equals(jiazi)||"辛未".equals(jiazi)||"壬申".equals(jiazi)||"癸酉".equals(jiazi))
		 {
			 data[0]="外西南";
			 data[1]="外的西南位";
		}
		 //外正西
		 else if("戊寅".equals(jiazi)||"己卯".equals(jiazi)||"庚辰".equals(jiazi)||"辛巳".equals(jiazi))
		 {
			 data[0]="外正西";
			 data[1]="外的正西位";
		}
		 //外西北
		 else if("甲申".equals(jiazi)||"乙酉".equals(jiazi)||"丙戌".equals(jiazi)||"丁亥".equals(jiazi)||"壬午".equals(jiazi)||"癸未".equals(jiazi)){
			 data[0]="外西北";
			 data[1]="外的西北位";
		}
		 //外正北
		 else if("戊子".equals(jiazi)||"己丑".equals(jiazi)||"庚寅".equals(jiazi)||"辛卯".equals(jiazi)||"壬辰".equals(jiazi))
		 {
			 data[0]="外正北";
			 data[1]="外的正北位";
		}
		 //房内北
		 else if("甲午".equals(jiazi)||"乙未".equals(jiazi)||"丙申".equals(jiazi)||"丁酉".equals(jiazi)||"癸巳".equals(jiazi))
		 {
			 data[0]="房内北";
			 data[1]="内北位";
		}
		 //房内南
		 else if("戊戌".equals(jiazi)||"己亥".equals(jiazi)||"庚子".equals(jiazi)||"辛丑".equals(jiazi)||"壬寅".equals(jiazi)||"癸卯".equals(jiazi))
		 {
			 data[0]="房内南";
			 data[1]="内南位";
		 }
		 //房内东
		 else if("甲辰".equals(jiazi)||"乙巳".equals(jiazi)||"丙午".equals(jiazi)||"丁未".equals(jiazi)||"戊申".equals(jiazi))
		 {
			 data[0]="房内东";
			 data[1]="内东位";
		}
		 //外东北
		 else if("甲寅".equals(jiazi)||"己酉".equals(jiazi)||"庚戌".equals(jiazi)||"辛亥".equals(jiazi)||"壬子".equals(jiazi)||"癸丑".equals(jiazi))
		 {
			 data[0]="外东北";
			 data[1]="外的东北位";
		 }
		 //外正东
		 else if("乙卯".equals(jiazi)||"丙辰".equals(jiazi)||"丁巳".equals(jiazi)||"戊午".equals(jiazi)||"己未".equals(jiazi))
		 {
			 data[0]="外正东";
			 data[1]="外的正东位";
		}
		 //外东南
		 else if("甲子".equals(jiazi)||"乙丑".equals(jiazi)||"庚申".equals(jiazi)||"辛酉".equals(jiazi)||"壬戌".equals(jiazi)||"癸亥".equals(jiazi))
		 {
			 data[0]="外东南";
			 data[1]="外的东南位";
		}
		 //外正南
		 else if("丙寅".equals(jiazi)||"丁卯".equals(jiazi)||"戊辰".equals(jiazi)||"己巳".equals(jiazi)||"庚午".equals(jiazi))
		 {
			 data[0]="外正南";
			 data[1]="外的正南位";
		}
		return data;
	}

	
	
	
	public static void main(String[] args){
		AlgorithmUtils aa = new AlgorithmUtils();
	}
}
