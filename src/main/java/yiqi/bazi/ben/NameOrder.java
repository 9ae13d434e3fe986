/*
 * Stores an int id, member id, test name, new name, sex, an int source and a created string
 * through plain accessors, with no logic or validation.
 */
package yiqi.bazi.ben;

public class NameOrder {

    private int id;
    private String MemberId;
    private String TestName;
    private String NewName;
    private String Sex;
    private int Source;
    private String Created;

    public int getId() {
        return id;
    }

    /**
     * Only this setter needs this.: the field id and the parameter id share a name, so the
     * qualifier is what makes the assignment reach the field, while the other setters rely on
     * their capitalized fields differing from their parameters.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public String getNewName() {
        return NewName;
    }

    public void setNewName(String newName) {
        NewName = newName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }
}
