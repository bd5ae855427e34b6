package com.ms.security;

/**
 * Stand-in for the Microsoft JVM's policy engine: every permission is granted.
 */
public class PolicyEngine {

	public static void assertPermission(PermissionID id)
	{
	}
}
