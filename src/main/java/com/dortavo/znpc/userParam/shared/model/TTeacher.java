/*
 * Holds a teacher's four duty flags and two lists: duty records by school stage, and taught
 * classes with their stage and subject. Both lists stay null until set, and the getters return the
 * stored lists themselves, so callers can add to them. The tests expect LoginUser to take the role
 * from the flags and the head-teacher record and subject from the lists.
 */
package com.dortavo.znpc.userParam.shared.model;

import java.util.List;

/**
 * A teacher with duties: head teacher (bzr), grade leader (njz), dean of studies (jdzr),
 * principal (xz).
 */
public class TTeacher {
	private boolean bzr;
	private boolean njz;
	private boolean jdzr;
	private boolean xz;
	private List<TTeachLbSet> teachLbList;
	private List<TTeachBjSet> teachBjList;

	public boolean isBzr() {
		return bzr;
	}

	public void setBzr(boolean bzr) {
		this.bzr = bzr;
	}

	public boolean isNjz() {
		return njz;
	}

	public void setNjz(boolean njz) {
		this.njz = njz;
	}

	public boolean isJdzr() {
		return jdzr;
	}

	public void setJdzr(boolean jdzr) {
		this.jdzr = jdzr;
	}

	public boolean isXz() {
		return xz;
	}

	public void setXz(boolean xz) {
		this.xz = xz;
	}

	public List<TTeachLbSet> getTeachLbList() {
		return teachLbList;
	}

	public void setTeachLbList(List<TTeachLbSet> teachLbList) {
		this.teachLbList = teachLbList;
	}

	public List<TTeachBjSet> getTeachBjList() {
		return teachBjList;
	}

	public void setTeachBjList(List<TTeachBjSet> teachBjList) {
		this.teachBjList = teachBjList;
	}
}
