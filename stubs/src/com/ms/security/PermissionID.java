package com.ms.security;

/**
 * Stand-in for the Microsoft JVM's permission id: only the client storage one.
 */
public class PermissionID {

	public static final PermissionID CLIENTSTORE=new PermissionID();
}
