/*
 * An empty type; the tests log parents in with one as user object.
 */
package com.dortavo.znpc.userParam.shared.model;

public class Parent {
}
