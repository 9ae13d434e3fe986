/*
 * Holds one page of item rows together with PageCount and RecordCount. Each row carries an id, a
 * name, an image, two double amounts and a link.
 */
package yiqi.bazi.ben;

import java.util.List;

public class GoodsBean {
    private int PageCount;
    private int RecordCount;
    /**
     * Nothing ties PageCount or RecordCount to the size of this list. The list is stored and
     * returned by reference, so a null or empty list is kept as given.
     */
    private List<ListBean> List;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> list) {
        List = list;
    }

    public static class ListBean {
        private int Id;
        private String Name;
        private String Img;
        /**
         * Price and Bean are doubles, so a value such as 0.1 is not exact and sums can show
         * rounding digits. Round or format before display.
         */
        private double Price;
        private double Bean;
        private String Url;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public double getBean() {
            return Bean;
        }

        public void setBean(double bean) {
            Bean = bean;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
