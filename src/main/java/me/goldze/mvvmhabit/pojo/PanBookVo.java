/*
 * Carries one title and content pair read from JSON, plus a bindable selection flag.
 */
package me.goldze.mvvmhabit.pojo;

import androidx.databinding.ObservableField;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 书籍信息
 */
@Data
public class PanBookVo {

    @SerializedName("Title")
    private String title;

    @SerializedName("Content")
    private String content;

    /**
     * Starts false, and bound views refresh whenever set changes it.
     */
    public ObservableField<Boolean> selected = new ObservableField<Boolean>(false);


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
