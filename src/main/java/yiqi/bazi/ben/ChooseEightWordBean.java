/*
 * Holds a user string with two independent flags, checked and mainEightWord, both false on
 * construction. The fields are package-private, so classes in the package can bypass the
 * accessors.
 */
package yiqi.bazi.ben;

public class ChooseEightWordBean {

    String userString;
    boolean checked, mainEightWord;

    public String getUserString() {
        return userString;
    }

    public void setUserString(String userString) {
        this.userString = userString;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isMainEightWord() {
        return mainEightWord;
    }

    public void setMainEightWord(boolean mainEightWord) {
        this.mainEightWord = mainEightWord;
    }
}
