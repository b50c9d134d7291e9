package com.dortavo.znpc.userParam.shared.model;

/**
 * The account of a user: its user type (one of Constants.UTY_*) and its login token.
 */
public class TUser {
	private Short uty;
	private String token;

	public Short getUty() {
		return uty;
	}

	public void setUty(Short uty) {
		this.uty = uty;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
