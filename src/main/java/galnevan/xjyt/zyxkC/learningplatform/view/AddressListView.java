/*
 * Bundles references to the five TextViews of one address-list row. The getters and setters only
 * store and return those references and never set or read the views' text.
 */
package galnevan.xjyt.zyxkC.learningplatform.view;

import android.widget.TextView;

/**
 * 通讯录一行的 TextView.
 */
public class AddressListView {

    /**
     * Holds the view that shows the id, not the id value itself.
     */
    private TextView id;
    private TextView name;
    private TextView post_name;
    private TextView phone;
    private TextView email;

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

    public TextView getPost_name() {
        return post_name;
    }

    public void setPost_name(TextView post_name) {
        this.post_name = post_name;
    }

    public TextView getPhone() {
        return phone;
    }

    public void setPhone(TextView phone) {
        this.phone = phone;
    }

    public TextView getEmail() {
        return email;
    }

    public void setEmail(TextView email) {
        this.email = email;
    }
}
