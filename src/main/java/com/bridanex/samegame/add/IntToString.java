/*
 * Gives the decimal text of an int, so 64 becomes "64".
 */
package com.bridanex.samegame.add;

public class IntToString {

	public static String conv(int i) {
		return Integer.toString(i);
	}

}
