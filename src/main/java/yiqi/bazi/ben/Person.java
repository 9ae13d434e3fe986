/*
 * A plain record with public fields and no accessors; callers read and write _id, the two data
 * strings, create_date, activityIndes and isSave directly.
 */
package yiqi.bazi.ben;

public class Person {

    public int _id;
    public String mydata1;
    public String mydata2;
    public String create_date;
    public int activityIndes;
    public int isSave;
    {
        isSave=0;

    }
    public Person(){

    }

    public Person(int id, String mydata1, String mydata2, String create_date, int activityIndes,int isSave) {
        this._id = id;
        this.mydata1 = mydata1;
        this.mydata2 = mydata2;
        this.create_date = create_date;
        this.activityIndes = activityIndes;
        this.isSave = isSave;
    }

}
