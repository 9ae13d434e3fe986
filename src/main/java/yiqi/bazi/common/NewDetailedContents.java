package yiqi.bazi.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yiqi.bazi.R;

/**
 * The health result's organ detail page. It is DetailedContents (same extras, same paid-question
 * form) with the organ's colour on the title (extra titleColor, a colour value) and the organ's
 * picture (extra titleDrawable, a drawable id) in place of the resid image.
 */
public class NewDetailedContents extends DetailedContents {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleColor = getIntent().getIntExtra("titleColor", 0);
        int titleDrawable = getIntent().getIntExtra("titleDrawable", 0);
        if (titleColor != 0) {
            ((TextView) findViewById(R.id.ship_text_title)).setTextColor(titleColor);
        }
        if (titleDrawable != 0) {
            ImageView image = findViewById(R.id.ship_text_image);
            image.setBackgroundResource(titleDrawable);
            image.setVisibility(View.VISIBLE);
        }
    }
}
