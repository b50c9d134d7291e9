package com.dortavo.zntk.jbzl.shared.model;

import java.util.List;

/**
 * The user's profile in module zntk.
 */
public class TUserProfile {
	private String kmh;

	/**
	 * Reads the zntk entries of the list; null when it holds none.
	 */
	public static TUserProfile parserTkUpf(List<eb.user.model.TUserProfile> list) {
		TUserProfile p = null;
		for (eb.user.model.TUserProfile upf : list) {
			if ("zntk".equals(upf.getXt())) {
				if (p == null) {
					p = new TUserProfile();
				}
				if ("kmh".equals(upf.getMc())) {
					p.kmh = upf.getValue();
				}
			}
		}
		return p;
	}

	public String getKmh() {
		return kmh;
	}
}
