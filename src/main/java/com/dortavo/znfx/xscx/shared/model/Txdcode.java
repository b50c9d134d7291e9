package com.dortavo.znfx.xscx.shared.model;

import java.util.Date;

/**
 * A school stage (xdh) and the date it ends (jssj).
 */
public class Txdcode {
	private short xdh;
	private Date jssj;

	public short getXdh() {
		return xdh;
	}

	public void setXdh(short xdh) {
		this.xdh = xdh;
	}

	public Date getJssj() {
		return jssj;
	}

	public void setJssj(Date jssj) {
		this.jssj = jssj;
	}
}
