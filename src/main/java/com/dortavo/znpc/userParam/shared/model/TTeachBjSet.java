package com.dortavo.znpc.userParam.shared.model;

/**
 * A class that a teacher teaches: its school stage (xdh) and subject (kmh).
 */
public class TTeachBjSet {
	private short xdh;
	private String kmh;

	public short getXdh() {
		return xdh;
	}

	public void setXdh(short xdh) {
		this.xdh = xdh;
	}

	public String getKmh() {
		return kmh;
	}

	public void setKmh(String kmh) {
		this.kmh = kmh;
	}
}
