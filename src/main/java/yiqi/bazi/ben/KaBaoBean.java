/*
 * Declares no members, so an instance carries no data of its own.
 */
package yiqi.bazi.ben;

public class KaBaoBean {
}
