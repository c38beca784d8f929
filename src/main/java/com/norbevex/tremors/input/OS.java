/*
 * Classifies the host by substring tests on the lowercased os.name, read once when the class
 * loads; none or several of the flags may be true.
 */
package com.norbevex.tremors.input;

public class OS {
	public static final String name = System.getProperty("os.name").toLowerCase();
	public static final boolean isWindows = name.contains("win");
	public static final boolean isMac = name.contains("mac");
	public static final boolean isUnix = name.contains("nix") || name.contains("nux") || name.contains("aix");
	public static final boolean isSolaris = name.contains("sunos");
}
