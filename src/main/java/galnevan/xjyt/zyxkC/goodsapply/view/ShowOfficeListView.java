/*
 * Keeps the TextViews of one row in an office item list: ischeck, id, name, code, specification
 * and unit_name. There are only getters and setters, so it works as a per-row view holder. Any
 * value read back through a getter is whatever TextView was last stored, or null if none was set.
 */
package galnevan.xjyt.zyxkC.goodsapply.view;

import android.widget.TextView;

public class ShowOfficeListView {

	public TextView getIscheck() {
		return ischeck;
	}

	public void setIscheck(TextView ischeck) {
		this.ischeck = ischeck;
	}

	private TextView ischeck;
    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getCode() {
        return code;
    }

    public void setCode(TextView code) {
        this.code = code;
    }

    public TextView getSpecification() {
        return specification;
    }

    public void setSpecification(TextView specification) {
        this.specification = specification;
    }

    public TextView getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(TextView unit_name) {
        this.unit_name = unit_name;
    }

    private TextView id;
    private TextView name;
    private TextView code;
    private TextView specification;
    private TextView unit_name;
}
