package galnevan.xjyt.zyxkC.sdk.util;

/**
 * 网络图片下载，与 settingActivity.uploadpic.ImageUtils 相同（onLoadImage, OnLoadImageListener）。
 */
public class ImageUtils extends galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils {
}
