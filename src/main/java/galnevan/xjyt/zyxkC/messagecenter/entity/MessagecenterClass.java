package galnevan.xjyt.zyxkC.messagecenter.entity;

public class MessagecenterClass {
}
