package com.dortavo.znpc.userParam.shared.model;

/**
 * A user of the education bureau.
 */
public class JyjUser {
}
