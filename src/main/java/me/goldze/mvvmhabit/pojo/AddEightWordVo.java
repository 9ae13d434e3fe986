/*
 * Wraps a single EightWord, which Gson reads from the JSON key ResultModel through
 * @SerializedName.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import me.goldze.mvvmhabit.db.EightWord;

@NoArgsConstructor
@Getter
@Setter
@Data
public class AddEightWordVo {
    @SerializedName("ResultModel")
    private EightWord resultModel;
}
