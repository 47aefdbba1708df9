/*
 * Drives one leave-request screen that creates, edits, shows or approves a request. The intent
 * extras viewType, itemId, xgFlag, doFlag and flow_type_sub choose the mode; flow_type_sub also
 * picks the leave-type section and the rule query that goes with it. Every server call goes
 * through DataDao.requestData with the shared handler, and dataHandle sorts the parsed replies
 * only by their class. Spinner choices are turned back from text into ids held in fields. Rule
 * replies write the allowed days into et_qjdays, whose watcher then asks for the end date once a
 * start date is present. sendRequest gathers fields and texts into one save call, and doAccept
 * posts an approval decision.
 */
package galnevan.xjyt.zyxkC.leavemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ComeBackLeaveRule;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ContraceptiveLeaveRule;
import galnevan.xjyt.zyxkC.leavemanagement.entity.CountDays;
import galnevan.xjyt.zyxkC.leavemanagement.entity.InducedAbortionType;
import galnevan.xjyt.zyxkC.leavemanagement.entity.MaritalLeaveRule;
import galnevan.xjyt.zyxkC.leavemanagement.entity.MaternityLeaveRule;
import galnevan.xjyt.zyxkC.leavemanagement.entity.NursingLeaveRule;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ToAskApply;
import galnevan.xjyt.zyxkC.leavemanagement.entity.YearAskApplyInfo;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.specialtopic.entity.PeasantList;
import galnevan.xjyt.zyxkC.stock.adapter.StockConsumeAdapter;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;

/**
 * Overrides bindData, bindListener, sendRequest and dataHandle from ListActivity, and uses its
 * handler and mContext for every request and toast.
 */
public class LeaveManagementAdd extends ListActivity {

	private TextView topTv;
	private TextView subtitle;
	private TextView code;
	private TextView tv_save;
	private TextView tv_submit;
	private TextView tv_applyer;
	private TextView tv_type;
	private TextView tv_kstime;// 选择开始时间textview
	private TextView tv_jstime; // 选择结束时间textview
	private TextView tv_workYear; // 职工工龄textview
	private TextView tv_userName; // 申请人textview
	private TextView tv_userNo; // 员工编号textview
	private TextView userDept; // 所属单位
	private TextView tv_deptName; // 部室textview
	private TextView tv_positionNameShow; // 岗位名称textview
	private TextView tv_itemName; // 用于标题显示
	private TextView tv_xzbzz;// 指定班组长textview
	private TextView tv_xzjjr; // 指定工作交接人textview
	private TextView tv_xzs; // 指定省份textview
	private TextView tv_xzcs; // 指定城市textview
	private TextView tv_sub_text; // 提交按钮文字
	private TextView tv_qjendtime; // textview，请假结束时间
	private TextView tv_qjtime;
	private TextView tv_xjtime;
	private TextView cancel_status_name;
	private TextView cancel_reason;

	private EditText et_days; // 请假天数edittext
	private TextView tv_allDays;
	private TextView tv_surplusDays;
	private EditText et_remark; // 请假事由edittext
	private EditText et_qjdays; // 请假天数edittext
	private EditText et_qjstarttime; // 请假开始时间edittext
	private EditText et_ccstarttime; // 产前休假时间开始edittext
	private EditText et_ccendtime; // 产前休假时间结束edittext
	private EditText et_qjsytime; // 生育日期
	private EditText et_addressInfo; // 请假时的地址
	private EditText et_comments; // 备注
	private EditText et_spreson; // 审批人意见
	private EditText et_qjlztime; // 结婚证领证日期
	private EditText et_qjhztime; // 配偶生子日期
	private EditText et_qjljhztime; // 领取环节节育证日期
	private EditText et_qsrname; // 亲属姓名
	private EditText et_cjts; // 增加天数
	private EditText et_jbts; // 奖补天数
	private EditText et_bhjts; // 保护假天数
	private EditText et_jjrts; // 节假日天数
	private EditText et_cqxjts; // 产前修假天数
	private EditText et_smdwt; // 申明的问题
	private EditText et_jjrbz; // 节假日备注
	private EditText et_tc; // 胎次
	private EditText et_dbts; // 多胞胎数
	private Spinner spinnerMYSP; // 是否通过的spinner

	private StockConsumeAdapter adapter;

	private Spinner spiner_ck;// 请假类型spinner
	private Spinner spiner_bjlx;// 疾病类型spinner
	private Spinner spinner_cqbj;// 超期病假spinner
	private Spinner spinner_cjph;// 传激凭证spinner
	private Spinner spinner_hy;// 婚育spinner
	private Spinner spinner_twr;// 探望人spinner
	private Spinner spinner_hy1;
	private Spinner spinner_hy2;
	private Spinner spinner_hy3;
	private Spinner spinner_hy4;
	private Spinner spinner_hy5;
	private Spinner spinner_whwy; // 为何误用spinner
	private Spinner spinner_qjts; // 请假天数spinner
	private Spinner spinner_rglc; // 人工流产spinner
	private Spinner spinner_jycs; // 计育措施spinner
	private Spinner spinner_gx; // 关系spinner

	private LinearLayout linear_wdsp;
	private LinearLayout linear_xjxx;
	private LinearLayout linear_spjl;
	private LinearLayout linear_bj; // 病假的布局
	private LinearLayout linear_dxxj; // 独身休假布局
	private LinearLayout linear_tqj; // 探亲假布局
	private LinearLayout linear_hj; // 婚假布局
	private LinearLayout linear_sub;
	private LinearLayout linear_bottom;
	private LinearLayout linear_qjtime;
	private LinearLayout linear_qjts1; // 请假天数1布局
	private LinearLayout linear_qjts2; // 请假天数2布局
	private LinearLayout linear_xjtime;
	private LinearLayout linear_xjyy;
	private LinearLayout linear_sj; // 丧假布局
	private LinearLayout linear_sycj; // 生育产假布局
	private LinearLayout linear_hlj; // 护理假布局
	private LinearLayout linear_lcj; // 流产假布局
	private LinearLayout linear_jhsyj; // 计划生育假布局

	private ListView list_spjl; // 审批记录listView

	/**
	 * Id of the chosen team leader. It is set by a picker result with sType "1" or by a loaded
	 * request, and submit refuses to send while it is empty.
	 */
	private String monitorId;
	/**
	 * Id of the work handover person. It is set by a picker result with sType "2" or by a loaded
	 * request, and submit checks it right after the team leader.
	 */
	private String handoverId;
	private String provinceId; // 请假申请省id
	private String cityId; // 请假申请市id
	/**
	 * Starts from the stored UserSelectId preference. It is then replaced by the userInfo reply
	 * for a new request, by a loaded request, or by the applicant pickers. Every rule query and
	 * the save send its value at the moment of the call.
	 */
	private String uId; // 申请人ID
	private String askTypeNew; // 假期类型id
	private String diseaseType; // 病假类型id
	private String isLengthSickLeave; // 超期病假id
	private String diseaseFlag; // 传激凭证
	/**
	 * Shared by spinner_hy and spinner_hy1 to spinner_hy5, so the spinner that fired last decides
	 * the value. The save sends it under the key of the current leave type.
	 */
	private String marry_type; // 婚育
	/**
	 * Holds the id chosen in spinner_twr and is sent as visitType. The comeBackLeaveRule query
	 * runs only once both this field and marry_type are set.
	 */
	private String get_card_date; // 探亲假探望人
	private String relat_type; // 亲属去世关系
	private String is_late11; // 生育假为何误用
	/**
	 * Holds the id, not the text, of the chosen spinner_qjts item; it is sent as days11 for type
	 * "11", while et_qjdays holds the text.
	 */
	private String days11; // 生育假天数
	private String inducedAbortionType; // 人工流产
	private String contraceptionType; // 计育措施
	private String applyDeptId; // 部室ID，请假申请
	private String applyDeptName; // 部室名，请假申请
	/**
	 * Taken from the intent and sent with both the save and the approval call.
	 */
	private String work_flow_id;
	private String workingYears; // 工龄
	private String userName; // 申请人
	/**
	 * Read from the intent. For an existing request, any value other than "1" locks the type, the
	 * days field and both time pickers.
	 */
	private String xgFlag;
	/**
	 * An empty value marks a new request. The userInfo reply then fills the applicant, and the
	 * form starts editable.
	 */
	private String itemId; // 请假单ID
	private String flowStatus;
	/**
	 * Leave-type code from the intent, compared as a string. "2", "3", "4", "5", "6", "10", "11",
	 * "12", "15" and "16" each get their own section, rule query or type-suffixed save keys, and
	 * the code is also sent as askType.
	 */
	private String flow_type_sub;
	/**
	 * "0" opens a read-only detail view and "1" opens an edit view; both load the request with
	 * toAskApply. Any other value keeps the title for a new request.
	 */
	private String viewType;

	private String ids; // 销假信息id

	private String userId; // 编辑申请人ID
	private String deptId; // 编辑申请部门id
	private String deptName; // 编辑申请部门name
	private String sType; // 开始选择类型 1指定班组长 2指定工作交接人 3指定省 4指定城市 5指定申请人

	private List<Object> listPar;
	/**
	 * Each of these lists holds the ApplyBaseInfo items behind one spinner, in the order the
	 * server sent them. The selection listener searches a list by displayed text to find the id.
	 */
	private List<Object> listBJ;
	private List<Object> listCQBJ;
	private List<Object> listCJPH;
	private List<Object> listHY;
	private List<Object> listTWR;
	private List<Object> listHY1;
	private List<Object> listHY2;
	private List<Object> listHY3;
	private List<Object> listHY4;
	private List<Object> listHY5;
	private List<Object> listWHWY;
	private List<Object> listQJTS;
	private List<Object> listRGLC;
	private List<Object> listJYCS;
	private List<Object> listGX;
	private List<Object> listMYSP; // 审批是否通过的动态数据list

	/**
	 * Adapters built from the text arrays below. Each adapter is replaced together with its list
	 * whenever askApplyBaseInfo returns that list.
	 */
	private ArrayAdapter<String> adapterspin_listPar;
	private ArrayAdapter<String> adapterBJ;
	private ArrayAdapter<String> adapterCQBJ;
	private ArrayAdapter<String> adapterCJPH;
	private ArrayAdapter<String> adapterHY;
	private ArrayAdapter<String> adapterTWR;
	private ArrayAdapter<String> adapterHY1;
	private ArrayAdapter<String> adapterHY2;
	private ArrayAdapter<String> adapterHY3;
	private ArrayAdapter<String> adapterHY4;
	private ArrayAdapter<String> adapterHY5;
	private ArrayAdapter<String> adapterWHWY;
	private ArrayAdapter<String> adapterQJTS;
	private ArrayAdapter<String> adapterRGLC;
	private ArrayAdapter<String> adapterJYCS;
	private ArrayAdapter<String> adapterGX;
	private ArrayAdapter<String> adapterMYSP;

