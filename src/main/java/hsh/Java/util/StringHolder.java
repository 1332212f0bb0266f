/*
 * Carries one string for a callee to fill in.
 */
package hsh.Java.util;

//字串持有类,通常用于函数外接收字串内容
public class StringHolder
{
	/**
	 * Starts empty rather than null.
	 */
	public String text ="";

}
