package galnevan.xjyt.zyxkC.stock.entity;

public class InspectResultView {
}
