package eb.client;

import com.dortavo.znpc.userParam.shared.model.TUser;

import eb.user.model.TUserProfile;

import java.util.List;

/**
 * The logged-in user: the account, the teacher, student, parent or education-bureau user behind it,
 * and the user's profile entries.
 */
public class ClientLoginUser {
	protected static ClientLoginUser user;
	private TUser account;
	private Object userObject;
	private List<TUserProfile> vProfile;

	/**
	 * Null while nobody has logged in.
	 */
	public static ClientLoginUser getClientUser() {
		return user;
	}

	/**
	 * Called by the login code with the user who logged in, or null on logout.
	 */
	public static void setClientUser(ClientLoginUser loginUser) {
		user = loginUser;
	}

	public TUser getUser() {
		return account;
	}

	public void setUser(TUser account) {
		this.account = account;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public List<TUserProfile> getvProfile() {
		return vProfile;
	}

	public void setvProfile(List<TUserProfile> vProfile) {
		this.vProfile = vProfile;
	}
}
