/*
 * Builds Person records for a single or a paired chart, stamping each with the current local time
 * as text.
 */
package yiqi.bazi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import yiqi.bazi.ben.Person;

public class ResolveString {
	//取得八字和和合的数据
	/*按小时（0-23）对应的地支*/

	static String[] dizhis=new String[]{"子","丑","丑","寅","寅",
										"卯","卯","辰","辰","巳",
										"巳","午","午","未","未",
										"申","申","酉","酉","戌",
			                            "戌","亥","亥","子"};

	public static Person baZiResolve(String date, int activityIndes){
		Person pe3 = new Person();
		pe3.mydata1=date;
		pe3.mydata2="";
		pe3.create_date=getTime();
		pe3.activityIndes=activityIndes;
		return pe3;
	}

	public static Person heHuResolve(String date, int activityIndes){

		// Expects two parts joined by "#"; input without "#" throws ArrayIndexOutOfBoundsException
		// at res[1].
		String []res=date.split("#");
		Person pe3 = new Person();
		pe3.mydata1= res[0].toString();
		pe3.mydata2= res[1].toString();
		pe3.create_date=getTime();
		pe3.activityIndes=activityIndes;
		return pe3;
	}

	private static String getTime(){
		String date="";
		SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		Date curDate=new Date(System.currentTimeMillis());//获取当前时间
		date=format.format(curDate);
		return date;
	}
	
}
