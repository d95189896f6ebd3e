package app.resources;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravivex.oldehr";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.dravivex.oldehr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 240109577;
  public static final String VERSION_NAME = "4.6.13";
}
