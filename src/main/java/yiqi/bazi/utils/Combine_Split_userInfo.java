/*
 * Turns '|'-separated saved user records into display text: name, sex, calendar type, year, month,
 * day and hour, with the hour mapped to a name through dizhis. Two records joined by '#' are
 * formatted one per line, with combineForSaveWindow and combineForSaveWindow2 calling each other.
 * Null or empty input yields null.
 */
package yiqi.bazi.utils;

/*
 * 重组用户信息字符串，用于显示
 */
public class Combine_Split_userInfo
{

    /**
     * Indexed directly by hour 0 to 23, two consecutive hours per name, with index 23 repeating
     * index 0; hour 13 gives dizhis[13], "未".
     */
    static String[] dizhis =
        { "子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午", "午", "未", "未", "申", "申", "酉", "酉",
            "戌", "戌", "亥", "亥", "子" };

    /*
     * 合婚的存档：两人的信息以 # 分隔
     */
    public static String combineForSaveWindow2(String info)
    {

        if (info != null && !"".equals(info))
        {
            // Only the first two '#'-parts are used, and fewer than two makes strs[1] throw; each
            // part holds no '#', so combineForSaveWindow formats it directly.
            String[] strs = info.split("#");
            return new StringBuffer().append(combineForSaveWindow(strs[0]) + "\n").append(combineForSaveWindow(strs[1]))
                .toString();
        }

        System.out.println("Combine-split failed");
        return null;

    }

    public static String combineForSaveWindow(String info)
    {
        if (info != null && !"".equals(info))
        {
            if (info.contains("#"))
            {
                return combineForSaveWindow2(info);
            }
            // '[|]' matches a literal bar; at least seven fields are required, and strs[6] must be
            // a numeric hour 0 to 23 or parsing or indexing throws.
            String[] strs = info.split("[|]");
            String name = strs[0];
            String sex = strs[1];
            StringBuffer sb = new StringBuffer();
            sb.append(name + "、");
            sb.append(sex + "、");
            sb.append(strs[2] + ":");
            sb.append(strs[3]);
            sb.append("年");
            sb.append(strs[4]);
            sb.append("月");
            sb.append(strs[5]);
            sb.append("日");
            sb.append(strs[6]);
            sb.append("时");
            sb.append(dizhis[Integer.parseInt(strs[6])]);
            return sb.toString();
        }
        System.out.println("Combine-split failed");

        return null;
    }

    public static String split(String info)
    {

        return null;
    }

    /*
     * 存档列表项显示的文本
     */
    public static String combineToShowInText(String info)
    {
        if (info != null && !"".equals(info))
        {

            String[] strs = info.split("[|]");
            String name = strs[0];
            String sex = strs[1];

            StringBuffer sb = new StringBuffer();
            // Names longer than five characters are cut to their first five followed by "...".
            if (name.length() > 5)
            {
                sb.append(name.substring(0, 5) + "... ");
            }
            else
            {
                sb.append(name + " ");
            }
            sb.append(sex + " ");
            sb.append(strs[2] + ":");
            sb.append(strs[3]);
            sb.append("年");
            sb.append(strs[4]);
            sb.append("月");
            sb.append(strs[5]);
            sb.append("日");
            sb.append(strs[6]);
            sb.append(dizhis[Integer.parseInt(strs[6])]);
            sb.append("时");
            // Because of the short-circuit, strs[8] is read only for 农历 records, so those need at
            // least nine fields.
            if ("农历".equals(strs[2]) && "是".equals(strs[8]))
            {
                sb.append("  " + "闰月");
            }
            return sb.toString();
        }

        return null;
    }

    /*
     * 合婚存档列表项显示的文本
     */
    public static String combineToShowHehunText(String info)
    {
        System.out.println("合婚infos is  " + info);
        // Also rejects blank input and the literal text "null"; the sex field strs[1] is left out
        // here.
        if (info != null && !"".equals(info.trim()) && !"null".equals(info))
        {

            String[] strs = info.split("[|]");
            String name = strs[0];

            StringBuffer sb = new StringBuffer();
            sb.append(name + " ");
            sb.append(strs[2] + ":");
            sb.append(strs[3]);
            sb.append("年");
            sb.append(strs[4]);
            sb.append("月");
            sb.append(strs[5]);
            sb.append("日");
            sb.append(strs[6]);
            sb.append("时");
            sb.append(dizhis[Integer.parseInt(strs[6])]);
            return sb.toString();
        }

        return null;
    }

}
