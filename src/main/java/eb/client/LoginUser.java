/*
 * Static helpers that answer questions about the logged-in user held in the inherited user field.
 * Role checks compare the user's uty against Constants codes, teacher duty checks defer to the
 * TTeacher object, and feature switches read a flag string from SysparamCache. Most checks first
 * call getClientUser() and swallow its exceptions before reading user, while the plain getters
 * read user directly. getRole chains the checks into a role label, and getKmh prefers the parsed
 * profile before falling back to the teacher's class settings.
 */
package eb.client;

import com.dortavo.znfx.xscx.client.cache.XdcodeCache;
import com.dortavo.znfx.xscx.shared.model.Txdcode;
import com.dortavo.znpc.userParam.shared.Constants;
import com.dortavo.znpc.userParam.shared.model.JyjUser;
import com.dortavo.znpc.userParam.shared.model.Parent;
import com.dortavo.znpc.userParam.shared.model.Student;
import com.dortavo.znpc.userParam.shared.model.TTeachBjSet;
import com.dortavo.znpc.userParam.shared.model.TTeachLbSet;
import com.dortavo.znpc.userParam.shared.model.TTeacher;

import eb.cache.android.SysparamCache;
import eb.user.model.TUserProfile;

import java.util.ArrayList;
import java.util.List;

