package yiqi.bazi.ben;

/**
 * A placeholder row of the bean-task lists.
 */
public class MineOtherBean {
}
