package galnevan.xjyt.zyxkC.visitrecords.entity;

public class CheckConflict {
}
