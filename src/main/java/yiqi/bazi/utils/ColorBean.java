/*
 * Holds fixed ARGB color constants, grouped by use into a base color, an _S variant and a matching
 * shader color.
 */
package yiqi.bazi.utils;

/**
 * 颜色配置类
 */
public class ColorBean
{
    public static final int nongliBtnColor = 0xffca943c;
    
    public static final int nongliBtnColor_S = 0xffffffff;
    
    public static final int nongliBtnShaderColor = 0xffca943c;
    
    /**
     * An alpha byte of 00 renders this fully transparent; the same holds for the other
     * 0x00-prefixed shader values below.
     */
    public static final int nongliBtnShaderColor_S = 0x00ffffff;
    
    public static final int gongliBtnColor = 0xff0a7c97;
    
    public static final int gongliBtnColor_S = 0xffffffff;
    
    public static final int gongliBtnShaderColor = 0xff0a7c97;
    
    public static final int gongliBtnShaderColor_S = 0x00ffffff;

    public static final int saveImgTextColor = 0xffffffff;

    public static final int saveImgTextShaderColor = 0x00ffffff;

    public static final int numTextColor=0xff768996;

    public static final int numTextShaderColor=0x00888888;

    public static final int backTextColor=0xff006a88;

    public static final int backTextShaderColor=0xffd7eaef;

}
