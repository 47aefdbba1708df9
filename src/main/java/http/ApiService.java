/*
 * Declares the Retrofit contract for the app's server. Each method maps one endpoint path from
 * URLConstant to a POST call and returns a Flowable that emits one BaseUpdateResponseData wrapper
 * around the typed payload. HttpServiceUpdateManager builds the implementation with the Gson
 * converter and the RxJava2 adapter. Callers subscribe with a BaseSubscriber subclass, which
 * either unwraps the payload or reports the server message. Most calls send a form body built from
 * a parameter map; a few put values in the query string, one fills a path placeholder, and some
 * send no parameters.
 */
package http;

import bean.AllUserPersonBean;
import bean.ApprovalNodeBean;
import bean.CanExamBean;
import bean.CarDetailBean;
import bean.CarListBean;
import bean.ChangeOrderDetailBean;
import bean.ChangeOrderListBean;
import bean.DepartmentListBean;
import bean.EngineeringPlanItemBean;
import bean.ExamDetailBean;
import bean.ExamListBean;
import bean.FileItemDetailBean;
import bean.JobQualificationBean;
import bean.JobQueryBean;
import bean.JobQueryNewBean;
import bean.JobTicketApprovalProcessBean;
import bean.JobTypeBean;
import bean.LoginUserBean;
import bean.MeasureDetailBean;
import bean.MeasureListBean;
import bean.MyMsgBean;
import bean.NotifyBean;
import bean.PracticeQuesBean;
import bean.ProcessBean;
import bean.RulesRegulationsBean;
import bean.SalfetLearnBean;
import bean.SelectCarBean;
import bean.TellTruthDetailBean;
import bean.TellTruthListBean;
import bean.TicketAddDetailBean;
import bean.TicketDetailBean;
import bean.TrainingDetailBean;
import bean.TrainingListBean;
import bean.TrustBean;
import bean.UserDetailBean;
import bean.UserInfoBean;
import bean.UserQRCodeBean;
import bean.WhtherSpecifyBean;
import bean.ZYQUserList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    //登陆
    @FormUrlEncoded
    @POST(URLConstant.GO_LOGIN)
    Flowable<BaseUpdateResponseData<LoginUserBean>> GoLogin(@FieldMap Map<String, String> params);

    //工单类型列表
    @FormUrlEncoded
    @POST(URLConstant.JOB_TYPE)
    Flowable<BaseUpdateResponseData<List<JobTypeBean>>> getJobTypeList(@FieldMap Map<String, String> params);

    //返回主页消息列表
    @FormUrlEncoded
    @POST(URLConstant.MY_MSG)
    Flowable<BaseUpdateResponseData<MyMsgBean>> getMyMsg(@FieldMap Map<String, String> params);

    //公告接口
    @FormUrlEncoded
    @POST(URLConstant.NOTIFY)
    Flowable<BaseUpdateResponseData<NotifyBean>> getNotifyData(@FieldMap Map<String, String> params);

    //我的工作列表
    @FormUrlEncoded
    @POST(URLConstant.JOBS_CREAT_DAY)
    Flowable<BaseUpdateResponseData<JobQueryNewBean>> getMyJobscreatDay(@FieldMap Map<String, String> params);

    //工单查询列表
    @FormUrlEncoded
    @POST(URLConstant.JOB_QUERY_LIST)
    Flowable<BaseUpdateResponseData<JobQueryBean>> getJobQueryList(@FieldMap Map<String, String> params);

    //获取审批节点
    @FormUrlEncoded
    @POST(URLConstant.APPROVAL_NODE)
    Flowable<BaseUpdateResponseData<ApprovalNodeBean>> getApprovalNode(@FieldMap Map<String, String> params);

    //获取审批信息
    @FormUrlEncoded
    @POST(URLConstant.WHETHER_SPECIFY)
    Flowable<BaseUpdateResponseData<WhtherSpecifyBean>> getWhetherSpecify(@FieldMap Map<String, String> params);

    //获取拟稿人id
    @FormUrlEncoded
    @POST(URLConstant.JOB_APPLY_INFO)
    Flowable<BaseUpdateResponseData<Object>> getJobApplyDetail(@FieldMap Map<String, String> params);

    //机构人员列表
    @FormUrlEncoded
    @POST(URLConstant.DEPARTMENT_LIST)
    Flowable<BaseUpdateResponseData<DepartmentListBean>> getDepartmentList(@FieldMap Map<String, String> params);

    //用户查询列表
    @FormUrlEncoded
    @POST(URLConstant.ZYQ_USER_LIST)
    Flowable<BaseUpdateResponseData<ZYQUserList>> zyqUserList(@FieldMap Map<String, String> params);

    //提交消缺闭环单
    @FormUrlEncoded
    @POST(URLConstant.WJD_APPLICATION)
    Flowable<BaseUpdateResponseData<String>> goWjdApplication(@FieldMap Map<String, String> params);

    //获取Trust信息
    @FormUrlEncoded
    @POST(URLConstant.GET_TRUST_ID)
    Flowable<BaseUpdateResponseData<TrustBean>> getTrustId(@FieldMap Map<String, String> params);

    //消缺闭环申请流程列表
    @POST(URLConstant.WJD_PROCESS)
    Flowable<BaseUpdateResponseData<ProcessBean>> getProcess();

    //消缺闭环单-查询工程计划表名称
    @POST(URLConstant.WJD_TYPE_LIST)
    Flowable<BaseUpdateResponseData<List<EngineeringPlanItemBean>>> getTypeList();

    //消缺详情
    @FormUrlEncoded
    @POST(URLConstant.WJD_GET_DETAIL)
    Flowable<BaseUpdateResponseData<TellTruthDetailBean>> getTellTruthDetail(@FieldMap Map<String, String> params);

    //消缺接受
    @FormUrlEncoded
    @POST(URLConstant.WJD_DO_ACCEPT)
    Flowable<BaseUpdateResponseData<String>> doAcceptWJD(@FieldMap Map<String, String> params);

    //消缺列表
    @FormUrlEncoded
    @POST(URLConstant.TELL_THE_TRUTH_LIST)
    Flowable<BaseUpdateResponseData<TellTruthListBean>> getTellTruthList(@FieldMap Map<String, String> params);

    //变更通知单申请流程列表
    @POST(URLConstant.CHANGE_ORDER_APPLY)
    Flowable<BaseUpdateResponseData<ProcessBean>> getChangeOrderApply();

    //变更通知单保存接口
    @FormUrlEncoded
    @POST(URLConstant.CHANGE_ORDER_SAVE)
    Flowable<BaseUpdateResponseData<String>> changeOrderSave(@FieldMap Map<String, String> params);

    //变更通知单列表
    @FormUrlEncoded
    @POST(URLConstant.CHANGE_ORDER_LIST)
    Flowable<BaseUpdateResponseData<ChangeOrderListBean>> getChangeOrderList(@FieldMap Map<String, String> params);

    //变更通知单详情
    @FormUrlEncoded
    @POST(URLConstant.CHANGE_ORDER_DETAIL)
    Flowable<BaseUpdateResponseData<ChangeOrderDetailBean>> getChangeOrderDetail(@FieldMap Map<String, String> params);

    //获取二维码
    @POST(URLConstant.QR_CODE)
    Flowable<BaseUpdateResponseData<UserQRCodeBean>> getQRCode(@Query("userId") String userId);

    //解绑或绑定后台接口传递RegistrationId
    @FormUrlEncoded
    @POST(URLConstant.JPUSH_ID)
    Flowable<BaseUpdateResponseData<String>> bindAndUnbindID(@FieldMap Map<String, String> params);

    //查询用户本人的所有档案内容
    @FormUrlEncoded
    @POST(URLConstant.GET_ALL_PERSONAL)
    Flowable<BaseUpdateResponseData<AllUserPersonBean>> getAllPersonal(@FieldMap Map<String, String> params);

    //查询规章制度的内容
    @FormUrlEncoded
    @POST(URLConstant.RULES_REGULATIONS)
    Flowable<BaseUpdateResponseData<RulesRegulationsBean>> getRulesRegulations(@FieldMap Map<String, String> params);

    //查询用户本人的个人信息详情
    @POST(URLConstant.USER_DETAIL)
    Flowable<BaseUpdateResponseData<UserDetailBean>> getUserDetail();

    //查询用户本人的个人信息列表
    @FormUrlEncoded
    @POST(URLConstant.USER_INFO_LIST)
    Flowable<BaseUpdateResponseData<UserInfoBean>> getUserInfoList(@FieldMap Map<String, String> params);

    //企业人员信息删除
    @POST(URLConstant.USER_INFO_DELETE)
    Flowable<BaseUpdateResponseData<String>> userInfoDelete(@Query("id") String id);

    //查询用户本人的作业资质档案
    @POST(URLConstant.USER_JOB_QUALIFICA)
    Flowable<BaseUpdateResponseData<List<JobQualificationBean>>> getJobQualification(@Query("id") String id);

    //保存用户的签名
    @FormUrlEncoded
    @POST(URLConstant.SAVE_SIGNATURE_URL)
    Flowable<BaseUpdateResponseData<String>> saveSignature(@FieldMap Map<String, String> params);

    //作业票申请查看历史流程审批流程记录
    @FormUrlEncoded
    @POST(URLConstant.JOB_TICKET_APPROVAL_PROCESS)
    Flowable<BaseUpdateResponseData<List<JobTicketApprovalProcessBean>>> jobTicketApprovalProcess(@FieldMap Map<String, String> params);

    //化学试验教育管理查询教育内容
    @FormUrlEncoded
    @POST(URLConstant.SAFETY_LEARN)
    Flowable<BaseUpdateResponseData<SalfetLearnBean>> getSafetyLearn(@FieldMap Map<String, String> params);

    //化学试验教育管理查看文件详情
    @FormUrlEncoded
    @POST(URLConstant.SAFETY_LEARN_DETAIL)
    Flowable<BaseUpdateResponseData<FileItemDetailBean>> getFileItemDetail(@FieldMap Map<String, String> params);

    //化学试验教育管理录入数据
    @FormUrlEncoded
    @POST(URLConstant.SAFETY_LEARN_SAVE)
    Flowable<BaseUpdateResponseData<String>> safetyLearnSave(@FieldMap Map<String, String> params);

    //步骤查询
    @FormUrlEncoded
    @POST(URLConstant.MEASURE_LIST)
    Flowable<BaseUpdateResponseData<MeasureListBean>> measureList(@FieldMap Map<String, String> params);

    //步骤详情
    @FormUrlEncoded
    @POST(URLConstant.MEASURE_DETAIL)
    Flowable<BaseUpdateResponseData<MeasureDetailBean>> getMeasureDetail(@FieldMap Map<String, String> params);

    //步骤接受
    @FormUrlEncoded
    @POST(URLConstant.MEASURE_ACCEPT)
    Flowable<BaseUpdateResponseData<String>> measureDoAccept(@FieldMap Map<String, String> params);

    //动态监控接受

    @FormUrlEncoded
    @POST(URLConstant.DYNAMIC_MONITORING_ACCEPT)
    Flowable<BaseUpdateResponseData<String>> doDynamicMonitoringAccept(@FieldMap Map<String, String> params);


    //作业票申请
    //<!-- 作业票申请列表 -->
    @FormUrlEncoded
    @POST(URLConstant.TICKET_LIST)
    Flowable<BaseUpdateResponseData<TicketDetailBean>> getTicketApplicaDetail(@FieldMap Map<String, String> params);

    //<!-- 作业票申请详情 -->
    @FormUrlEncoded
    @POST(URLConstant.TICKET_DATA_DETAILS)
    Flowable<BaseUpdateResponseData<TicketAddDetailBean>> getTicketDataDetails(@FieldMap Map<String, String> params);

    //我的考试列表
    @FormUrlEncoded
    @POST(URLConstant.EXAM_LIST)
    Flowable<BaseUpdateResponseData<ExamListBean>> getMyExamList(@FieldMap Map<String, Object> params);

    //车辆调度单列表
    @POST(URLConstant.CAR_DATA_LIST)
    Flowable<BaseUpdateResponseData<CarListBean>> getCarList(@Query("page") int page, @Query("rows") int rows);

    //工单获取领取列表详情
    @POST(URLConstant.CAR_DATA_LIST_DETAIL)
    Flowable<BaseUpdateResponseData<CarDetailBean>> getCarDetail(@Query("id") String id, @Query("viewFlag") String viewFlag);

    //车辆派遣获取审批详情，车辆提交数据
    @FormUrlEncoded
    @POST(URLConstant.CAR_SELECT)
    Flowable<BaseUpdateResponseData<SelectCarBean>> getCarSelect(@FieldMap Map<String, String> params);

    //获取考试列表
    @FormUrlEncoded
    @POST(URLConstant.PRACTICE_QUESTIONS)
    Flowable<BaseUpdateResponseData<PracticeQuesBean>> getPracticeQuestions(@FieldMap Map<String, Object> params);

    //是否能考试
    @FormUrlEncoded
    @POST(URLConstant.CAN_EXAM)
    Flowable<BaseUpdateResponseData<CanExamBean>> canExam(@FieldMap Map<String, String> params);

    //提交答案
    @FormUrlEncoded
    @POST(URLConstant.SUBMIT_ANSW)
    Flowable<BaseUpdateResponseData<String>> goSubmitAnsw(@FieldMap Map<String, Object> params);

    //正式考试 获取问题
    @FormUrlEncoded
    @POST(URLConstant.REAL_EXAM)
    Flowable<BaseUpdateResponseData<ExamDetailBean>> getRealExam(@FieldMap Map<String, Object> params);

    //学习时间保存
    @FormUrlEncoded
    @POST(URLConstant.STUDY_TIME)
    Flowable<BaseUpdateResponseData<String>> saveStudyTime(@FieldMap Map<String, String> params);


    //是否有练习权限
    @FormUrlEncoded
    @POST(URLConstant.PERMISSION_TO_PRACTICE)
    Flowable<BaseUpdateResponseData<String>> permissionToPractice(@FieldMap Map<String, String> params);

    //提交练习
    @FormUrlEncoded
    @POST(URLConstant.SUBMIT_PRAC)
    Flowable<BaseUpdateResponseData<String>> submitPractice(@FieldMap Map<String, String> params);

    //提交考试岗位信息
    @FormUrlEncoded
    @POST(URLConstant.SUBMIT_JOB_INFORMATION)
    Flowable<BaseUpdateResponseData<String>> submitJobInformation(@FieldMap Map<String, String> params);

    //提交单题答案(文本内容)
    @FormUrlEncoded
    @POST(URLConstant.SUBMIT_QUES)
    Flowable<BaseUpdateResponseData<String>> submitQuesCon(@Field("tqid")String tqid, @Field("qid")String qid, @Field("epid")String epid,
                                                     @Field("epdid")String epdid, @Field("content") String content);

    //提交单题答案(选项)
    @FormUrlEncoded
    @POST(URLConstant.SUBMIT_QUES)
    Flowable<BaseUpdateResponseData<String>> submitQues(@Field("tqid")String tqid, @Field("qid")String qid, @Field("epid")String epid,
                                                        @Field("epdid")String epdid, @Field("answersT") String answersT);

    //审批提交
    @FormUrlEncoded
    @POST(URLConstant.CAR_APPRO_SUBMIT)
    Flowable<BaseUpdateResponseData<String>> approvalSubmission(@FieldMap Map<String, Object> params);

    //是否满足派遣条件
    @FormUrlEncoded
    @POST(URLConstant.CHECK_VEHICLE)
    Flowable<BaseUpdateResponseData<String>> getCheckVehicle(@FieldMap Map<String, String> params);

    //工单获取待办主列表
    @POST(URLConstant.UPCONMIMG_LIST)
    Flowable<BaseUpdateResponseData<CarListBean>> getUpcomingList(@Query("page") int page, @Query("rows") int rows);

    //查看考试接口
    @POST(URLConstant.SEE_EXAM)
    Flowable<BaseUpdateResponseData<ExamDetailBean>> seeExam(@Path("epid") String code);

    //培训管理
    //列表
    @FormUrlEncoded
    @POST(URLConstant.TRAINING_MANAGE_LIST)
    Flowable<BaseUpdateResponseData<TrainingListBean>> getTrainingList(@FieldMap Map<String, Object> params);

    //详情
    @POST(URLConstant.TRAINING_MANAGE_DETAIL)
    Flowable<BaseUpdateResponseData<TrainingDetailBean>> getTrainingDetail(@Query("id") String id);

}
