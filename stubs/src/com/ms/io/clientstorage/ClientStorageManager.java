package com.ms.io.clientstorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Microsoft JVM's client storage: files in the folder named by the system
 * property clientstorage.dir, by default the user's home.
 */
public class ClientStorageManager {

	public static InputStream openReadable(String name) throws IOException
	{
		String dir=System.getProperty("clientstorage.dir", System.getProperty("user.home"));
		return new FileInputStream(new File(dir, name));
	}
}
