/*
 * A text view that serves as one button of a radio group built by hand. Each button lists its
 * peers through addToggle, and turnOn(true) calls toggle(false) on every listed peer to switch
 * them off. The colors and backgrounds come from setOnBgResId, which must be called before the
 * first switch.
 */
package yiqi.bazi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomRadioBtn extends TextView implements ToggleView{
	
	private int mOn = 0;
	
	/**
	 * These equal the 1 and 2 stored in mOn, which starts at 0 so that the first turnOn or turnOff
	 * always applies.
	 */
	public static final int ON = 1;
	public static final int OFF = 2;	
	
	private int mOnBgId;
	private int mOffBgId;
	private int mTextColor1;
	private int mShadowColor1;
	
	private int mTextColor2;
	private int mShadowColor2;
	
	private ArrayList<ToggleView> toggleList = new ArrayList<ToggleView>();

	public CustomRadioBtn(Context context) {
	
		super(context);
	}
	
	public CustomRadioBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRadioBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setOnBgResId(int onBgId, int offBgId, int textColor1, int shadowColor1, int textColor2, int shadowColor2){
		mOnBgId = onBgId;
		mOffBgId = offBgId;	
		
		mTextColor1 = textColor1;
		mShadowColor1 = shadowColor1;
		
		mTextColor2 = textColor2;
		mShadowColor2 = shadowColor2;
	}
	
	public void addToggle(ToggleView view){
		toggleList.add(view);
	}
	
	public boolean isOn(){
		return mOn == 1;
	}
	
	public void turnOn(boolean toggme){
		if(mOn == 1)return;
		mOn = 1;
		
		this.setTextColor(mTextColor2);		
		setBackgroundResource(mOnBgId);		
		// Peers are switched with toggle(false), and toggle itself calls turnOn(false), so
		// switching never propagates back around the group.
		if(toggme){
			for(int i = 0, size = toggleList.size();i < size; i++){
				toggleList.get(i).toggle(false);
			}
		}
	}
	
	private void turnOff(){
		if(mOn == 2)return;
		mOn = 2;

		setTextColor(mTextColor1);
		setBackgroundResource(mOffBgId);
	}

	@Override
	public void toggle(boolean on){

		if(on){
			turnOn(false);
		}else{
			turnOff();
		}
		
	}

}
