package demo.face.aip.baidu.com.facesdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "demo.face.aip.baidu.com.facesdk";
  public static final String BUILD_TYPE = "debug";
}
