package galnevan.xjyt.zyxkC.login.entity;

public class LoginUserInfo {
}
