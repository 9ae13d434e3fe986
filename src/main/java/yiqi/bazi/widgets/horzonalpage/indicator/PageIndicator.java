package yiqi.bazi.widgets.horzonalpage.indicator;

/**
 * Row of page markers. InitIndicatorItems builds one marker per page; the other two mark a page
 * as selected or not.
 */
public interface PageIndicator {

    void InitIndicatorItems(int itemsNumber);

    void onPageSelected(int pageIndex);

    void onPageUnSelected(int pageIndex);
}
