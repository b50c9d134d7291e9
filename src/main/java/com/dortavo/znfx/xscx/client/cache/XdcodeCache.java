/*
 * Keeps one shared map of school stages keyed by xdh. Putting a stage under an xdh already present
 * replaces it but keeps its first place, and sequenceValues copies the stages in that order.
 */
package com.dortavo.znfx.xscx.client.cache;

import com.dortavo.znfx.xscx.shared.model.Txdcode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The school stages by xdh, in the order they were put.
 */
public class XdcodeCache {
	public static final XdcodeCache cache = new XdcodeCache();
	private final Map<Short, Txdcode> values = new LinkedHashMap<Short, Txdcode>();

	public void put(Txdcode xd) {
		values.put(xd.getXdh(), xd);
	}

	public Txdcode get(short xdh) {
		return values.get(xdh);
	}

	public List<Txdcode> sequenceValues() {
		return new ArrayList<Txdcode>(values.values());
	}
}
