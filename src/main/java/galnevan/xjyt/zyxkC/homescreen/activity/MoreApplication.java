/*
 * Shows the application-center screen. It sets the page title, posts the moreExchangeOrder request
 * once on creation, and leaves the screen unchanged whatever the reply is.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;

public class MoreApplication extends ListActivity {
    private TextView title_k;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_more_application);
        bindData();
        bindListener();

        sendRequest();
    }

    /**
     * Finishes this activity. Being public with a View parameter, it can serve as a click handler.
     */
    public void back_bt(View v) { 
        this.finish(); 
    }

    @Override
    protected void bindData() {
        title_k = (TextView) this.findViewById(R.id.title_k);
        title_k.setText("应用中心");
    }

    @Override
    protected void bindListener() {
    }

    @Override
    protected void sendRequest() {
    	// Sent once from onCreate; the reply is expected as a RegistDataL.
    	DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT,
                "/app/login", "moreExchangeOrder", null, RequestMethod.POST, RegistDataL.class);
    }

    @Override
    protected void dataHandle(Object data) {

        // A null reply returns at once, and a successful one currently updates nothing either.
        if (data == null) {
            return;
        }
        RegistDataL result = (RegistDataL) data;
        final RegistDataL temp = new RegistDataL(result, null, null);
        if ("true".equals(temp.getSuccess())) {
        }
    }
}
