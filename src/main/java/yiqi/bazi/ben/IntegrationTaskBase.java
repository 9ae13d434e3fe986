/*
 * Plain holder for one task: a description string, an int finish value and a string value, each
 * exposed through a getter and setter pair.
 */
package yiqi.bazi.ben;

public class IntegrationTaskBase {

    private String Descn;
    private int Finish;
    private String Value;

    public String getDescn() {
        return Descn;
    }

    public void setDescn(String Descn) {
        this.Descn = Descn;
    }

    public int getFinish() {
        return Finish;
    }

    public void setFinish(int Finish) {
        this.Finish = Finish;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
