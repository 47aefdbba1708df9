/*
 * Holds the server base URL and the relative endpoint paths used by ApiService. The paths are
 * string literals, which lets them appear in @POST annotations; a value computed at runtime could
 * not be used there. URL_BASE is different: it is evaluated once when the class initializes and is
 * passed to Retrofit's baseUrl, which throws unless the value ends with a slash. None of the paths
 * starts with a slash, so Retrofit resolves each one under the base URL's own path instead of
 * replacing it. GET_ALL_PERSONAL and USER_INFO_LIST hold the same path, so two ApiService methods
 * call one endpoint but parse the reply into different beans.
 */
package http;

public class URLConstant {

    /**
     * Scheme prefix kept as a separate constant; the endpoint paths below carry no scheme and rely
     * on the base URL for it.
     */
    public static final String HTTP = "http://";


    //基础地址
    public static final String URL_BASE = galnevan.xjyt.zyxkC.sdk.constant.ServerPath.baseUrl();


    //文件上传
    public static final String UPLOAD_FILE = "platform/upload/---9527uploadFile?folder=1---9527";

    //登陆
    public static final String GO_LOGIN = "app/doLogin";

    //工单类型列表
    public static final String JOB_TYPE = "app/index/getDict";

    //返回主页消息列表
    public static final String MY_MSG = "app/index/queryMyMsgList";

    //公告接口
    public static final String NOTIFY = "app/index/queryNotify";

    //我的工作列表
    public static final String JOBS_CREAT_DAY = "App/manage/jobs/myJobs";

    //工单查询列表
    public static final String JOB_QUERY_LIST = "App/manage/jobs/jobsQuery";

    //获取审批信息
    public static final String APPROVAL_NODE = "App/manage/jobs/getJobWorkFlow";

    //获取审批信息

    public static final String WHETHER_SPECIFY = "platform/workFlow/getWorkFlow";

    //获取拟稿人id
    public static final String JOB_APPLY_INFO = "App/manage/jobs/jobsApplyNeedInfo";

    //上传文件
    public static final String UPLOAD_FILE_ONE = "platform/upload/---9527uploadFile?folder=0---9527";


    //机构人员
    public static final String DEPARTMENT_LIST = "app/common/deptQuery";

    //用户查询列表
    public static final String ZYQ_USER_LIST = "app/common/userQuery";

    //获取Trust信息
    public static final String GET_TRUST_ID = "App/manage/jobs/getTrust";

    //------------------------------以下都是消缺闭环单的请求接口-------------------------------------------

    //提交消缺闭环单
    public static final String WJD_APPLICATION = "app/wjd/save";

    //消缺闭环申请流程列表（api地址后没有带请求参数）
    public static final String WJD_PROCESS = "app/wjd/applyList";

    //消缺单-查询请请类型列表名称
    public static final String WJD_TYPE_LIST = "app/wjd/typeList";

    //消缺单详情
    public static final String WJD_GET_DETAIL = "app/wjd/toDetail";

    //消缺接受
    public static final String WJD_DO_ACCEPT = "app/wjd/doAccept";

    //消缺列表
    public static final String TELL_THE_TRUTH_LIST = "app/wjd/list";

    //------------------------------以下都是变更通知单的请求接口-------------------------------------------

    //动态监控管理接受
    public static final String DYNAMIC_MONITORING_ACCEPT = "ticket/apply/doAccept";

    //变更通知单申请流程列表（api地址后没有带请求参数）
    public static final String CHANGE_ORDER_APPLY = "app/changeOrder/applyList";

    //变更通知单提交
    public static final String CHANGE_ORDER_SAVE = "manage/changeOrder/save";

    //变更通知单列表
    public static final String CHANGE_ORDER_LIST = "app/changeOrder/list";

    //变更通知单详情
    public static final String CHANGE_ORDER_DETAIL = "app/changeOrder/toDetail";

    //获取二维码
    public static final String QR_CODE = "app/manage/Contractor/getRCode";

    //极光绑定
    public static final String JPUSH_ID = "app/jpushBindId";

