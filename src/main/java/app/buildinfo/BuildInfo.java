/*
 * Compile-time build constants: debugging off, a release build type, an empty flavor, and the
 * version code and name.
 */
package app.buildinfo;

public final class BuildInfo {
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE = "com.bigkoo.pickerview";
	@Deprecated
	public static final String LEGACY_PACKAGE = "com.bigkoo.pickerview";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 34;
	public static final String VERSION_NAME = "4.1.9";
}
