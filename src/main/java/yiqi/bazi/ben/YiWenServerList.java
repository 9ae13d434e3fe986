/*
 * Groups a list of ServerItem entries under one title. The setter keeps the caller's list
 * reference, and the getter returns it, or null until it is set.
 */
package yiqi.bazi.ben;

import java.util.List;

/**
 * 一问一答服务列表
 * 
 */
public class YiWenServerList
{

    private String Title;
    private List<ServerItem> ItemList;

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public List<ServerItem> getItemList()
    {
        return ItemList;
    }

    public void setItemList(List<ServerItem> itemList)
    {
        ItemList = itemList;
    }

}
