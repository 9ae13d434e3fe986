/*
 * Holds one book record that Gson fills from JSON. Each field takes the value under its
 * @SerializedName key, and the getters and setters only read and write those fields, with no
 * checks.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

public class WenYuanBookDetailBean {
  @SerializedName("Id")
  private int id;
  @SerializedName("TitleName")
  private String titleName;
  @SerializedName("BookSign")
  private String bookSign;
  @SerializedName("BookDirectory")
  private String bookDirectory;
  /**
   * Gson looks up this exact key spelling. Renaming the Java field keeps the mapping, but editing
   * the string breaks it and leaves the field null.
   */
  @SerializedName("CretaTIme")
  private String cretaTIme;
  @SerializedName("Content")
  private String content;

  /**
   * A missing key leaves this false, the same as an explicit false.
   */
  @SerializedName("FavortStatus")
  private boolean favortStatus;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitleName() {
    return titleName;
  }

  public void setTitleName(String titleName) {
    this.titleName = titleName;
  }

  public String getBookSign() {
    return bookSign;
  }

  public void setBookSign(String bookSign) {
    this.bookSign = bookSign;
  }

  public String getBookDirectory() {
    return bookDirectory;
  }

  public void setBookDirectory(String bookDirectory) {
    this.bookDirectory = bookDirectory;
  }

  public String getCretaTIme() {
    return cretaTIme;
  }

  public void setCretaTIme(String cretaTIme) {
    this.cretaTIme = cretaTIme;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public boolean isFavortStatus() {
    return favortStatus;
  }

  public void setFavortStatus(boolean favortStatus) {
    this.favortStatus = favortStatus;
  }
}
