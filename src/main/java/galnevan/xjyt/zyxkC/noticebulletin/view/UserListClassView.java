/*
 * Holds references to twelve TextView widgets describing one user entry, each with a plain getter
 * and setter and no other behaviour. Nothing is looked up or checked here: a field is null until
 * its setter runs, and a getter returns the last widget stored, so whoever builds the row must set
 * each widget it later reads.
 */
package galnevan.xjyt.zyxkC.noticebulletin.view;

import android.widget.TextView;

public class UserListClassView {
    /**
     * All twelve fields share this one declaration and the TextView type; paired names such as
     * dept_name and dept_name2 are separate fields, so setting one leaves the other untouched and
     * still null if it was never set.
     */
    private TextView user_name,user_no,dept_id,dept_name,phone,id,ischeck,name,id_card_no,dept_name2,dept_id2,handleType;

    public TextView getHandleType() {
        return handleType;
    }

    public void setHandleType(TextView handleType) {
        this.handleType = handleType;
    }

    public TextView getDept_id2() {
        return dept_id2;
    }

    public void setDept_id2(TextView dept_id2) {
        this.dept_id2 = dept_id2;
    }

    public TextView getId_card_no() {
        return id_card_no;
    }

    public void setId_card_no(TextView id_card_no) {
        this.id_card_no = id_card_no;
    }

    public TextView getDept_name2() {
        return dept_name2;
    }

    public void setDept_name2(TextView dept_name2) {
        this.dept_name2 = dept_name2;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getIscheck() {
        return ischeck;
    }

    public void setIscheck(TextView ischeck) {
        this.ischeck = ischeck;
    }

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getUser_name() {
        return user_name;
    }

    public void setUser_name(TextView user_name) {
        this.user_name = user_name;
    }

    public TextView getUser_no() {
        return user_no;
    }

    public void setUser_no(TextView user_no) {
        this.user_no = user_no;
    }

    public TextView getDept_id() {
        return dept_id;
    }

    public void setDept_id(TextView dept_id) {
        this.dept_id = dept_id;
    }

    public TextView getDept_name() {
        return dept_name;
    }

    public void setDept_name(TextView dept_name) {
        this.dept_name = dept_name;
    }

    public TextView getPhone() {
        return phone;
    }

    public void setPhone(TextView phone) {
        this.phone = phone;
    }
}
