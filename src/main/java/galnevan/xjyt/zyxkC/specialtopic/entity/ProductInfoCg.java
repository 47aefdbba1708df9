/*
 * Describes a product line with an image, description, numeric count and price, a list position,
 * and further price and quantity fields kept as strings, plus the id and name inherited from
 * BaseInfo. The full constructor fills everything except position. The no-argument constructor
 * leaves count, price and position at 0 and every String here null. It implements Serializable, as
 * ProductAll does.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

import java.io.Serializable;

public class ProductInfoCg extends BaseInfo implements Serializable {

    private String imageUrl;
    private String desc;
    /**
     * count and price are primitives, so they can never be null; they read 0 and 0.0 before being
     * set, unlike the String fields.
     */
    private int count;
    private double price;
    /**
     * position is set only through setPosition; neither constructor assigns it.
     */
    private int position;
    private String unitename;
    private String stylename;
    private String put_num;
    private String bazaar_price;
    private String put_price_total;
    private String put_price;
    private String out_price;


	public ProductInfoCg() {
	}

	/**
	 * Arguments are positional: price comes before count, and the five trailing strings map in
	 * order to put_num, bazaar_price, put_price_total, put_price and out_price. Swapping two
	 * same-typed strings still compiles but stores the values in the wrong fields.
	 */
	public ProductInfoCg(String id, String name, String imageUrl, String desc, double price, int count,String unitename,String stylename,String put_num,String bazaar_price,String put_price_total,String put_price,String out_price) {
		super();
		Id = id;
		this.name = name;
		this.imageUrl = imageUrl;
		this.desc = desc;
		this.price = price;
		this.count = count;
        this.unitename = unitename;
        this.stylename = stylename;
        this.put_num = put_num;
        this.bazaar_price = bazaar_price;
        this.put_price_total = put_price_total;
        this.put_price = put_price;
        this.out_price = out_price;
	}

    public String getOut_price() {
        return out_price;
    }

    public void setOut_price(String out_price) {
        this.out_price = out_price;
    }

    public String getPut_num() {
        return put_num;
    }

    public void setPut_num(String put_num) {
        this.put_num = put_num;
    }


    public String getBazaar_price() {
        return bazaar_price;
    }

    public void setBazaar_price(String bazaar_price) {
        this.bazaar_price = bazaar_price;
    }

    public String getPut_price_total() {
        return put_price_total;
    }

    public void setPut_price_total(String put_price_total) {
        this.put_price_total = put_price_total;
    }

    public String getPut_price() {
        return put_price;
    }

    public void setPut_price(String put_price) {
        this.put_price = put_price;
    }

    public String getUnitename() {
        return unitename;
    }

    public void setUnitename(String unitename) {
        this.unitename = unitename;
    }

    public String getStylename() {
        return stylename;
    }

    public void setStylename(String stylename) {
        this.stylename = stylename;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
