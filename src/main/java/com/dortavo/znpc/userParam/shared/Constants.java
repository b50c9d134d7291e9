package com.dortavo.znpc.userParam.shared;

public class Constants {
	/** User types (uty): teacher, student, parent, education bureau. */
	public static final short UTY_JS = 1;
	public static final short UTY_XS = 2;
	public static final short UTY_JZ = 3;
	public static final short UTY_JYJ = 4;
}
