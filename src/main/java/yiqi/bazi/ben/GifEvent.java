/*
 * Carries an int type and a byte array in public, unchecked fields.
 */
package yiqi.bazi.ben;

public class GifEvent {


    public int type;

    public byte[] data;
}
