package com.dortavo.znpc.userParam.shared.model;

/**
 * A duty of a teacher (lb, where 3 is head teacher) in a school stage (xdh).
 */
public class TTeachLbSet {
	private short lb;
	private short xdh;

	public short getLb() {
		return lb;
	}

	public void setLb(short lb) {
		this.lb = lb;
	}

	public short getXdh() {
		return xdh;
	}

	public void setXdh(short xdh) {
		this.xdh = xdh;
	}
}
