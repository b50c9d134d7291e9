package eb.user.model;

/**
 * One profile entry of the user: the module it belongs to (xt), its name (mc) and its value.
 */
public class TUserProfile {
	private String xt;
	private String mc;
	private String value;

	public TUserProfile(String xt, String mc, String value) {
		this.xt = xt;
		this.mc = mc;
		this.value = value;
	}

	public String getXt() {
		return xt;
	}

	public String getMc() {
		return mc;
	}

	public String getValue() {
		return value;
	}
}
