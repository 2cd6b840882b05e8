package com.obvetor.mttwo.utils;

public class SetColor {
	// Splits a comma-separated list of colors
	public static String[] set(String color) {
			// Spaces around items are kept, trailing empty entries are dropped, and null input
			// throws.
			return color.split(",");
	}
}
