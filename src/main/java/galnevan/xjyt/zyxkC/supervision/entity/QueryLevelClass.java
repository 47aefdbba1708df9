package galnevan.xjyt.zyxkC.supervision.entity;

public class QueryLevelClass {
}