    //查询本人的所有档案
    public static final String GET_ALL_PERSONAL = "APP/personal/contractorPManagementQuery";

    //查询规章制度内容
    public static final String RULES_REGULATIONS = "APP/personal/JodsRegulatoryQuery";

    //查询用户本人的个人档案的详情
    public static final String USER_DETAIL = "APP/personal/contractorDetailQuery";

    //查询用户本人的个人档案的列表
    public static final String USER_INFO_LIST = "APP/personal/contractorPManagementQuery";

    //删除用户本人的个人档案的列表
    public static final String USER_INFO_DELETE = "manage/Contractor/mw_del";

    //查询用户本人的作业资质档案
    public static final String USER_JOB_QUALIFICA = "APP/personal/workerLicenseQuery";

    //保存用户签名
    public static final String SAVE_SIGNATURE_URL = "APP/personal/saveJodsPersonal";

    //作业票申请查看历史流程审批流程记录
    public static final String JOB_TICKET_APPROVAL_PROCESS = "App/manage/jobs/taskApplyResultRecord";

    //化学实验化验员教育查询学习内容
    public static final String SAFETY_LEARN = "app/shareFile/list";

    //化学实验化验员教育查看学习文件详情
    public static final String SAFETY_LEARN_DETAIL = "app/shareFile/detail";

    //化学实验化验员教育录入信息
    public static final String SAFETY_LEARN_SAVE = "manage/shareFile/save";

    //步骤列表
    public static final String MEASURE_LIST = "app/stepDispatch/list";

    //步骤详情
    public static final String MEASURE_DETAIL = "app/stepDispatch/toDetail";

    //步骤接受
    public static final String MEASURE_ACCEPT = "manage/stepDispatch/doAccept";

    //------------------------------------作业票--------------------------------------------------
    //作业票申请列表
    public static final String TICKET_LIST = "app/ticket/queryRecordListType";

    //作业票申请详情
    public static final String TICKET_DATA_DETAILS = "app/ticket/queryTicketDetail";

    //定期考试列表
    public static final String EXAM_LIST = "app/exam/examList";

    //工单获取领取单详情
    public static final String CAR_DATA_LIST_DETAIL = "app/vehicle/toUseApprovaDetail";


    //车辆选择的接口，包括审批根据调度流程单id获取详情
    public static final String CAR_SELECT = "app/vehicle/toVehicleSel";

    //提交审批
    public static final String CAR_APPRO_SUBMIT = "app/vehicle/doSendVehicle";

    //获取培训管理列表
    public static final String TRAINING_MANAGE_LIST = "app/study/projectList";

    //培训项目详情
    public static final String TRAINING_MANAGE_DETAIL = "app/study/projectDetail";

    //调度单列表
    public static final String CAR_DATA_LIST = "app/vehicle/queryVehicleSendListV2";

    //是否满足派遣条件
    public static final String CHECK_VEHICLE = "app/vehicle/checkVehicle";

    //考试引导页面的是否能考试
    public static final String CAN_EXAM = "app/exam/canExam";

    //获取考试列表(模拟考试)
    public static final String PRACTICE_QUESTIONS = "app/study/reviewPractice";

    //提交考试答案
    public static final String SUBMIT_ANSW = "app/exam/submit/result";

    //正式考试获取试题
    public static final String REAL_EXAM = "app/exam/realExam";

    //学习时间保存
    public static final String STUDY_TIME = "app/study/courseware/savelog";

    //是否有练习权限
    public static final String PERMISSION_TO_PRACTICE = "app/study/checkProRight";

    //提交练习
    public static final String SUBMIT_PRAC = "app/study/submitPractice";

    //考试岗位信息填写
    public static final String SUBMIT_JOB_INFORMATION = "app/exam/saveExamPostName";

    //单题答案提交接口
    public static final String SUBMIT_QUES = "app/exam/submitQues/one";

    //待办列表
    public static final String UPCONMIMG_LIST = "app/manage/Contractor/queryNeedDo";

    //查看试题答案
    public static final String SEE_EXAM = "app/exam/review/{epid}";
}
