/*
 * Holds references to the TextViews of a row for a selected goods item: price, name, num, id and
 * totalprice. Each getter returns whatever was last set, and null before any setter is called.
 */
package galnevan.xjyt.zyxkC.goodsapply.view;

import android.widget.TextView;

public class GoodsSelectedView {
    public TextView getPrice() {
        return price;
    }

    public void setPrice(TextView price) {
        this.price = price;
    }

    private TextView price;
    private TextView name;
    private TextView num;
    private TextView id;

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getNum() {
        return num;
    }

    public TextView getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(TextView totalprice) {
        this.totalprice = totalprice;
    }

    /**
     * Declared after its accessors; like the other fields, it stays null until setTotalprice is
     * called.
     */
    private TextView totalprice;


    public void setNum(TextView num) {
        this.num = num;
    }

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }
}
