package galnevan.xjyt.zyxkC;

/**
 * 自动生成的构建类，不要修改！
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "galnevan.xjyt.zyxkC";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.2.2";
}
