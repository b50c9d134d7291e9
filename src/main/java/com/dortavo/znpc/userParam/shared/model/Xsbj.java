package com.dortavo.znpc.userParam.shared.model;

/**
 * A student's class, with its grade (njh).
 */
public class Xsbj {
	private short njh;

	public short getNjh() {
		return njh;
	}

	public void setNjh(short njh) {
		this.njh = njh;
	}
}
