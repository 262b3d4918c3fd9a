package obrenix.carabo.studio.cal;

public final class BuildConfig {
  public static final String APPLICATION_ID = "obrenix.carabo.studio.cal";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "5.0.6";
}
