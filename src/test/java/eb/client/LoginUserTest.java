/*
 * Logs users in through ClientLoginUser's static slot and checks what LoginUser derives from them.
 * That covers role titles, the head-teacher record, the high-school flag, the subject and the
 * function switches. XdcodeCache and SysparamCache are shared singletons, so stages and parameters
 * put here stay for the rest of the run.
 */
package eb.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavo.znfx.xscx.client.cache.XdcodeCache;
import com.dortavo.znfx.xscx.shared.model.Txdcode;
import com.dortavo.znpc.userParam.shared.Constants;
import com.dortavo.znpc.userParam.shared.model.JyjUser;
import com.dortavo.znpc.userParam.shared.model.Parent;
import com.dortavo.znpc.userParam.shared.model.Student;
import com.dortavo.znpc.userParam.shared.model.TTeachBjSet;
import com.dortavo.znpc.userParam.shared.model.TTeachLbSet;
import com.dortavo.znpc.userParam.shared.model.TTeacher;
import com.dortavo.znpc.userParam.shared.model.TUser;
import com.dortavo.znpc.userParam.shared.model.Xsbj;

import eb.cache.android.SysparamCache;
import eb.user.model.TUserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class LoginUserTest {
	/**
	 * Each call replaces the global user, so one test can switch users several times.
	 */
	private static void login(short uty, Object userObject, TUserProfile... profile) {
		TUser account = new TUser();
		account.setUty(uty);
		ClientLoginUser user = new ClientLoginUser();
		user.setUser(account);
		user.setUserObject(userObject);
		user.setvProfile(Arrays.asList(profile));
		ClientLoginUser.setClientUser(user);
	}

	/**
	 * Duty 0 sets no flag, and 1 to 4 each set exactly one, matching the order of the titles in
	 * roleOfEachKindOfUser. Both lists start empty so tests can add to them.
	 */
	private static TTeacher teacher(int duty) {
		TTeacher t = new TTeacher();
		t.setJdzr(duty == 1);
		t.setBzr(duty == 2);
		t.setNjz(duty == 3);
		t.setXz(duty == 4);
		t.setTeachLbList(new ArrayList<TTeachLbSet>());
		t.setTeachBjList(new ArrayList<TTeachBjSet>());
		return t;
	}

	private static TTeachLbSet lb(int lb, int xdh) {
		TTeachLbSet set = new TTeachLbSet();
		set.setLb((short) lb);
		set.setXdh((short) xdh);
		return set;
	}

	@Test
	public void roleOfEachKindOfUser() {
		ClientLoginUser.setClientUser(null);
		assertEquals("", LoginUser.getRole());
		login(Constants.UTY_JZ, new Parent());
		assertEquals("家长", LoginUser.getRole());
		String[] duties = { "教师", "教导主任", "班主任", "年级长", "校长" };
		for (int duty = 0; duty < duties.length; duty++) {
			login(Constants.UTY_JS, teacher(duty));
			assertEquals(duties[duty], LoginUser.getRole());
		}
		login(Constants.UTY_XS, new Student());
		assertEquals("学生", LoginUser.getRole());
		login(Constants.UTY_JYJ, new JyjUser());
		assertEquals("教育局", LoginUser.getRole());
	}

	@Test
	public void headTeacherRecordOfTheLatestStage() {
		TTeacher t = teacher(2);
		TTeachLbSet early = lb(3, 1), late = lb(3, 2);
		// The list holds late, then a stage-2 record that is not head teacher (lb 1), then early;
		// lb 3 marks head teacher.
		t.getTeachLbList().addAll(Arrays.asList(late, lb(1, 2), early));
		login(Constants.UTY_JS, t);
		// Before any stage is cached, early is expected. This needs no earlier test to have filled
		// XdcodeCache.
		assertSame(early, LoginUser.getBzr());
		for (int xdh = 1; xdh <= 2; xdh++) {
			Txdcode xd = new Txdcode();
			xd.setXdh((short) xdh);
			// Stage 1 ends 1000 ms and stage 2 ends 2000 ms after the epoch. Stage 2 therefore
			// ends latest, and its record, late, is expected next.
			xd.setJssj(new Date(xdh * 1000L));
			XdcodeCache.cache.put(xd);
		}
		assertSame(late, LoginUser.getBzr());
	}

	@Test
	public void highSchoolStudentAboveGradeNine() {
		for (int njh = 9; njh <= 10; njh++) {
			Xsbj bj = new Xsbj();
			bj.setNjh((short) njh);
			Student s = new Student();
			s.setXsbjList(Arrays.asList(bj));
			login(Constants.UTY_XS, s);
			// Grade 9 gives false and grade 10 gives true.
			assertEquals(njh > 9, LoginUser.isGzs());
		}
	}

	@Test
	public void subjectFromProfileElseFromHighestStageClass() {
		TTeacher t = teacher(0);
		for (int xdh = 1; xdh <= 3; xdh += 2) {
			TTeachBjSet bj = new TTeachBjSet();
			bj.setXdh((short) xdh);
			bj.setKmh("km" + xdh);
			t.getTeachBjList().add(bj);
		}
		// A kmh entry of another module leaves no zntk profile. The subject then falls back to the
		// class of the highest stage: xdh 3 wins over 1, giving km3.
		login(Constants.UTY_JS, t, new TUserProfile("znpc", "kmh", "other"));
		assertNull(LoginUser.getUserProfile());
		assertEquals("km3", LoginUser.getKmh());
		// A zntk kmh entry takes precedence over the classes.
		login(Constants.UTY_JS, t, new TUserProfile("zntk", "kmh", "yw"));
		assertEquals("yw", LoginUser.getKmh());
	}

	@Test
	public void functionSwitchesFromFuncctrl() {
		List<Boolean> on = new ArrayList<Boolean>();
		SysparamCache.cache.put("znpc", "android", "funcctrl", "1011");
		// Digit i of funcctrl switches function i, in the order listed here. "1011" turns only the
		// second off, and places past the string's end count as on.
		on.addAll(Arrays.asList(LoginUser.hasFx(), LoginUser.hasZz(), LoginUser.hasCtj(), LoginUser.hasTk(),
				LoginUser.hasZy(), LoginUser.hasYj(), LoginUser.hasTs(), LoginUser.hasHd(), LoginUser.hasTxzs()));
		assertEquals(Arrays.asList(true, false, true, true, true, true, true, true, true), on);
		// A null value turns every function on, while a ninth digit of 0 turns hasTxzs off.
		SysparamCache.cache.put("znpc", "android", "funcctrl", null);
		assertTrue(LoginUser.hasTxzs());
		SysparamCache.cache.put("znpc", "android", "funcctrl", "111111110");
		assertFalse(LoginUser.hasTxzs());
	}
}