public class LoginUser extends ClientLoginUser {
	public static boolean isStudent() {
		boolean ret = false;
		try {
			if (getClientUser() != null && user.getUser() != null) {
				Short uty = user.getUser().getUty();
				// Any exception here, including one from getClientUser, leaves the result false.
				ret = uty == Constants.UTY_XS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static boolean isTeacher() {
		boolean ret = false;
		try {
			if (getClientUser() != null && user.getUser() != null) {
				Short uty = user.getUser().getUty();
				ret = uty == Constants.UTY_JS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * 判断是否为班主任，为教师才判断
	 * 
	 * @return
	 */
	public static boolean isBzr() {
		try {
			getClientUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Precondition: user must be set and its user object must be a TTeacher or null. The cast
		// and the access run outside the try, so any other case throws to the caller.
		TTeacher teacher = (TTeacher) user.getUserObject();
		return teacher != null ? teacher.isBzr() : false;
	}

	/**
	 * 判断是否为年级长，为教师才判断
	 * 
	 * @return
	 */
	public static boolean isNjz() {
		try {
			getClientUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		TTeacher teacher = (TTeacher) user.getUserObject();
		return teacher != null ? teacher.isNjz() : false;
	}

	/**
	 * 判断是否为教导主任，为教师才判断
	 * 
	 * @return
	 */
	public static boolean isJdzr() {
		try {
			getClientUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		TTeacher teacher = (TTeacher) user.getUserObject();
		return teacher != null ? teacher.isJdzr() : false;
	}
	
	/**
	 * 判断是否为校长，为教师才判断
	 * 
	 * @return
	 */
	public static boolean isXz() {
		try {
			getClientUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		TTeacher teacher = (TTeacher) user.getUserObject();
		return teacher != null ? teacher.isXz() : false;
	}
	
	
	/**
	 * 判断是否为高中学生（年级号大于9），为学生才判断
	 * 
	 * @return
	 */
	public static boolean isGzs() {
		try {
			getClientUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Student student = (Student) user.getUserObject();
			// Only the first class in the student's list is checked: njh 10 returns true, njh 9
			// returns false. A failed cast or a null user is caught and gives false.
			if (student != null && student.getXsbjList() != null
					&& student.getXsbjList().size() > 0
					&& student.getXsbjList().get(0).getNjh() > 9) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the teacher's class-head assignment, an entry with lb 3. When semester codes are
	 * cached, it keeps the entry whose semester ends latest by jssj; otherwise it takes the last
	 * lb-3 entry. Non-head teachers get null. Unlike the is* checks, this skips getClientUser(),
	 * so user must already hold a TTeacher.
	 */
	public static TTeachLbSet getBzr() {
		TTeacher teacher = (TTeacher) user.getUserObject();
		TTeachLbSet ret = null;
		if(teacher.isBzr()){
			List<Txdcode> xdList = XdcodeCache.cache.sequenceValues();
			List<TTeachLbSet> bzrlist = new ArrayList<TTeachLbSet>();
			Txdcode maxXd = null;
			List<TTeachLbSet> bjlist = teacher.getTeachLbList();
			for(TTeachLbSet bj:bjlist){
				if(bj.getLb()==3){
					bzrlist.add(bj);
				}
			}
			if (xdList != null && !xdList.isEmpty()) {
				// 取结束时间最晚的学段对应的班主任记录
				for(TTeachLbSet bj:bzrlist){
					Txdcode xd = XdcodeCache.cache.get(bj.getXdh());
					// ret == null short-circuits on the first entry, so maxXd is set before its
					// jssj is read. With entries in semesters A and B, where B ends later, B is
					// kept.
					if (ret == null || xd.getJssj().compareTo(maxXd.getJssj()) > 0) {
						maxXd = xd;
						ret = bj;
					}
				}
			}
			// Reached when the semester cache is empty, so list order decides.
			if (ret == null && !bzrlist.isEmpty()) {
				ret = bzrlist.get(bzrlist.size() - 1);
			}
		}
		return ret;
	}

	public static boolean isParent() {
		boolean ret = false;
		try {
			getClientUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (user!=null && user.getUser() != null) {
			Short uty = user.getUser().getUty();
			ret = uty == Constants.UTY_JZ;

		}
		return ret;
	}

	/**
	 * 判断是否为教育局用户
	 * @return
	 */
	public static boolean isJyjUser() {
		boolean ret = false;
		try {
			getClientUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (user!=null && user.getUser() != null) {
			Short uty = user.getUser().getUty();
			ret = uty == Constants.UTY_JYJ;
		}
		return ret;
	}
	
	public static JyjUser getJyjUser() {
		if(user!=null){
			return (JyjUser) user.getUserObject();
		}
		return null;
		
	}

	/**
	 * These getters skip getClientUser() and cast without checking, so callers should confirm the
	 * user type first, for example with isStudent().
	 */
	public static Student getStudent() {
		if(user!=null){
			return (Student) user.getUserObject();
		}
		return null;
	}

	public static TTeacher getTeacher() {
		if(user!=null){
			return (TTeacher) user.getUserObject();
		}
		return null;
	}

	public static Parent getParent() {
		if(user!=null){
			return (Parent) user.getUserObject();
		}
		return null;
	}

	public static List<TUserProfile> getUserProvile() {
		if(user!=null){
			return user.getvProfile();
		}
		return null;
	}
	
	/**
	 * A non-null parsed profile decides, even if its kmh is null. Otherwise, for teachers, it
	 * takes the kmh of the class setting with the highest xdh above 0, and ties keep the first one
	 * seen: xdh 1, 3, 3 picks the first 3. In all other cases it returns null.
	 */
	public static String getKmh(){
		List<TUserProfile> v = getUserProvile();
		if(v!=null){
			com.dortavo.zntk.jbzl.shared.model.TUserProfile p = com.dortavo.zntk.jbzl.shared.model.TUserProfile.parserTkUpf(v);
			if(p!=null){
				return p.getKmh();
			}
		}
		String kmh = null;
		if(isTeacher()){
			TTeacher teacher = getTeacher();
			short xdh=0;
			for(TTeachBjSet sj:teacher.getTeachBjList()){
				if(sj.getXdh()>xdh){
					xdh = sj.getXdh();
					kmh = sj.getKmh();
				}
			}
		}
		return kmh;
	}
	
	public static com.dortavo.zntk.jbzl.shared.model.TUserProfile getUserProfile() {
		List<TUserProfile> v = getUserProvile();
		com.dortavo.zntk.jbzl.shared.model.TUserProfile p = null;
		if(v!=null){
			p = com.dortavo.zntk.jbzl.shared.model.TUserProfile.parserTkUpf(v);
		}
		return p;
	}

	/**
	 * 新功能开关和控制
	 * @return
	 */
	public static String getFunctionCtrl(){
		return SysparamCache.cache.getValue("znpc", "android", "funcctrl");
	}
	/**
	 * idx is a 1-based position in the funcctrl string. A '1' there grants the feature and any
	 * other character denies it; a null or too-short string grants it. For "101", idx 2 gives
	 * false and idx 4 gives true.
	 */
	private static boolean hasRight(int idx){
		boolean ret = true;
		String status = getFunctionCtrl();
		if(status!=null && status.length()>=idx){
			ret = "1".equals(status.substring(idx-1, idx));
		}
		return ret;
	}
	/**
	 * Each has* method reads one fixed position, from Fx at 1 through Txzs at 9.
	 */
	public static boolean hasFx(){
		return hasRight(1);
	}
	public static boolean hasZz(){
		return hasRight(2);
	}
	public static boolean hasCtj(){
		return hasRight(3);
	}
	public static boolean hasTk(){
		return hasRight(4);
	}
	public static boolean hasZy(){
		return hasRight(5);
	}
	public static boolean hasYj(){
		return hasRight(6);
	}
	public static boolean hasTs(){
		return hasRight(7);
	}
	public static boolean hasHd(){
		return hasRight(8);
	}
	public static boolean hasTxzs(){
		return hasRight(9);
	}
	public static String getToken(){
		String ret = null;
		if(user!=null && user.getUser() != null){
			ret = user.getUser().getToken();
		}
		return ret;
	}
	
	/**
	 * Order decides the label: parent is tested before teacher, and among teacher duties jdzr wins
	 * over bzr, then njz, then xz. A teacher who is both bzr and xz is labelled 班主任. Returns ""
	 * when no type matches.
	 */
	public static String getRole(){
		String ret = "";
		if(isParent()){
			ret = "家长";
		}else if(isTeacher()){
			ret = "教师";
			if(isJdzr()){
				ret = "教导主任";
			}
			else if(isBzr()){
				ret = "班主任";
			}
			else if(isNjz()){
				ret = "年级长";
			}else if(isXz()){
				ret = "校长";
			}
		}else if(isStudent()){
			ret = "学生";
		}else if(isJyjUser()){
			ret = "教育局";
		}
		return ret;
	}
}
