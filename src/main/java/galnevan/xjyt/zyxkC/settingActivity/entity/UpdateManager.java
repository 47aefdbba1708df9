package galnevan.xjyt.zyxkC.settingActivity.entity;

/**
 * 旧的版本更新管理（登录页只声明了此类型的字段；更新由 updatamanage.UpdateManagerN 完成）。
 */
public class UpdateManager {
}
