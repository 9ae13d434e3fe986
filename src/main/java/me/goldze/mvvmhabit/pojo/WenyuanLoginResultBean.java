/*
 * Declares no fields, so parsing JSON into it keeps no data.
 */
package me.goldze.mvvmhabit.pojo;

public class WenyuanLoginResultBean {
}
