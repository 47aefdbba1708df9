package galnevan.xjyt.zyxkC.sdk.activity;

/**
 * 业务界面基类。BaseActivity already holds the request handler and the hooks (bindData,
 * bindListener, sendRequest, initViews, dataHandle) that the business screens use.
 */
public abstract class BaseBusinessActivity extends BaseActivity {
}
