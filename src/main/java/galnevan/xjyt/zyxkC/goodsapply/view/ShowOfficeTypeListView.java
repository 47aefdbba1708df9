package galnevan.xjyt.zyxkC.goodsapply.view;

public class ShowOfficeTypeListView {
}
