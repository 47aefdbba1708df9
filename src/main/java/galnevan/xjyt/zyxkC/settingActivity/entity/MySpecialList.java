package galnevan.xjyt.zyxkC.settingActivity.entity;

public class MySpecialList {
}
