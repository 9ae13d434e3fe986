/*
 * Declares a class whose toString override only returns Object's default result.
 */
package yiqi.bazi;

public class GitTest {
    @Override
    public String toString() {
        return super.toString();
    }
}