	/**
	 * Text-only copies of the item lists, used as the adapters' data. They are static, so every
	 * instance of this screen shares them and the last reply to arrive writes them.
	 */
	private static String[] listPar_str;
	private static String[] listBJstr;
	private static String[] listCQBJstr;
	private static String[] listCJPHstr;
	private static String[] listHYstr;
	private static String[] listTWRstr;
	private static String[] listHY1str;
	private static String[] listHY2str;
	private static String[] listHY3str;
	private static String[] listHY4str;
	private static String[] listHY5str;
	private static String[] listWHWYstr;
	private static String[] listQJTSstr;
	private static String[] listRGLCstr;
	private static String[] listJYCSstr;
	private static String[] listGXstr;
	private static String[] listMYSPstr;

	/**
	 * The approval step and the approver come from the intent. They are read only when doFlag is
	 * "0" and are passed on unchanged by doAccept.
	 */
	private String currentStepId;
	private String acceptUserId;
	/**
	 * Id of the spinnerMYSP choice: "1" for pass and "2" for reject. It stays null until the
	 * spinner reports a selection.
	 */
	private String acceptStatus;

	/**
	 * "0" puts the screen into approval mode, where the submit bar sends doAccept and requires an
	 * opinion; "1" hides the submit bar.
	 */
	private String doFlag;

	private String flag = "0";

