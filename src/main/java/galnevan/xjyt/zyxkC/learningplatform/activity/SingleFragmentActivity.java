/*
 * Activity that hosts one fragment whose class comes from the launching intent. onCreate sets the
 * layout and status-bar padding, then calls bindData only on a fresh start. bindData checks the
 * extra, instantiates the fragment and puts it in fragment_container. The listener, request and
 * data hooks from ListActivity are left empty.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * Shows one fragment: extra "fragment" is the Fragment class (LearningPlatform's tree list).
 */
public class SingleFragmentActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_single_fragment);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // On recreation the FragmentManager restores the fragment already in the container.
        // Calling bindData again would replace it with a new instance that has lost its state.
        if (savedInstanceState == null) {
            bindData();
        }
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        Object clazz = getIntent().getSerializableExtra("fragment");
        // The extra must be a Class that extends the support Fragment. A missing extra (null fails
        // instanceof) or any other class shows a toast and closes the activity.
        if (!(clazz instanceof Class) || !Fragment.class.isAssignableFrom((Class<?>) clazz)) {
            Toast.makeText(this, "无法打开该页面", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // instantiate needs a public no-argument constructor on that class, and it passes no
        // arguments.
        Fragment fragment = Fragment.instantiate(this, ((Class<?>) clazz).getName());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    protected void bindListener() {
    }

    @Override
    protected void sendRequest() {
    }

    @Override
    protected void dataHandle(Object obj) {
    }
}
