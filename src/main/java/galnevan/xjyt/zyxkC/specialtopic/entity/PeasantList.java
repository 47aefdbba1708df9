package galnevan.xjyt.zyxkC.specialtopic.entity;

public class PeasantList {
}
