package galnevan.xjyt.zyxkC.learningplatform.entity;

public class PlatformCurrClass {
}
