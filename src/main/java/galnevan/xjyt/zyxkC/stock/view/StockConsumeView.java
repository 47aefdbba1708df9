package galnevan.xjyt.zyxkC.stock.view;

public class StockConsumeView {
}
