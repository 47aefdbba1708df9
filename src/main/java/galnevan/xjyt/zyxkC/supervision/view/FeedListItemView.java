/*
 * Groups the seven TextView references that make up one feed row into a single object, so they can
 * be handed around together. Each field has a plain getter and setter and there is no other logic.
 */
package galnevan.xjyt.zyxkC.supervision.view;

import android.widget.TextView;

public class FeedListItemView {
    /**
     * Every field stays null until its setter runs. Getters return the stored view itself, so text
     * set through a returned reference shows in that view. A setter overwrites the previous
     * reference without any check, so passing null is allowed.
     */
    private TextView id;
    private TextView type;
    private TextView task_id;
    private TextView level;
    private TextView create_user_name;
    private TextView create_date;
    private TextView content;

    public TextView getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(TextView create_user_name) {
        this.create_user_name = create_user_name;
    }

    public TextView getLevel() {
        return level;
    }

    public void setLevel(TextView level) {
        this.level = level;
    }

    public TextView getTask_id() {
        return task_id;
    }

    public void setTask_id(TextView task_id) {
        this.task_id = task_id;
    }

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getType() {
        return type;
    }

    public void setType(TextView type) {
        this.type = type;
    }

    public TextView getCreate_date() {
        return create_date;
    }

    public void setCreate_date(TextView create_date) {
        this.create_date = create_date;
    }

    public TextView getContent() {
        return content;
    }

    public void setContent(TextView content) {
        this.content = content;
    }
}
