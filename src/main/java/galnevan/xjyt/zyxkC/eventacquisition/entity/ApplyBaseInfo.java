package galnevan.xjyt.zyxkC.eventacquisition.entity;

public class ApplyBaseInfo {
}