	private String saveStatus; // 进行保存的标记，如果为1 则表示进行保存操作

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_leave_management_add);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		// bindData has to come first. It finds every view that bindListener and the replies use,
		// reads the intent extras, and may already send a type-specific rule query with the
		// preference-based uId.
		bindData();
		bindListener();
		// The userInfo reply fills a new request's applicant, and the askApplyBaseInfo reply fills the
		// dropdown lists. Replies may arrive in any order.
		queryAskForLeaveType();
		getItemInfo();
	}

	public void back_bt(View v) {
		// Closes the screen without saving anything that was typed.
		finish();
	}

	/**
	 * spinner选择改变事件监听，获得选择后的值
	 * 
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Turns the selected text back into an id by scanning the list behind the spinner. Items
		 * are compared by text, not by position, and the loop does not stop at a match, so if two
		 * items share a text the last one's id is kept. For example, choosing the second entry of
		 * spinner_gx sets relat_type to that entry's id.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (parent == spiner_ck) {// 假期类型
				for (int i = 0; i < listPar.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((PeasantList) listPar.get(i)).getName())) {
						askTypeNew = ((PeasantList) listPar.get(i)).getId();
					}
				}
			} else if (parent == spiner_bjlx) {// 疾病类型
				for (int i = 0; i < listBJ.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listBJ.get(i)).getText())) {
						diseaseType = ((ApplyBaseInfo) listBJ.get(i)).getId();
					}
				}
			} else if (parent == spinner_cqbj) {// 超期病假
				for (int i = 0; i < listCQBJ.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listCQBJ.get(i)).getText())) {
						isLengthSickLeave = ((ApplyBaseInfo) listCQBJ.get(i)).getId();
					}
				}
			} else if (parent == spinner_cjph) {// 传激凭证
				for (int i = 0; i < listCJPH.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listCJPH.get(i)).getText())) {
						diseaseFlag = ((ApplyBaseInfo) listCJPH.get(i)).getId();
					}
				}
			} else if (parent == spinner_hy) {// 婚育
				for (int i = 0; i < listHY.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listHY.get(i)).getText())) {
						marry_type = ((ApplyBaseInfo) listHY.get(i)).getId();
						// The visit-leave rule needs both the marital type and the visit type.
						// Whichever spinner is set second triggers the query, and every later
						// change to either one queries again.
						if (!StringUtil.isEmpty(get_card_date)) {
							getComeBackLeaveRule();
						}
					}
				}
			} else if (parent == spinner_twr) {// 探望人
				for (int i = 0; i < listTWR.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listTWR.get(i)).getText())) {
						get_card_date = ((ApplyBaseInfo) listTWR.get(i)).getId();
						// Counterpart of the check above; here the visit-type id has just been set
						// and the marital type must already be known.
						if (!StringUtil.isEmpty(marry_type)) {
							getComeBackLeaveRule();
						}
					}
				}
			} else if (parent == spinner_hy1) {// 婚育
				for (int i = 0; i < listHY1.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listHY1.get(i)).getText())) {
						marry_type = ((ApplyBaseInfo) listHY1.get(i)).getId();
						// Every marriage-type choice on spinner_hy1 queries the marital rule
						// again, and its reply rewrites et_qjdays or disables submit.
						getMaritalLeaveRule();
					}
				}
			} else if (parent == spinner_hy2) {// 婚育
				// spinner_hy2 to spinner_hy5 only record the id; no rule query follows.
				for (int i = 0; i < listHY2.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listHY2.get(i)).getText())) {
						marry_type = ((ApplyBaseInfo) listHY2.get(i)).getId();
					}
				}
			} else if (parent == spinner_hy3) {// 婚育
				for (int i = 0; i < listHY3.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listHY3.get(i)).getText())) {
						marry_type = ((ApplyBaseInfo) listHY3.get(i)).getId();
					}
				}
			} else if (parent == spinner_hy4) {// 婚育
				for (int i = 0; i < listHY4.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listHY4.get(i)).getText())) {
						marry_type = ((ApplyBaseInfo) listHY4.get(i)).getId();
					}
				}
			} else if (parent == spinner_hy5) {// 婚育
				for (int i = 0; i < listHY5.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listHY5.get(i)).getText())) {
						marry_type = ((ApplyBaseInfo) listHY5.get(i)).getId();
					}
				}
			} else if (parent == spinner_whwy) {// 为何误用
				for (int i = 0; i < listWHWY.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listWHWY.get(i)).getText())) {
						is_late11 = ((ApplyBaseInfo) listWHWY.get(i)).getId();
					}
				}
			} else if (parent == spinner_qjts) {// 请假天数
				for (int i = 0; i < listQJTS.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listQJTS.get(i)).getText())) {
						days11 = ((ApplyBaseInfo) listQJTS.get(i)).getId();
						// Writing the text into et_qjdays fires its watcher, so if a start date is
						// already set this also recomputes the end date.
						et_qjdays.setText(((ApplyBaseInfo) listQJTS.get(i)).getText());
					}
				}
			} else if (parent == spinner_rglc) {// 人工流产
				for (int i = 0; i < listRGLC.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listRGLC.get(i)).getText())) {
						inducedAbortionType = ((ApplyBaseInfo) listRGLC.get(i)).getId();
						// Every abortion-type choice queries the miscarriage rule again; only a
						// reply with non-empty CONTENT changes the days.
						getMiscarryLeaveRule();
					}
				}
			} else if (parent == spinner_jycs) {// 计育措施
				for (int i = 0; i < listJYCS.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listJYCS.get(i)).getText())) {
						contraceptionType = ((ApplyBaseInfo) listJYCS.get(i)).getId();
						// The contraceptive rule reply either fills the days or disables submit
						// with a reason.
						getContraceptiveLeaveRule();
					}
				}
			} else if (parent == spinner_gx) {// 关系
				for (int i = 0; i < listGX.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listGX.get(i)).getText())) {
						relat_type = ((ApplyBaseInfo) listGX.get(i)).getId();
					}
				}
			} else if (parent == spinnerMYSP) {// spinner_管理审批是否通过
				for (int i = 0; i < listMYSP.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listMYSP.get(i)).getText())) {
						// The ids come from the two fixed items built at the end of bindData.
						acceptStatus = ((ApplyBaseInfo) listMYSP.get(i)).getId();
					}
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	/**
	 * Finds every view, wires the spinner listeners and text watchers, reads the intent extras,
	 * and sets visibility and editability for the mode. The blocks run in a fixed order: type
	 * section, then the itemId/xgFlag lock, then viewType, then doFlag. Because doFlag comes last,
	 * its choice for the submit bar and the cancel info overrides what viewType set. It ends by
	 * building the fixed pass/reject choices for spinnerMYSP.
	 */
	@Override
	protected void bindData() {
		topTv = (TextView) findViewById(R.id.topTv);

		spinnerMYSP = (Spinner) findViewById(R.id.spinnerMYSP);
		// Every spinner gets its own listener instance, but all of them share the one dispatch in
		// SpinnerSelectedListener, which is keyed on which spinner fired.
		spinnerMYSP.setOnItemSelectedListener(new SpinnerSelectedListener());
		et_spreson = (EditText) findViewById(R.id.et_spreson);
		linear_wdsp = (LinearLayout) findViewById(R.id.linear_wdsp);
		linear_bottom = (LinearLayout) findViewById(R.id.linear_bottom);
		linear_spjl = (LinearLayout) findViewById(R.id.linear_spjl);
		linear_xjxx = (LinearLayout) findViewById(R.id.linear_xjxx);
		linear_xjtime = (LinearLayout) findViewById(R.id.linear_xjtime);
		linear_qjtime = (LinearLayout) findViewById(R.id.linear_qjtime);
		linear_xjyy = (LinearLayout) findViewById(R.id.linear_xjyy);

		linear_bj = (LinearLayout) findViewById(R.id.linear_bj);
		linear_dxxj = (LinearLayout) findViewById(R.id.linear_dxxj);
		linear_tqj = (LinearLayout) findViewById(R.id.linear_tqj);
		linear_hj = (LinearLayout) findViewById(R.id.linear_hj);
		linear_sj = (LinearLayout) findViewById(R.id.linear_sj);
		linear_sycj = (LinearLayout) findViewById(R.id.linear_sycj);
		linear_hlj = (LinearLayout) findViewById(R.id.linear_hlj);
		linear_lcj = (LinearLayout) findViewById(R.id.linear_lcj);
		linear_jhsyj = (LinearLayout) findViewById(R.id.linear_jhsyj);
		linear_sub = (LinearLayout) findViewById(R.id.linear_sub);
		linear_qjts2 = (LinearLayout) findViewById(R.id.linear_qjts4);
		linear_qjts1 = (LinearLayout) findViewById(R.id.linear_qjts3);
		et_smdwt = (EditText) findViewById(R.id.et_smdwt);
		et_jjrbz = (EditText) findViewById(R.id.et_jjrbz);
		et_cqxjts = (EditText) findViewById(R.id.et_cqxjts);
		et_jjrts = (EditText) findViewById(R.id.et_jjrts);
		et_bhjts = (EditText) findViewById(R.id.et_bhjts);
		et_jbts = (EditText) findViewById(R.id.et_jbts);
		et_dbts = (EditText) findViewById(R.id.et_dbts);
		et_tc = (EditText) findViewById(R.id.et_tc);
		et_cjts = (EditText) findViewById(R.id.et_cjts);
		et_days = (EditText) findViewById(R.id.et_days);
		et_remark = (EditText) findViewById(R.id.et_remark);
		et_qjdays = (EditText) findViewById(R.id.et_qjdays);
		et_qjstarttime = (EditText) findViewById(R.id.et_qjstarttime);
		et_addressInfo = (EditText) findViewById(R.id.et_addressInfo);
		et_comments = (EditText) findViewById(R.id.et_comments);
		et_qjlztime = (EditText) findViewById(R.id.et_qjlztime);
		et_qjsytime = (EditText) findViewById(R.id.et_qjsytime);
		et_ccstarttime = (EditText) findViewById(R.id.et_ccstarttime);
		et_ccendtime = (EditText) findViewById(R.id.et_ccendtime);
		et_qjhztime = (EditText) findViewById(R.id.et_qjhztime);
		et_qjljhztime = (EditText) findViewById(R.id.et_qjljhztime);
		et_qsrname = (EditText) findViewById(R.id.et_qsrname);
		// These date fields take no focus on touch; they are filled by the date pickers opened in
		// bindListener.
		et_ccendtime.setFocusableInTouchMode(false);
		et_ccstarttime.setFocusableInTouchMode(false);
		et_qjstarttime.setFocusableInTouchMode(false);
		et_qjlztime.setFocusableInTouchMode(false);
		et_qjsytime.setFocusableInTouchMode(false);
		// The three watchers chain server queries to typing. The days and start-date fields drive
		// the end-date count, and the multiple-birth count drives the maternity rule.
		et_qjdays.addTextChangedListener(watcher);
		et_qjstarttime.addTextChangedListener(watcher2);
		et_dbts.addTextChangedListener(watcher3);

		code = (TextView) findViewById(R.id.code);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_kstime = (TextView) findViewById(R.id.tv_kstime);
		tv_jstime = (TextView) findViewById(R.id.tv_jstime);
		spiner_ck = (Spinner) findViewById(R.id.spiner_ck);
		spiner_ck.setOnItemSelectedListener(new SpinnerSelectedListener());
		spiner_bjlx = (Spinner) findViewById(R.id.spiner_bjlx);
		spiner_bjlx.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_cqbj = (Spinner) findViewById(R.id.spinner_cqbj);
		spinner_cqbj.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_cjph = (Spinner) findViewById(R.id.spinner_cjph);
		spinner_cjph.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_hy = (Spinner) findViewById(R.id.spinner_hy);
		spinner_hy.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_twr = (Spinner) findViewById(R.id.spinner_twr);
		spinner_twr.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_hy1 = (Spinner) findViewById(R.id.spinner_hy1);
		spinner_hy1.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_hy2 = (Spinner) findViewById(R.id.spinner_hy2);
		spinner_hy2.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_hy3 = (Spinner) findViewById(R.id.spinner_hy3);
		spinner_hy3.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_hy4 = (Spinner) findViewById(R.id.spinner_hy4);
		spinner_hy4.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_hy5 = (Spinner) findViewById(R.id.spinner_hy5);
		spinner_hy5.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_whwy = (Spinner) findViewById(R.id.spinner_whwy);
		spinner_whwy.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_qjts = (Spinner) findViewById(R.id.spinner_qjts);
		spinner_qjts.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_rglc = (Spinner) findViewById(R.id.spinner_rglc);
		spinner_rglc.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_jycs = (Spinner) findViewById(R.id.spinner_jycs);
		spinner_jycs.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_gx = (Spinner) findViewById(R.id.spinner_gx);
		spinner_gx.setOnItemSelectedListener(new SpinnerSelectedListener());
		tv_xjtime = (TextView) findViewById(R.id.tv_xjtime);
		tv_qjtime = (TextView) findViewById(R.id.tv_qjtime);
		cancel_reason = (TextView) findViewById(R.id.cancel_reason);
		cancel_status_name = (TextView) findViewById(R.id.cancel_status_name);

		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_applyer = (TextView) findViewById(R.id.tv_applyer);
		userDept = (TextView) findViewById(R.id.userDept);
		tv_xzbzz = (TextView) findViewById(R.id.tv_xzbzz);
		tv_xzjjr = (TextView) findViewById(R.id.tv_xzjjr);
		tv_xzs = (TextView) findViewById(R.id.tv_xzs);
		tv_xzcs = (TextView) findViewById(R.id.tv_xzcs);
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		tv_userNo = (TextView) findViewById(R.id.tv_userNo);
		tv_workYear = (TextView) findViewById(R.id.tv_workYear);
		tv_itemName = (TextView) findViewById(R.id.tv_itemName);
		tv_deptName = (TextView) findViewById(R.id.tv_deptName);
		tv_positionNameShow = (TextView) findViewById(R.id.tv_positionNameShow);
		tv_qjendtime = (TextView) findViewById(R.id.tv_qjendtime);
		tv_sub_text = (TextView) findViewById(R.id.tv_sub_text);
		tv_allDays = (TextView) findViewById(R.id.tv_allDays);
		tv_surplusDays = (TextView) findViewById(R.id.tv_surplusDays);

		// The intent extras decide the mode. A missing extra comes back null, and null never
		// equals the constant strings compared below.
		Intent intent = getIntent();
		viewType = intent.getStringExtra("viewType");
		itemId = intent.getStringExtra("itemId");
		xgFlag = intent.getStringExtra("xgFlag");
		flow_type_sub = intent.getStringExtra("flow_type_sub");
		flowStatus = intent.getStringExtra("flowStatus");
		work_flow_id = intent.getStringExtra("work_flow_id");
		doFlag = intent.getStringExtra("doFlag");
		// Every type section starts hidden, so at most one is shown below; types such as "3" show
		// none.
		linear_bj.setVisibility(View.GONE);
		linear_dxxj.setVisibility(View.GONE);
		linear_tqj.setVisibility(View.GONE);
		linear_hj.setVisibility(View.GONE);
		linear_sj.setVisibility(View.GONE);
		linear_sycj.setVisibility(View.GONE);
		linear_hlj.setVisibility(View.GONE);
		linear_lcj.setVisibility(View.GONE);
		linear_jhsyj.setVisibility(View.GONE);
		linear_qjts2.setVisibility(View.GONE);
		linear_qjts1.setVisibility(View.VISIBLE);
		tv_itemName.setText(intent.getStringExtra("name"));

		list_spjl = (ListView) findViewById(R.id.list_spjl);
		adapter = new StockConsumeAdapter(mContext, this);
		list_spjl.setAdapter(adapter);
		// The rule queries sent in the branch below use this preference value, because the
		// userInfo request that replaces it is only sent after bindData returns.
		uId = SharedPrefsUtil.getStringValue(mContext, "UserSelectId", "");
		// Each leave type shows its own section, and types "3", "4", "10" and "12" also query
		// their rule at once. Type "11" swaps the plain days input for the days spinner layout.
		if ("2".equals(flow_type_sub)) {
			linear_bj.setVisibility(View.VISIBLE);
		} else if ("3".equals(flow_type_sub)) {
			getConvalescentLeaveRule();
		} else if ("4".equals(flow_type_sub)) {
			getYearAskApplyInfo();
			linear_dxxj.setVisibility(View.VISIBLE);
		} else if ("5".equals(flow_type_sub)) {
			linear_tqj.setVisibility(View.VISIBLE);
		} else if ("6".equals(flow_type_sub)) {
			linear_hj.setVisibility(View.VISIBLE);
		} else if ("10".equals(flow_type_sub)) {
			linear_sj.setVisibility(View.VISIBLE);
			getFindBeforeDays();
		} else if ("11".equals(flow_type_sub)) {
			linear_qjts1.setVisibility(View.GONE);
			linear_qjts2.setVisibility(View.VISIBLE);
			linear_sycj.setVisibility(View.VISIBLE);
		} else if ("12".equals(flow_type_sub)) {
			linear_hlj.setVisibility(View.VISIBLE);
			getNursingLeaveRule();
		} else if ("15".equals(flow_type_sub)) {
			linear_lcj.setVisibility(View.VISIBLE);
		} else if ("16".equals(flow_type_sub)) {
			linear_jhsyj.setVisibility(View.VISIBLE);
		}
		// Existing request: unless xgFlag is "1", the type, days and both time pickers are locked
		// and the type is shown as plain text.
		if (!StringUtil.isEmpty(itemId)) {
			if ("1".equals(flowStatus)) {
			} else if ("2".equals(flowStatus)) {

			}
			if ("1".equals(xgFlag)) {
			} else {
				spiner_ck.setVisibility(View.GONE);
				et_days.setEnabled(false);
				tv_kstime.setEnabled(false);
				tv_jstime.setEnabled(false);
				tv_type.setVisibility(View.VISIBLE);
			}
		} else {
			// New request: everything the lock above could disable is enabled again, and the type
			// spinner replaces the text.
			tv_type.setVisibility(View.GONE);
			spiner_ck.setVisibility(View.VISIBLE);
			et_days.setEnabled(true);
			et_remark.setEnabled(true);
			tv_kstime.setEnabled(true);
			tv_jstime.setEnabled(true);
		}
		
		
		// The title starts as the one for a new request; the viewType branches below overwrite it.
		topTv.setText("请假新增");
		// Detail mode loads the request and makes every input read-only. Spinners become
		// unclickable rather than disabled, so the selections set while loading still show.
		if ("0".equals(viewType)) {
			topTv.setText("请假详情");
			getToAskApply();
			linear_xjxx.setVisibility(View.VISIBLE);
			linear_spjl.setVisibility(View.VISIBLE);
			linear_sub.setVisibility(View.GONE);
			linear_bottom.setVisibility(View.GONE);
			spiner_bjlx.setClickable(false);
			spinner_cqbj.setClickable(false);
			spinner_cjph.setClickable(false);
			spinner_hy.setClickable(false);
			spinner_twr.setClickable(false);
			spinner_hy1.setClickable(false);
			spinner_hy2.setClickable(false);
			spinner_hy3.setClickable(false);
			spinner_hy4.setClickable(false);
			spinner_hy5.setClickable(false);
			spinner_whwy.setClickable(false);
			spinner_qjts.setClickable(false);
			spinner_rglc.setClickable(false);
			spinner_jycs.setClickable(false);
			spinner_gx.setClickable(false);
			et_smdwt.setEnabled(false);
			et_jjrbz.setEnabled(false);
			et_cqxjts.setEnabled(false);
			et_jjrts.setEnabled(false);
			et_bhjts.setEnabled(false);
			et_jbts.setEnabled(false);
			et_dbts.setEnabled(false);
			et_tc.setEnabled(false);
			et_cjts.setEnabled(false);
			et_days.setEnabled(false);
			et_remark.setEnabled(false);
			et_qjdays.setEnabled(false);
			et_qjstarttime.setEnabled(false);
			et_addressInfo.setEnabled(false);
			et_comments.setEnabled(false);
			et_qjlztime.setEnabled(false);
			et_qjsytime.setEnabled(false);
			et_ccstarttime.setEnabled(false);
			et_ccendtime.setEnabled(false);
			et_qjhztime.setEnabled(false);
			et_qjljhztime.setEnabled(false);
			et_qsrname.setEnabled(false);
			tv_xzbzz.setEnabled(false);
			tv_xzjjr.setEnabled(false);
			tv_xzs.setEnabled(false);
			tv_xzcs.setEnabled(false);
			tv_userName.setEnabled(false);
		} else if ("1".equals(viewType)) {
			// Edit mode loads the request as well, but keeps inputs editable and hides the cancel
			// info and the approval records.
			topTv.setText("请假修改");
			getToAskApply();
			linear_xjxx.setVisibility(View.GONE);
			linear_spjl.setVisibility(View.GONE);
			linear_sub.setVisibility(View.VISIBLE);
		}
		// The approval panel stays hidden unless doFlag is "0". In that mode the stored step and
		// approver are read, and the submit bar is shown even in detail view.
		linear_wdsp.setVisibility(View.GONE);
		if ("0".equals(doFlag)) {
			currentStepId = getIntent().getStringExtra("currentStepId");
			acceptUserId = getIntent().getStringExtra("acceptUserId");
			linear_wdsp.setVisibility(View.VISIBLE);
			linear_sub.setVisibility(View.VISIBLE);
			linear_xjxx.setVisibility(View.GONE);
		} else if ("1".equals(doFlag)) {
			linear_sub.setVisibility(View.GONE);
			linear_xjxx.setVisibility(View.GONE);
		}

		// Fixed choices for the approval decision: id "1" for pass and id "2" for reject, with
		// pass listed first.
		listMYSP = new ArrayList<Object>(2);
		ApplyBaseInfo ab;
		for (int i = 0; i < 2; i++) {
			ab = new ApplyBaseInfo();
			if (i == 0) {
				ab.setId("1");
				ab.setText("通过");
			} else {
				ab.setId("2");
				ab.setText("不通过");
			}
			listMYSP.add(ab);
		}
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < listMYSP.size(); i++) {
			list.add(((ApplyBaseInfo) listMYSP.get(i)).getText());
		}
		// The texts are kept in the static array and then wrapped by the adapter.
		listMYSPstr = list.toArray(new String[list.size()]);
		adapterMYSP = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listMYSPstr);
		adapterMYSP.setDropDownViewResource(R.layout.drop_down_item);
		spinnerMYSP.setAdapter(adapterMYSP);
	}

	/**
	 * Runs on every change to the days field, including changes made by code such as rule replies
	 * and a loaded request. When both the days and the start date are non-empty it asks the server
	 * for the end date, so each keystroke sends a new query.
	 */
	TextWatcher watcher = new TextWatcher() {
		private String mBefore;
		private int mCursor;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			mBefore = s.toString();
			mCursor = start;

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!StringUtil.isEmpty(et_qjstarttime.getText().toString()) && !StringUtil.isEmpty(s.toString())) {
				getCountDays();
			}
		}
	};

	/**
	 * Start-date counterpart: only the days field is checked, because the start text is the one
	 * that just changed. Example: a visit-leave reply sets the days first; if the start is still
	 * empty, nothing is sent. It then sets today as the start, and this watcher sends the count.
	 */
	TextWatcher watcher2 = new TextWatcher() {
		private String mBefore;
		private int mCursor;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			mBefore = s.toString();
			mCursor = start;

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!StringUtil.isEmpty(et_qjdays.getText().toString())) {
				getCountDays();
			}
		}
	};

	/**
	 * Tied to the multiple-birth count. Any non-empty value, with a known applicant, queries the
	 * maternity rule again; the reply goes into et_jbts, or into et_qjdays for type "10".
	 */
	TextWatcher watcher3 = new TextWatcher() {
		private String mBefore;
		private int mCursor;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			mBefore = s.toString();
			mCursor = start;

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!StringUtil.isEmpty(uId) && !StringUtil.isEmpty(s.toString())) {
				getMaternityLeaveRule(s.toString());
			}
		}
	};

	/**
	 * Wires the pickers. Person, province and city choices open LeaveSelectPersons with request
	 * code 1199 and an sType saying which field the result fills. Date fields open
	 * DateTimePickDialogUtil2 on the view that receives the date. Save and submit both end in
	 * sendRequest, but only submit checks the fields first.
	 */
	@Override
	protected void bindListener() {
		// sType "3" picks a province; its id then unlocks the city picker.
		tv_xzs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sType", "3");
				intent.setClass(LeaveManagementAdd.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
		tv_xzjjr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sType", "2");
				// The current applicant name goes along with the picker type for the handover,
				// team-leader and applicant pickers.
				intent.putExtra("userName", userName);
				intent.setClass(LeaveManagementAdd.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
		tv_xzbzz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sType", "1");
				intent.putExtra("userName", userName);
				intent.setClass(LeaveManagementAdd.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
		tv_userName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sType", "5");
				intent.putExtra("userName", userName);
				intent.setClass(LeaveManagementAdd.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
		tv_xzcs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The city list depends on the chosen province, so without provinceId only a toast
				// is shown.
				if (!StringUtil.isEmpty(provinceId)) {
					Intent intent = new Intent();
					intent.putExtra("sType", "4");
					intent.putExtra("provinceId", provinceId);
					intent.setClass(LeaveManagementAdd.this, LeaveSelectPersons.class);
					startActivityForResult(intent, 1199);
				} else {
					Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tv_kstime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker writes into the view it is given. tv_kstime and tv_jstime use mode 3,
				// and the other date fields use mode 2.
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				datepick.dateTimePicKDialog(tv_kstime, 3);
			}
		});

		et_qjljhztime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				datepick.dateTimePicKDialog(et_qjljhztime, 2);
			}
		});

		et_qjhztime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				datepick.dateTimePicKDialog(et_qjhztime, 2);
			}
		});

		et_ccendtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				datepick.dateTimePicKDialog(et_ccendtime, 2);
			}
		});

		et_ccstarttime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				datepick.dateTimePicKDialog(et_ccstarttime, 2);
			}
		});

		et_qjsytime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				datepick.dateTimePicKDialog(et_qjsytime, 2);
			}
		});

		et_qjstarttime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				// Filling et_qjstarttime through the picker fires watcher2, which sends the
				// end-date count when days are present.
				datepick.dateTimePicKDialog(et_qjstarttime, 2);
			}
		});

		et_qjlztime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				datepick.dateTimePicKDialog(et_qjlztime, 2);
			}
		});

		tv_jstime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LeaveManagementAdd.this, null);
				datepick.dateTimePicKDialog(tv_jstime, 3);
			}
		});
		tv_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save skips every check that submit makes and sends whatever is filled in.
				saveStatus = "1";
				sendRequest();

			}
		});

		// In approval mode only the opinion is required. Otherwise the fields are checked in a
		// fixed order and only the first missing one is reported: with days and start filled but
		// no team leader, only the team-leader toast shows. A rule reply that disabled linear_sub
		// stops this listener from firing until a later reply enables it again.
		linear_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("0".equals(doFlag)) {
					if (StringUtil.isEmpty(et_spreson.getText().toString())) {
						Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						doAccept();
					}
				} else {
					if (StringUtil.isEmpty(et_qjdays.getText().toString())) {
						Toast.makeText(mContext, "请假天数不能为空！", Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isEmpty(et_qjstarttime.getText().toString())) {
						Toast.makeText(mContext, "请选择请假开始时间！", Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isEmpty(monitorId)) {
						Toast.makeText(mContext, "请选择班组长！", Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isEmpty(handoverId)) {
						Toast.makeText(mContext, "请选择工作交接人！", Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isEmpty(provinceId)) {
						Toast.makeText(mContext, "请选择省、市直辖市！", Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isEmpty(cityId)) {
						Toast.makeText(mContext, "请选择城市！", Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isEmpty(et_addressInfo.getText().toString())) {
						Toast.makeText(mContext, "请填写具体地点！", Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isEmpty(et_remark.getText().toString())) {
						Toast.makeText(mContext, "请填写请假事由！", Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isEmpty(et_comments.getText().toString())) {
						Toast.makeText(mContext, "请填写备注！", Toast.LENGTH_SHORT).show();
					} else {
						sendRequest();
					}
				}

			}
		});

		tv_applyer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the same picker with lxFlag "1" and no sType.
				Intent intent = new Intent();
				intent.putExtra("lxFlag", "1");
				intent.setClass(LeaveManagementAdd.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
	}

	/**
	 * Only request code 1199 is handled, and resultCode is not checked, so any returned data is
	 * applied. The sType in the result picks which text and id it fills.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1199) {
			if (data != null) {
				// The last picker kind is kept in the field as well.
				sType = data.getStringExtra("sType");
				if ("1".equals(sType)) {// 指定班组长
					tv_xzbzz.setText(data.getStringExtra("name"));
					monitorId = data.getStringExtra("itemId");
				} else if ("2".equals(sType)) {// 指定交接人
					tv_xzjjr.setText(data.getStringExtra("name"));
					handoverId = data.getStringExtra("itemId");
				} else if ("3".equals(sType)) {// 指定省
					provinceId = data.getStringExtra("itemId");
					tv_xzs.setText(data.getStringExtra("name"));
				} else if ("4".equals(sType)) {// 指定城市
					tv_xzcs.setText(data.getStringExtra("name"));
					cityId = data.getStringExtra("itemId");
				} else if ("5".equals(sType)) {// 指定申请人
					tv_userName.setText(data.getStringExtra("name"));
					uId = data.getStringExtra("itemId");
					userName = data.getStringExtra("name");
					// Bereavement days depend on the applicant, so for type "10" a new applicant
					// queries them again.
					if ("10".equals(flow_type_sub)) {
						getFindBeforeDays();
					}
				} else {
					// Any other sType, including none, is read as an applicant with a department.
					// It sets uId and the department id and name that sendRequest sends.
					userName = data.getStringExtra("userName");
					userId = data.getStringExtra("userId");
					deptName = data.getStringExtra("deptName");
					deptId = data.getStringExtra("deptId");
					uId = userId;
					applyDeptId = deptId;
					applyDeptName = deptName;
					tv_applyer.setText(userName);
					userDept.setText(deptName);
				}
			}

		}
	}

	// 根据请假天数和开始时间计算请假结束时间
	protected void getCountDays() {
		// Sends the days text, the start text, the leave type and the applicant; isLengthSickLeave
		// is always empty here. The reply is requested as STRING and is handled by the last
		// fallback branch of dataHandle, which writes it into tv_qjendtime.
		Map<String, String> params = new HashMap<String, String>();
		params.put("days", et_qjdays.getText().toString());
		params.put("startDate", et_qjstarttime.getText().toString());
		params.put("isLengthSickLeave", "");
		params.put("askType", flow_type_sub);
		params.put("uId", uId);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.STRING,
				"/askForLeave/apply", "countDays", params, RequestMethod.POST, null);
	}

	/**
	 * Sends the contraception id chosen in spinner_jycs; the reply parses into
	 * ContraceptiveLeaveRule.
	 */
	private void getContraceptiveLeaveRule() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		params.put("contraceptionType", contraceptionType);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "contraceptiveLeaveRule", params, RequestMethod.POST,
				ContraceptiveLeaveRule.class);
	}

	/**
	 * Sends the abortion-type id from spinner_rglc. dataHandle applies the InducedAbortionType
	 * reply only when its CONTENT is non-empty.
	 */
	private void getMiscarryLeaveRule() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		params.put("inducedAbortionType", inducedAbortionType);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "miscarryLeaveRule", params, RequestMethod.POST,
				InducedAbortionType.class);
	}

	/**
	 * Sent once from bindData for type "12", with the applicant known at that moment.
	 */
	private void getNursingLeaveRule() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "nursingLeaveRule", params, RequestMethod.POST,
				NursingLeaveRule.class);
	}

	/**
	 * Sent for type "10" from bindData, and again after the applicant picker changes uId.
	 */
	private void getFindBeforeDays() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		// This reply parses into MaternityLeaveRule; dataHandle tells it from the maternity rule by
		// flow_type_sub "10" and puts its days into et_qjdays.
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "findBeforeDays", params, RequestMethod.POST,
				MaternityLeaveRule.class);
	}

	/**
	 * Asks for the visit-leave rule with today's date in yyyy-MM-dd, the marital type as
	 * askMarryType and get_card_date as visitType. The spinner listener calls it only once both
	 * ids are set.
	 */
	public void getComeBackLeaveRule() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date date = new Date(System.currentTimeMillis());
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		params.put("askMarryType", marry_type);
		params.put("visitType", get_card_date);
		params.put("applyDate", simpleDateFormat.format(date));
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "comeBackLeaveRule", params, RequestMethod.POST,
				ComeBackLeaveRule.class);
	}

	/**
	 * multipleBirths is the raw text of et_dbts, handed over by watcher3.
	 */
	private void getMaternityLeaveRule(String multipleBirths) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		params.put("multipleBirths", multipleBirths);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "maternityLeaveRule", params, RequestMethod.POST,
				MaternityLeaveRule.class);
	}

	/**
	 * The marital type sent here comes from spinner_hy1.
	 */
	private void getMaritalLeaveRule() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		params.put("askMarryType", marry_type);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "maritalLeaveRule", params, RequestMethod.POST,
				MaritalLeaveRule.class);
	}

	/**
	 * Unlike the rule queries, this uses the /app/askForLeave path. The reply fills the total and
	 * remaining days, and the remaining text is later sent as surplusDays for type "4".
	 */
	private void getYearAskApplyInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/app/askForLeave", "yearAskApplyInfo", params, RequestMethod.POST, YearAskApplyInfo.class);
	}

	/**
	 * The convalescent rule reply parses into CountDays; in dataHandle that class decides whether
	 * submit is allowed for type "3".
	 */
	private void getConvalescentLeaveRule() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyUserId", uId);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "convalescentLeaveRule", params, RequestMethod.POST,
				CountDays.class);
	}

	/**
	 * Takes no parameters; the reply holds every dropdown list that the form uses.
	 */
	private void getItemInfo() {
		Map<String, String> params = new HashMap<String, String>();
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/app/askForLeave", "askApplyBaseInfo", params, RequestMethod.POST, ApplyBaseInfo.class);
	}

	/**
	 * Loads the saved request for both detail and edit views. The map, askInfo and stepList parts
	 * of the reply fill the form and the approval list.
	 */
	private void getToAskApply() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		params.put("viewType", viewType);
		params.put("flowTypeSub", flow_type_sub);
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/app/askForLeave", "toAskApply", params, RequestMethod.POST, ToAskApply.class);
	}

	/**
	 * Posts the approval. It sends acceptStatus from spinnerMYSP, the opinion text, and the step
	 * and approver ids from the intent. A RegistData reply with MSG 办理成功 closes the screen.
	 */
	protected void doAccept() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("businessId", itemId);
		params.put("workFlowId", work_flow_id);
		params.put("currentStepId", currentStepId);
		params.put("acceptUserId", acceptUserId);
		params.put("acceptStatus", acceptStatus);
		params.put("acceptOpinion", et_spreson.getText().toString());

		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/App/manage/jobs", "doAccept", params, RequestMethod.POST, RegistData.class);
	}

	/**
	 * Builds one flat parameter map: the common fields first, then keys suffixed with the
	 * leave-type code that carry that type's extras, e.g. days6, marry_type6 and get_card_date6
	 * for type "6". Ids that were never chosen are put in as null. A RegistData reply with MSG
	 * 保存成功 closes the screen.
	 */
	@Override
	protected void sendRequest() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		params.put("workFlowId", work_flow_id);
		// Start and end are the texts shown in the form; the end text is the one the countDays
		// reply filled in.
		params.put("startDateSub", et_qjstarttime.getText().toString());
		params.put("endDateSub", tv_qjendtime.getText().toString());
		params.put("applyUserId", uId);
		params.put("applyUserName", userName);
		params.put("askType", flow_type_sub);
		params.put("applyDeptId", applyDeptId);
		params.put("applyDeptName", applyDeptName);
		params.put("remark", et_remark.getText().toString());
		params.put("addressInfo", et_addressInfo.getText().toString());
		params.put("cityId", cityId);
		params.put("handoverId", handoverId);
		params.put("monitorId", monitorId);
		params.put("provinceId", provinceId);
		params.put("userNo", tv_userNo.getText().toString());
		params.put("userPost", tv_positionNameShow.getText().toString());
		params.put("workingYears", workingYears);

		params.put("comments", et_comments.getText().toString());
		params.put("days", et_qjdays.getText().toString());
		params.put("handoverName", tv_xzjjr.getText().toString());
		params.put("monitorName", tv_xzbzz.getText().toString());
		params.put("ids", ids);

		// Type-specific keys: for most types the days text is sent twice, once as days and once
		// with the type suffix.
		if ("2".equals(flow_type_sub)) {
			params.put("diseaseFlag", diseaseFlag);
			params.put("diseaseType", diseaseType);
			params.put("isLengthSickLeave", isLengthSickLeave);
		} else if ("3".equals(flow_type_sub)) {
			params.put("days3", et_qjdays.getText().toString());
		} else if ("4".equals(flow_type_sub)) {
			params.put("surplusDays", tv_surplusDays.getText().toString());
			params.put("days4", et_qjdays.getText().toString());
		} else if ("5".equals(flow_type_sub)) {
			params.put("days5", et_qjdays.getText().toString());
		} else if ("6".equals(flow_type_sub)) {
			params.put("days6", et_qjdays.getText().toString());
			params.put("marry_type6", marry_type);
			// get_card_date6 is the date text from et_qjlztime, not the get_card_date field.
			params.put("get_card_date6", et_qjlztime.getText().toString());
		} else if ("10".equals(flow_type_sub)) {
			params.put("days10", et_qjdays.getText().toString());
			params.put("marry_type10", marry_type);
			params.put("die_name10", et_qsrname.getText().toString());
			params.put("relat_type10", relat_type);
		} else if ("11".equals(flow_type_sub)) {
			// Type "11" sends the chosen spinner id as days11, not the days text.
			params.put("days11", days11);
			params.put("marry_type11", marry_type);
			params.put("give_birth_date11", et_qjsytime.getText().toString());
			params.put("is_late11", is_late11);
			params.put("increase_days11", et_cjts.getText().toString());
			params.put("parity11", et_tc.getText().toString());
			params.put("multiple_births11", et_dbts.getText().toString());
			params.put("add_days11", et_jbts.getText().toString());
			params.put("protect_days11", et_bhjts.getText().toString());
			params.put("holidays11", et_jjrts.getText().toString());
			params.put("before_days11", et_cqxjts.getText().toString());
			params.put("before_start_date11", et_ccstarttime.getText().toString());
			params.put("before_end_date11", et_ccendtime.getText().toString());
			params.put("start_date11", et_qjstarttime.getText().toString());
			params.put("end_date11", tv_qjendtime.getText().toString());
			params.put("holidays_remark11", et_jjrbz.getText().toString());
			params.put("remark11", et_smdwt.getText().toString());
		} else if ("12".equals(flow_type_sub)) {
			params.put("days12", et_qjdays.getText().toString());
			params.put("marry_type12", marry_type);
			params.put("child_birth12", et_qjhztime.getText().toString());
		} else if ("15".equals(flow_type_sub)) {
			params.put("days15", et_qjdays.getText().toString());
			params.put("marry_type15", marry_type);
			params.put("get_card_date15", et_qjljhztime.getText().toString());
			params.put("induced_abortion_type15", inducedAbortionType);
		} else if ("16".equals(flow_type_sub)) {
			params.put("days16", et_qjdays.getText().toString());
			params.put("contraception_type16", contraceptionType);
		}
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/askForLeave/apply", "saveAskApplyInfo", params, RequestMethod.POST, RegistData.class);
	}

	/**
	 * This asks for userInfo. For a new request its RegistData reply fills the
	 * applicant fields, uId and workingYears.
	 */
	private void queryAskForLeaveType() {
		Map<String, String> params = new HashMap<String, String>();
		DataDao.getInstance().requestData(LeaveManagementAdd.this, handler, ResultDataMethod.OBJECT,
				"/app/index", "userInfo", params, RequestMethod.POST, RegistData.class);
	}

	/**
	 * Single entry point for every reply. The branch is picked by the parsed reply class, so the
	 * class each request names and the instanceof checks here must stay in step. A RegistData
	 * reply can be the userInfo answer, a save result or an approval result, told apart only by
	 * success and MSG. Two requests share MaternityLeaveRule, and anything not matched falls
	 * through to the end-date fallback.
	 */
	@Override
	protected void dataHandle(Object data) {
		// A null reply is ignored.
		if (data == null)
			return;
		if (data instanceof ToAskApply) {
			ToAskApply ta = (ToAskApply) data;
			// Only a success of "true" is parsed; otherwise the server's message is shown.
			if ("true".equals(ta.getSuccess())) {
				try {
					JSONObject retCtnJsonObj = new JSONObject(ta.getData());
					ToAskApply taa = (ToAskApply) JSONParseUtil.reflectObject(ToAskApply.class, retCtnJsonObj);
					// The map part fills the applicant and shared fields first. The askInfo part
					// below then overwrites each field for which it has a non-empty value.
					if (!StringUtil.isEmpty(taa.getMap())) {
						JSONObject retCtnJsonObj2 = new JSONObject(taa.getMap());
						ToAskApply taa2 = (ToAskApply) JSONParseUtil.reflectObject(ToAskApply.class, retCtnJsonObj2);
						userName = taa2.getWrite_user_name();
						// uId takes the map's id here; askInfo replaces it with apply_user_id when
						// it has a writer name.
						uId = taa2.getId();
						applyDeptId = taa2.getApply_dept_id();
						applyDeptName = taa2.getApply_dept_name();
						tv_userName.setText(taa2.getWrite_user_name());
						tv_userNo.setText(taa2.getUser_no());
						tv_deptName.setText(taa2.getApply_dept_name());
						tv_positionNameShow.setText(taa2.getUser_post());
						et_qjstarttime.setText(taa2.getStart_date());
						tv_qjendtime.setText(taa2.getEnd_date());
						et_remark.setText(taa2.getRemark());
						et_addressInfo.setText(taa2.getAddress_info());
						tv_xzcs.setText(taa2.getCity_name());
						cityId = taa2.getCity_id();
						tv_xzs.setText(taa2.getProvince_name());
						provinceId = taa2.getProvince_id();
						tv_xzjjr.setText(taa2.getHandover_name());
						handoverId = taa2.getHandover_id();
						tv_xzbzz.setText(taa2.getMonitor_name());
						monitorId = taa2.getMonitor_id();
						// The years are shown with the 年 suffix; workingYears itself is set only
						// from askInfo.
						tv_workYear.setText(taa2.getWorking_years() + "年");
						et_comments.setText(taa2.getComments());
						// et_qjdays is set after et_qjstarttime, so when both are non-empty its
						// watcher sees a start date and loading a request also sends a countDays
						// query.
						et_qjdays.setText(taa2.getDays());
					}
					if (!StringUtil.isEmpty(taa.getAskInfo())) {
						JSONObject retCtnJsonObj3 = new JSONObject(taa.getAskInfo());
						ToAskApply taa3 = (ToAskApply) JSONParseUtil.reflectObject(ToAskApply.class, retCtnJsonObj3);
						// 公共部分 申请人基础信息
						if (!StringUtil.isEmpty(taa3.getAsk_type_name())) {
							// The type name from the loaded request replaces the title passed in
							// the intent.
							tv_itemName.setText(taa3.getAsk_type_name());
						}
						if (!StringUtil.isEmpty(taa3.getWrite_user_name())) {
							tv_userName.setText(taa3.getWrite_user_name());
							userName = taa3.getWrite_user_name();
							uId = taa3.getApply_user_id();
						}
						if (!StringUtil.isEmpty(taa3.getUser_no())) {
							tv_userNo.setText(taa3.getUser_no());
						}
						if (!StringUtil.isEmpty(taa3.getApply_dept_name())) {
							tv_deptName.setText(taa3.getApply_dept_name());
							applyDeptName = taa3.getApply_dept_name();
							applyDeptId = taa3.getApply_dept_id();
						}
						if (!StringUtil.isEmpty(taa3.getUser_post())) {
							tv_positionNameShow.setText(taa3.getUser_post());
						}

						if (!StringUtil.isEmpty(taa3.getStart_date())) {
							et_qjstarttime.setText(taa3.getStart_date());
						}
						if (!StringUtil.isEmpty(taa3.getEnd_date())) {
							tv_qjendtime.setText(taa3.getEnd_date());
						}
						if (!StringUtil.isEmpty(taa3.getRemark())) {
							et_remark.setText(taa3.getRemark());
						}
						if (!StringUtil.isEmpty(taa3.getAddress_info())) {
							et_addressInfo.setText(taa3.getAddress_info());
						}
						if (!StringUtil.isEmpty(taa3.getCity_name())) {
							tv_xzcs.setText(taa3.getCity_name());
							cityId = taa3.getCity_id();
						}
						if (!StringUtil.isEmpty(taa3.getProvince_name())) {
							tv_xzs.setText(taa3.getProvince_name());
							provinceId = taa3.getProvince_id();
						}
						if (!StringUtil.isEmpty(taa3.getHandover_name())) {
							tv_xzjjr.setText(taa3.getHandover_name());
							handoverId = taa3.getHandover_id();
						}

						if (!StringUtil.isEmpty(taa3.getMonitor_name())) {
							tv_xzbzz.setText(taa3.getMonitor_name());
							monitorId = taa3.getMonitor_id();
						}
						if (!StringUtil.isEmpty(taa3.getWorking_years())) {
							tv_workYear.setText(taa3.getWorking_years() + "年");
							workingYears = taa3.getWorking_years();
						}
						if (!StringUtil.isEmpty(taa3.getComments())) {
							et_comments.setText(taa3.getComments());
						}
						if (!StringUtil.isEmpty(taa3.getDays())) {
							et_qjdays.setText(taa3.getDays());
						}
						// 病假部分
						if (!StringUtil.isEmpty(taa3.getDisease_flag_name())) {
							// Selecting by name works only if the askApplyBaseInfo reply has
							// already given this spinner its adapter; otherwise nothing is
							// selected. A changed selection reaches SpinnerSelectedListener, which
							// stores the matching id.
							setSpinnerItemSelectedByValue(spinner_cjph, taa3.getDisease_flag_name());
						}
						if (!StringUtil.isEmpty(taa3.getDisease_type_name())) {
							setSpinnerItemSelectedByValue(spiner_bjlx, taa3.getDisease_type_name());
						}
						if (!StringUtil.isEmpty(taa3.getIs_length_sick_leave_name())) {
							setSpinnerItemSelectedByValue(spinner_cqbj, taa3.getIs_length_sick_leave_name());
						}

						// 独身部分
						if (!StringUtil.isEmpty(taa3.getSurplus_days())) {
							tv_surplusDays.setText(taa3.getSurplus_days());
						}

						// 婚假部分
						if (!StringUtil.isEmpty(taa3.getMarry_type_name())) {
							// The same marital name is selected in spinner_hy1 to spinner_hy4.
							// Through its listener, spinner_hy1 then also queries the marital rule
							// again.
							setSpinnerItemSelectedByValue(spinner_hy1, taa3.getMarry_type_name());
							setSpinnerItemSelectedByValue(spinner_hy2, taa3.getMarry_type_name());
							setSpinnerItemSelectedByValue(spinner_hy3, taa3.getMarry_type_name());
							setSpinnerItemSelectedByValue(spinner_hy4, taa3.getMarry_type_name());
						}
						if (!StringUtil.isEmpty(taa3.getGet_card_date())) {
							// get_card_date is written here and again into et_qjljhztime in the
							// abortion part below.
							et_qjlztime.setText(taa3.getGet_card_date());
						}

						// 亲属去世部分
						if (!StringUtil.isEmpty(taa3.getDie_name())) {
							et_qsrname.setText(taa3.getDie_name());
						}
						if (!StringUtil.isEmpty(taa3.getRelat_type_name())) {
							setSpinnerItemSelectedByValue(spinner_gx, taa3.getRelat_type_name());
						}

						// 生育假部分
						if ("11".equals(flow_type_sub) && listQJTS != null && !StringUtil.isEmpty(taa3.getDays())) {
							for (int i1 = 0; i1 < listQJTS.size(); i1++) {
								ApplyBaseInfo pl = (ApplyBaseInfo) listQJTS.get(i1);
								if (taa3.getDays().equals(pl.getId())) {
									setSpinnerItemSelectedByValue(spinner_qjts, pl.getText());
								}
							}
						}
						if (!StringUtil.isEmpty(taa3.getGive_birth_date())) {
							et_qjsytime.setText(taa3.getGive_birth_date());
						}
						if (!StringUtil.isEmpty(taa3.getIs_late_name())) {
							setSpinnerItemSelectedByValue(spinner_whwy, taa3.getIs_late_name());
						}
						if (!StringUtil.isEmpty(taa3.getIncrease_days())) {
							et_cjts.setText(taa3.getIncrease_days());
						}
						if (!StringUtil.isEmpty(taa3.getParity())) {
							et_tc.setText(taa3.getParity());
						}
						if (!StringUtil.isEmpty(taa3.getMultiple_births())) {
							et_dbts.setText(taa3.getMultiple_births());
						}
						if (!StringUtil.isEmpty(taa3.getAdd_days())) {
							et_jbts.setText(taa3.getAdd_days());
						}
						if (!StringUtil.isEmpty(taa3.getProtect_days())) {
							et_bhjts.setText(taa3.getProtect_days());
						}
						if (!StringUtil.isEmpty(taa3.getHolidays())) {
							et_jjrts.setText(taa3.getHolidays());
						}
						if (!StringUtil.isEmpty(taa3.getBefore_days())) {
							et_cqxjts.setText(taa3.getBefore_days());
						}
						if (!StringUtil.isEmpty(taa3.getBefore_start_date())) {
							et_ccstarttime.setText(taa3.getBefore_start_date());
						}
						if (!StringUtil.isEmpty(taa3.getBefore_end_date())) {
							et_ccendtime.setText(taa3.getBefore_end_date());
						}
						if (!StringUtil.isEmpty(taa3.getStart_date())) {
							et_qjstarttime.setText(taa3.getStart_date());
						}
						if (!StringUtil.isEmpty(taa3.getEnd_date())) {
							tv_qjendtime.setText(taa3.getEnd_date());
						}
						if (!StringUtil.isEmpty(taa3.getHolidays_remark())) {
							et_jjrbz.setText(taa3.getHolidays_remark());
						}
						// The remark also goes into et_smdwt for the maternity section.
						if (!StringUtil.isEmpty(taa3.getRemark())) {
							et_smdwt.setText(taa3.getRemark());
						}

						// 护理假
						if (!StringUtil.isEmpty(taa3.getChild_birth())) {
							et_qjhztime.setText(taa3.getChild_birth());
						}

						// 人工流产
						if (!StringUtil.isEmpty(taa3.getGet_card_date())) {
							et_qjljhztime.setText(taa3.getGet_card_date());
						}
						if (!StringUtil.isEmpty(taa3.getInduced_abortion_type_name())) {
							setSpinnerItemSelectedByValue(spinner_rglc, taa3.getInduced_abortion_type_name());
						}

						// 计划生育假
						if (!StringUtil.isEmpty(taa3.getContraception_type_name())) {
							setSpinnerItemSelectedByValue(spinner_jycs, taa3.getContraception_type_name());
						}

						if (!StringUtil.isEmpty(taa3.getCancel_status_name())) {
							cancel_status_name.setText(taa3.getCancel_status_name());
						}

						// Only the exact text 未销假 hides the leave time, cancel time and cancel
						// reason rows; any other value, including empty, shows them.
						if ("未销假".equals(taa3.getCancel_status_name())) {
							linear_qjtime.setVisibility(View.GONE);
							linear_xjtime.setVisibility(View.GONE);
							linear_xjyy.setVisibility(View.GONE);
						} else {
							linear_qjtime.setVisibility(View.VISIBLE);
							linear_xjtime.setVisibility(View.VISIBLE);
							linear_xjyy.setVisibility(View.VISIBLE);
						}

						if (!StringUtil.isEmpty(taa3.getCancel_reason())) {
							cancel_reason.setText(taa3.getCancel_reason());
						}

						// Both dates are cut to their first ten characters, so a value that starts
						// with yyyy-MM-dd keeps just that part. A value shorter than ten
						// characters throws, and the catch below then skips the step list.
						if (!StringUtil.isEmpty(taa3.getStart_date()) && !StringUtil.isEmpty(taa3.getEnd_date())) {
							tv_qjtime.setText(
									taa3.getStart_date().substring(0, 10) + "-" + taa3.getEnd_date().substring(0, 10));
						}

						// The cancellation range runs from the cancel time to the original end
						// date.
						if (!StringUtil.isEmpty(taa3.getCancel_time()) && !StringUtil.isEmpty(taa3.getEnd_date())) {
							tv_xjtime.setText(
									taa3.getCancel_time().substring(0, 10) + "-" + taa3.getEnd_date().substring(0, 10));
						}
					}
					// Approval records: each stepList entry becomes a StockConsumeClass row in the
					// adapter.
					if (!StringUtil.isEmpty(taa.getStepList())) {
						StockConsumeClass tcc;
						JSONArray array2 = new JSONArray(taa.getStepList());
						List<Object> list = new ArrayList<Object>(array2.length());
						for (int i = 0; i < array2.length(); i++) {
							JSONObject obj = array2.getJSONObject(i);
							tcc = (StockConsumeClass) JSONParseUtil.reflectObject(StockConsumeClass.class, obj);
							list.add(tcc);
						}
						// A single null entry is kept at the end of the adapter list. The old one
						// is removed before appending, so repeated replies do not stack these
						// entries.
						if (adapter.getList().contains(null)) {
							adapter.getList().remove(null);
						}
						adapter.getList().addAll(list);
						adapter.setHaveMore(false);
						adapter.getList().add(null);
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					// Any parse failure silently stops the rest of this reply, and the fields set
					// so far stay in place.
					e.printStackTrace();
				}
			} else {
				Toast.makeText(mContext, ta.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else if (data instanceof RegistData) {
			RegistData rd = (RegistData) data;
			// A success of "true" is read as the userInfo payload. Save and approval outcomes are
			// recognised only by the MSG text in the branches below.
			if ("true".equals(rd.getSuccess())) {
				try {
					JSONObject retCtnJsonObj = new JSONObject(rd.getData());
					UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class, retCtnJsonObj);
					// Applicant fields are filled only for a new request, so a loaded request
					// keeps the applicant from toAskApply whatever order the replies come in.
					if (StringUtil.isEmpty(itemId) && !StringUtil.isEmpty(uc.getUser())) {
						tv_workYear.setText(uc.getWorkYear() + "年");
						workingYears = uc.getWorkYear();
						JSONObject retCtnJsonObj2 = new JSONObject(uc.getUser());
						UserInfoClass uc2 = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class,
								retCtnJsonObj2);
						tv_userName.setText(uc2.getUserName());
						tv_userNo.setText(uc2.getUserNo());
						tv_deptName.setText(uc2.getDeptName());
						tv_positionNameShow.setText(uc2.getPositionNameShow());
						userName = uc2.getUserName();
						// This replaces the preference-based uId that the rule queries sent from
						// bindData used.
						uId = uc2.getId();
						applyDeptId = uc2.getDeptId();
						applyDeptName = uc2.getDeptName();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ("保存成功".equals(rd.getMSG())) {
				Toast.makeText(mContext, rd.getMSG(), Toast.LENGTH_SHORT).show();
				finish();
			} else if ("办理成功".equals(rd.getMSG())) {
				finish();
			} else {
				Toast.makeText(mContext, rd.getMSG(), Toast.LENGTH_SHORT).show();
			}
		} else if (data instanceof ApplyBaseInfo) {
			ApplyBaseInfo abi = (ApplyBaseInfo) data;
			try {
				// Each non-empty list in the base-info data rebuilds one or more spinners: the
				// item list, its text array and a new adapter. YESNO feeds three spinners and
				// ASK_MARRY_TYPE_ALL feeds four, each with its own copy of the list. A missing key
				// leaves that spinner as it was.
				JSONObject retCtnJsonObj = new JSONObject(abi.getData());
				ApplyBaseInfo uc = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, retCtnJsonObj);
				if (!StringUtil.isEmpty(uc.getDISEASE_TYPE())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getDISEASE_TYPE());
					// The list and the adapter are replaced together, so no spinner has an adapter
					// without the list its listener searches.
					listBJ = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listBJ.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listBJ.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listBJ.get(i);
						list.add(((ApplyBaseInfo) listBJ.get(i)).getText());
					}
					listBJstr = list.toArray(new String[list.size()]);
					adapterBJ = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listBJstr);
					adapterBJ.setDropDownViewResource(R.layout.drop_down_item);
					// After the adapter is set, Android reports the first item as selected, so
					// diseaseType is filled even without a user choice.
					spiner_bjlx.setAdapter(adapterBJ);
				}

				if (!StringUtil.isEmpty(uc.getYESNO())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getYESNO());
					listCQBJ = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listCQBJ.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listCQBJ.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listCQBJ.get(i);
						list.add(((ApplyBaseInfo) listCQBJ.get(i)).getText());
					}
					listCQBJstr = list.toArray(new String[list.size()]);
					adapterCQBJ = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listCQBJstr);
					adapterCQBJ.setDropDownViewResource(R.layout.drop_down_item);
					spinner_cqbj.setAdapter(adapterCQBJ);
				}

				// The same YESNO data also feeds spinner_cjph and, further down, spinner_whwy,
				// each parsed into its own list.
				if (!StringUtil.isEmpty(uc.getYESNO())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getYESNO());
					listCJPH = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listCJPH.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listCJPH.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listCJPH.get(i);
						list.add(((ApplyBaseInfo) listCJPH.get(i)).getText());
					}
					listCJPHstr = list.toArray(new String[list.size()]);
					adapterCJPH = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listCJPHstr);
					adapterCJPH.setDropDownViewResource(R.layout.drop_down_item);
					spinner_cjph.setAdapter(adapterCJPH);
				}

				if (!StringUtil.isEmpty(uc.getASK_MARRY_TYPE())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_MARRY_TYPE());
					listHY = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listHY.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listHY.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listHY.get(i);
						list.add(((ApplyBaseInfo) listHY.get(i)).getText());
					}
					listHYstr = list.toArray(new String[list.size()]);
					adapterHY = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listHYstr);
					adapterHY.setDropDownViewResource(R.layout.drop_down_item);
					// spinner_hy and spinner_twr together drive the visit-leave rule once both
					// hold ids.
					spinner_hy.setAdapter(adapterHY);
				}

				if (!StringUtil.isEmpty(uc.getASK_VISIT_TYPE())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_VISIT_TYPE());
					listTWR = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listTWR.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listTWR.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listTWR.get(i);
						list.add(((ApplyBaseInfo) listTWR.get(i)).getText());
					}
					listTWRstr = list.toArray(new String[list.size()]);
					adapterTWR = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listTWRstr);
					adapterTWR.setDropDownViewResource(R.layout.drop_down_item);
					spinner_twr.setAdapter(adapterTWR);
				}

				// ASK_MARRY_TYPE_MARRY is used only for spinner_hy1, the marital-leave choice.
				if (!StringUtil.isEmpty(uc.getASK_MARRY_TYPE_MARRY())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_MARRY_TYPE_MARRY());
					listHY1 = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listHY1.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listHY1.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listHY1.get(i);
						list.add(((ApplyBaseInfo) listHY1.get(i)).getText());
					}
					listHY1str = list.toArray(new String[list.size()]);
					adapterHY1 = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listHY1str);
					adapterHY1.setDropDownViewResource(R.layout.drop_down_item);
					spinner_hy1.setAdapter(adapterHY1);
				}

				// ASK_MARRY_TYPE_ALL is parsed four times, once each for spinner_hy2 to
				// spinner_hy5.
				if (!StringUtil.isEmpty(uc.getASK_MARRY_TYPE_ALL())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_MARRY_TYPE_ALL());
					listHY2 = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listHY2.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listHY2.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listHY2.get(i);
						list.add(((ApplyBaseInfo) listHY2.get(i)).getText());
					}
					listHY2str = list.toArray(new String[list.size()]);
					adapterHY2 = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listHY2str);
					adapterHY2.setDropDownViewResource(R.layout.drop_down_item);
					spinner_hy2.setAdapter(adapterHY2);
				}

				if (!StringUtil.isEmpty(uc.getASK_MARRY_TYPE_ALL())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_MARRY_TYPE_ALL());
					listHY3 = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listHY3.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listHY3.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listHY3.get(i);
						list.add(((ApplyBaseInfo) listHY3.get(i)).getText());
					}
					listHY3str = list.toArray(new String[list.size()]);
					adapterHY3 = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listHY3str);
					adapterHY3.setDropDownViewResource(R.layout.drop_down_item);
					spinner_hy3.setAdapter(adapterHY3);
				}

				if (!StringUtil.isEmpty(uc.getASK_MARRY_TYPE_ALL())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_MARRY_TYPE_ALL());
					listHY4 = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listHY4.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listHY4.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listHY4.get(i);
						list.add(((ApplyBaseInfo) listHY4.get(i)).getText());
					}
					listHY4str = list.toArray(new String[list.size()]);
					adapterHY4 = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listHY4str);
					adapterHY4.setDropDownViewResource(R.layout.drop_down_item);
					spinner_hy4.setAdapter(adapterHY4);
				}

				if (!StringUtil.isEmpty(uc.getASK_MARRY_TYPE_ALL())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_MARRY_TYPE_ALL());
					listHY5 = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listHY5.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listHY5.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listHY5.get(i);
						list.add(((ApplyBaseInfo) listHY5.get(i)).getText());
					}
					listHY5str = list.toArray(new String[list.size()]);
					adapterHY5 = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listHY5str);
					adapterHY5.setDropDownViewResource(R.layout.drop_down_item);
					spinner_hy5.setAdapter(adapterHY5);
				}

				if (!StringUtil.isEmpty(uc.getYESNO())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getYESNO());
					listWHWY = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listWHWY.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listWHWY.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listWHWY.get(i);
						list.add(((ApplyBaseInfo) listWHWY.get(i)).getText());
					}
					listWHWYstr = list.toArray(new String[list.size()]);
					adapterWHWY = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listWHWYstr);
					adapterWHWY.setDropDownViewResource(R.layout.drop_down_item);
					spinner_whwy.setAdapter(adapterWHWY);
				}

				if (!StringUtil.isEmpty(uc.getDAYS())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getDAYS());
					listQJTS = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listQJTS.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listQJTS.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listQJTS.get(i);
						list.add(((ApplyBaseInfo) listQJTS.get(i)).getText());
					}
					listQJTSstr = list.toArray(new String[list.size()]);
					adapterQJTS = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listQJTSstr);
					adapterQJTS.setDropDownViewResource(R.layout.drop_down_item);
					// Each item's id is the value stored in days11, and its text is copied into
					// et_qjdays when chosen.
					spinner_qjts.setAdapter(adapterQJTS);
				}

				if (!StringUtil.isEmpty(uc.getASK_INDUCED_ABORTION_TYPE())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_INDUCED_ABORTION_TYPE());
					listRGLC = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listRGLC.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listRGLC.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listRGLC.get(i);
						list.add(((ApplyBaseInfo) listRGLC.get(i)).getText());
					}
					listRGLCstr = list.toArray(new String[list.size()]);
					adapterRGLC = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listRGLCstr);
					adapterRGLC.setDropDownViewResource(R.layout.drop_down_item);
					spinner_rglc.setAdapter(adapterRGLC);
				}

				if (!StringUtil.isEmpty(uc.getASK_CONTRACEPTION_TYPE())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_CONTRACEPTION_TYPE());
					listJYCS = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listJYCS.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listJYCS.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listJYCS.get(i);
						list.add(((ApplyBaseInfo) listJYCS.get(i)).getText());
					}
					listJYCSstr = list.toArray(new String[list.size()]);
					adapterJYCS = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listJYCSstr);
					adapterJYCS.setDropDownViewResource(R.layout.drop_down_item);
					spinner_jycs.setAdapter(adapterJYCS);
				}

				if (!StringUtil.isEmpty(uc.getASK_RELAT_TYPE())) {
					ApplyBaseInfo ap;
					JSONArray array = new JSONArray(uc.getASK_RELAT_TYPE());
					listGX = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ap = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
						listGX.add(ap);
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listGX.size(); i++) {
						ApplyBaseInfo audit = (ApplyBaseInfo) listGX.get(i);
						list.add(((ApplyBaseInfo) listGX.get(i)).getText());
					}
					listGXstr = list.toArray(new String[list.size()]);
					adapterGX = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listGXstr);
					adapterGX.setDropDownViewResource(R.layout.drop_down_item);
					spinner_gx.setAdapter(adapterGX);
				}
			} catch (Exception e) {
				// One catch covers every section, so a malformed list also stops every section
				// after it.
				e.printStackTrace();
			}
		} else if (data instanceof CountDays) {
			// Convalescent rule: an empty CONTENT disables submit and says why. Otherwise submit
			// is enabled again and the allowed days fill et_qjdays.
			CountDays cd = (CountDays) data;
			if (StringUtil.isEmpty(cd.getCONTENT())) {
				linear_sub.setEnabled(false);
				tv_sub_text.setText("不符合疗养假申请条件");
				Toast.makeText(mContext, "该申请人不符合疗养假申请条件！", Toast.LENGTH_LONG).show();
			} else {
				linear_sub.setEnabled(true);
				tv_sub_text.setText("提交");
				et_qjdays.setText(cd.getCONTENT());
			}
		} else if (data instanceof YearAskApplyInfo) {
			// Yearly leave: the total and remaining days are shown; a reply without data shows its
			// message instead.
			YearAskApplyInfo yaa = (YearAskApplyInfo) data;
			if (!StringUtil.isEmpty(yaa.getData())) {
				try {
					JSONObject retCtnJsonObj = new JSONObject(yaa.getData());
					YearAskApplyInfo uc = (YearAskApplyInfo) JSONParseUtil.reflectObject(YearAskApplyInfo.class,
							retCtnJsonObj);
					tv_allDays.setText(uc.getAllDays());
					tv_surplusDays.setText(uc.getSurplusDays());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(mContext, yaa.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else if (data instanceof ComeBackLeaveRule) {
			ComeBackLeaveRule cb = (ComeBackLeaveRule) data;
			// Only STATUS "0" is evaluated; within it an empty CONTENT disables submit. Any other
			// STATUS just shows MSG.
			if ("0".equals(cb.getSTATUS())) {
				if (StringUtil.isEmpty(cb.getCONTENT())) {
					linear_sub.setEnabled(false);
					tv_sub_text.setText("您不符合探亲假申请条件");
					Toast.makeText(mContext, "您不符合探亲假申请条件！", Toast.LENGTH_LONG).show();
				} else {
					linear_sub.setEnabled(true);
					tv_sub_text.setText("提交");
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					java.util.Date date = new Date(System.currentTimeMillis());
					// The days are set before the start date, so the start-date watcher sends the
					// end-date count with today's date.
					et_qjdays.setText(cb.getCONTENT());
					et_qjstarttime.setText(simpleDateFormat.format(date));
				}
			} else {
				Toast.makeText(mContext, cb.getMSG(), Toast.LENGTH_SHORT).show();
			}
		} else if (data instanceof MaritalLeaveRule) {
			// Marital rule triggered by spinner_hy1: an empty CONTENT disables submit, otherwise
			// the allowed days fill et_qjdays.
			MaritalLeaveRule cd = (MaritalLeaveRule) data;
			if (StringUtil.isEmpty(cd.getCONTENT())) {
				linear_sub.setEnabled(false);
				tv_sub_text.setText("不符合婚假申请条件");
				Toast.makeText(mContext, "该申请人不符合婚假申请条件！", Toast.LENGTH_LONG).show();
			} else {
				linear_sub.setEnabled(true);
				tv_sub_text.setText("提交");
				et_qjdays.setText(cd.getCONTENT());
			}
		} else if (data instanceof MaternityLeaveRule) {
			// Two requests parse into MaternityLeaveRule: findBeforeDays (type 10) and
			// maternityLeaveRule. For type 10 CONTENT goes into et_qjdays, and an empty CONTENT
			// leaves the submit state as it is; otherwise CONTENT goes into et_jbts.
			MaternityLeaveRule cd = (MaternityLeaveRule) data;
			if ("10".equals(flow_type_sub)) {
				if (!StringUtil.isEmpty(cd.getCONTENT())) {
					linear_sub.setEnabled(true);
					tv_sub_text.setText("提交");
					et_qjdays.setText(cd.getCONTENT());
				}
			} else if (StringUtil.isEmpty(cd.getCONTENT())) {
				linear_sub.setEnabled(false);
				tv_sub_text.setText("不符合产假申请条件");
				Toast.makeText(mContext, "该申请人不符合产假申请条件！", Toast.LENGTH_LONG).show();
			} else {
				linear_sub.setEnabled(true);
				tv_sub_text.setText("提交");
				et_jbts.setText(cd.getCONTENT());
			}
		} else if (data instanceof NursingLeaveRule) {
			// Nursing rule for type "12": an empty CONTENT disables submit, otherwise the days are
			// filled.
			NursingLeaveRule cd = (NursingLeaveRule) data;
			if (StringUtil.isEmpty(cd.getCONTENT())) {
				linear_sub.setEnabled(false);
				tv_sub_text.setText("不符合护理假申请条件");
				Toast.makeText(mContext, "该申请人不符合护理假申请条件！", Toast.LENGTH_LONG).show();
			} else {
				linear_sub.setEnabled(true);
				tv_sub_text.setText("提交");
				et_qjdays.setText(cd.getCONTENT());
			}
		} else if (data instanceof InducedAbortionType) {
			// The miscarriage rule never disables submit; an empty CONTENT leaves the form as it
			// is.
			InducedAbortionType cd = (InducedAbortionType) data;
			if (!StringUtil.isEmpty(cd.getCONTENT())) {
				linear_sub.setEnabled(true);
				tv_sub_text.setText("提交");
				et_qjdays.setText(cd.getCONTENT());
			}
		} else if (data instanceof ContraceptiveLeaveRule) {
			// Contraceptive rule: an empty CONTENT disables submit, otherwise the days are filled.
			ContraceptiveLeaveRule cd = (ContraceptiveLeaveRule) data;
			if (StringUtil.isEmpty(cd.getCONTENT())) {
				linear_sub.setEnabled(false);
				tv_sub_text.setText("不符合计划生育假申请条件");
				Toast.makeText(mContext, "该申请人不符合计划生育假申请条件！", Toast.LENGTH_LONG).show();
			} else {
				linear_sub.setEnabled(true);
				tv_sub_text.setText("提交");
				et_qjdays.setText(cd.getCONTENT());
			}
		} else {
			// Fallback: any other reply, such as the countDays text, is shown as the end date.
			tv_qjendtime.setText(data.toString());
		}
	}

	/**
	 * 
	 * 根据值, 设置spinner默认选中:
	 * 
	 */
	public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
		SpinnerAdapter apsAdapter = spinner.getAdapter(); // 得到SpinnerAdapter对象
		// Without an adapter nothing is selected; this happens when the request loads before the
		// dropdown lists.
		if (apsAdapter == null) {
			return;
		}
		int k = apsAdapter.getCount();
		// Compares each item's toString with value and selects the first match with animation. No
		// match leaves the selection unchanged. Callers check value for emptiness first, since a
		// null value would fail on the first comparison.
		for (int i = 0; i < k; i++) {
			if (value.equals(apsAdapter.getItem(i).toString())) {
				spinner.setSelection(i, true);// 默认选中项
				break;
			}
		}
	}

}
