/*
 * A student's classes as one list, which stays null until setXsbjList is called.
 */
package com.dortavo.znpc.userParam.shared.model;

import java.util.List;

public class Student {
	private List<Xsbj> xsbjList;

	public List<Xsbj> getXsbjList() {
		return xsbjList;
	}

	public void setXsbjList(List<Xsbj> xsbjList) {
		this.xsbjList = xsbjList;
	}
}
