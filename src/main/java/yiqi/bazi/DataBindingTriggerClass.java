/*
 * Declares a public class with no fields, methods or behavior.
 */
package yiqi.bazi;

public class DataBindingTriggerClass {

}
