/*
 * Abstract circle holding a centre point and radius; getArea gives pi * r * r, about 12.566 for r
 * = 2.
 */
package yiqi.bazi.utils;

public abstract class Round {
	protected double r;
	protected int x,y;
	public Round(int x,int y,double r){
		this.x=x;
		this.y=y;
		this.r=r;
	}
 
	public void drawOval(){}
	public double getArea(){
		return Math.PI*r*r;
	}
	public void setCoordinate(int x,int y){
		this.x=x;
		this.y=y;
	}
}
