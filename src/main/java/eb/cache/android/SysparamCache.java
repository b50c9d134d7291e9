package eb.cache.android;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * System parameters by system (xt), kind (lx) and name (mc).
 */
public class SysparamCache {
	public static final SysparamCache cache = new SysparamCache();
	private final Map<List<String>, String> values = new HashMap<List<String>, String>();

	public void put(String xt, String lx, String mc, String value) {
		values.put(Arrays.asList(xt, lx, mc), value);
	}

	/**
	 * Null when no such parameter is stored.
	 */
	public String getValue(String xt, String lx, String mc) {
		return values.get(Arrays.asList(xt, lx, mc));
	}
}
