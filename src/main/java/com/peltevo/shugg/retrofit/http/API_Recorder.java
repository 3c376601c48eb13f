/*
 * Declares the app's Retrofit endpoints as RxJava Observables, so each call is made only when
 * something subscribes. Every endpoint is a POST. Most of them pass their arguments as @Query
 * parameters, which Retrofit puts in the URL query string rather than in the body. Most responses
 * are decoded into a BaseEntity wrapper, with Object as the payload type where no typed data is
 * read. getSteelbarNum uses BaseEntity_Cd instead, and getUploadFile returns UploadFileBean
 * directly. suggestion and imgUpload are multipart and send their fields as @Part entries; the
 * rest send no parts.
 */
package com.peltevo.shugg.retrofit.http;

import com.peltevo.shugg.bean.ContactModel;
import com.peltevo.shugg.bean.RebarBean;
import com.peltevo.shugg.bean.ShareModel;
import com.peltevo.shugg.bean.UploadFileBean;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.bean.VipConfigModel;
import com.peltevo.shugg.chengdu.BaseEntity_Cd;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.bean.MemberModel;
import com.peltevo.shugg.watermark.bean.ProjectListModel;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.bean.SummaryDetailListModel;
import com.peltevo.shugg.watermark.bean.SummaryListModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface API_Recorder {

    //获取配置
    @POST("/api/getConfig")
    Observable<BaseEntity<List<VipConfigModel>>> getConfig();

    //创建订单
    @POST("/api/order")
    Observable<BaseEntity<Object>> order(@Query("config_id") int config_id, @Query("pay_type") String pay_type, @Query("is_origin") int is_origin);

    //添加项目
    @POST("/api/project/add")
    Observable<BaseEntity<Object>> projectAdd(@Query("owner") String owner, @Query("name") String name);

    //修改项目
    @POST("/api/project/edit")
    Observable<BaseEntity<Object>> projectEdit(@Query("name") String name, @Query("type") String type, @Query("project_id") int project_id);

    //获取默认项目
    @POST("/api/project/default")
    Observable<BaseEntity<ProjectModel>> projectDefault(@Query("owner") String owner);

    //获取指定项目信息
    @POST("/api/project/info")
    Observable<BaseEntity<ProjectModel>> projectInfo(@Query("owner") String owner, @Query("project_id") int project_id);

    //获取项目列表
    @POST("/api/project/list")
    Observable<BaseEntity<List<ProjectListModel>>> projectList(@Query("owner") String owner);

    //完成项目
    @POST("/api/project/end")
    Observable<BaseEntity<Object>> projectEnd(@Query("project_id") int project_id);

    //获取指定项目成员
    @POST("/api/projectMember/list")
    Observable<BaseEntity<List<ProjectMemberModel>>> projectMemberList(@Query("project_id") int project_id);

    //项目删除成员
    @POST("/api/projectMember/del")
    Observable<BaseEntity<Object>> projectMemberDelete(@Query("project_id") int project_id, @Query("project_member_ids") String project_member_ids);

    //项目添加成员
    @POST("/api/projectMember/add")
    Observable<BaseEntity<Object>> projectMemberAdd(@Query("project_id") int project_id, @Query("member_ids") String member_ids);

    //项目修改成员价格
    @POST("/api/projectMember/editPrice")
    Observable<BaseEntity<Object>> EditPrice(@Query("project_member_ids") String projectMember_ids, @Query("dian_price_config") String dian_price_config, @Query("bao_price_config") String bao_price_config);


    //获取成员项目列表
    @POST("/api/member/project")
    Observable<BaseEntity<List<ProjectModel>>> memberProject(@Query("owner") String owner, @Query("member_id") int member_id, @Query("start_date") String start_date, @Query("end_date") String end_date);

    //获取成员列表
    @POST("/api/member/list")
    Observable<BaseEntity<List<MemberModel>>> memberList();

    //删除成员
    @POST("/api/member/del")
    Observable<BaseEntity<Object>> memberDelete(@Query("member_id") int member_id);

    //编辑成员
    @POST("/api/member/edit")
    Observable<BaseEntity<Object>> memberEdit(@Query("member_id") int member_id, @Query("nickname") String nickname, @Query("mobile") String mobile);

    //获取项目成员统计
    @POST("/api/summary/projectMember")
    Observable<BaseEntity<SummaryListModel>> summaryProjectMember(@Query("owner") String owner, @Query("project_id") int project_id, @Query("start_date") String start_date, @Query("end_date") String end_date);

    //获取月度统计
    @POST("/api/summary/month")
    Observable<BaseEntity<SummaryDetailListModel>> monthDetail(@Query("project_id") int project_id, @Query("month") String month);

    //获取统计详情
    @POST("/api/summary/detail")
    Observable<BaseEntity<SummaryDetailListModel>> summaryDetail(@Query("owner") String owner, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("project_ids") String project_ids, @Query("member_ids") String member_ids, @Query("worker_type") String worker_type
            , @Query("mark") String mark);

    //添加记录
    @POST("/api/recordAdd")
    Observable<BaseEntity<Object>> recordAdd(@Query("project_id") int project_id, @Query("date") String date, @Query("project_member_ids") String project_member_ids, @Query("worker_type") String worker_type,
                                             @Query("price") String price, @Query("mark") String mark, @Query("pics") String pics, @Query("worktime_unit") String worktime_unit, @Query("worktime") String worktime,
                                             @Query("overtime_unit") String overtime_unit, @Query("overtime") String overtime, @Query("price_config") String price_config, @Query("liang_unit") String liang_unit,
                                             @Query("liang_price") String liang_price, @Query("liang_value") String liang_value);

    //编辑记录
    @POST("/api/recordEdit")
    Observable<BaseEntity<Object>> recordEdit(@Query("record_id") int record_id, @Query("date") String date, @Query("project_member_id") String project_member_id, @Query("worker_type") String worker_type,
                                              @Query("price") String price, @Query("mark") String mark, @Query("pics") String pics, @Query("worktime_unit") String worktime_unit, @Query("worktime") String worktime,
                                              @Query("overtime_unit") String overtime_unit, @Query("overtime") String overtime, @Query("price_config") String price_config, @Query("liang_unit") String liang_unit,
                                              @Query("liang_price") String liang_price, @Query("liang_value") String liang_value);

    //删除记录
    @POST("/api/recordDel")
    Observable<BaseEntity<Object>> recordDel(@Query("record_id") int record_id);

    //登录
    @POST("/api/login")
    Observable<BaseEntity<UserModel>> loginSkip(@Query("device_type") String device_type, @Query("device_id") String device_id);

    //登录
    @POST("/api/project/login")
    Observable<BaseEntity<UserModel>> login(@Query("login_type") String login_type, @Query("account") String account, @Query("avatar") String avatar,
                                            @Query("nickname") String nickname, @Query("device_type") String device_type, @Query("device_id") String device_id);

    //绑定用户
    @POST("/api/bindUser")
    Observable<BaseEntity<UserModel>> bindUser(@Query("code") String code, @Query("account") String account, @Query("avatar") String avatar,
                                               @Query("nickname") String nickname, @Query("mobile") String mobile);

    //获取基础信息
    @POST("/api/project/baseInfo")
    Observable<BaseEntity<UserModel>> baseInfo();

    //登出
    @POST("/api/logout")
    Observable<BaseEntity<Object>> loginOut();

    //注销
    @POST("/api/cancel")
    Observable<BaseEntity<Object>> cancel();

    //意见反馈
    @Multipart
    @POST("/api/suggestion")
    Observable<BaseEntity<Object>> suggestion(@Part("message") String message,
                                              @Part("contact") String contact,
                                              @Part List<MultipartBody.Part> parts);

    //获取分享配置
    @POST("/api/shareConfig")
    Observable<BaseEntity<ShareModel>> shareConfig();

    //获取联系方式
    @POST("/api/contact")
    Observable<BaseEntity<ContactModel>> contact();

    //上传图片
    @Multipart
    @POST("/api/imgUpload")
    Observable<BaseEntity<Object>> imgUpload(@Part MultipartBody.Part avatar);

    /**
     * Start and end dates are plain strings whose format the caller sets, and show is forwarded
     * exactly as given. project_id is an int and so is always sent. The payload is typed Object,
     * so the caller gets back only the BaseEntity envelope.
     */
    @POST("/api/summary/excel")
    Observable<BaseEntity<Object>> excel(@Query("start_date") String start_date, @Query("end_date") String end_date, @Query("show") String show, @Query("project_id") int project_id);

    /**
     * Works like excel but is keyed by member_id instead of project_id. The same rules apply: a
     * null date or show string is left out of the query, and member_id is always included.
     */
    @POST("/api/summary/memberExcel")
    Observable<BaseEntity<Object>> excelMember(@Query("start_date") String start_date, @Query("end_date") String end_date, @Query("show") String show, @Query("member_id") int member_id);

    /**
     * Takes no arguments and lives under /commonresource rather than /api. Its response is decoded
     * into BaseEntity_Cd, so its envelope differs from the BaseEntity that the other endpoints
     * use.
     */
    @POST("/commonresource/steelbar/getSteelbarNum")
    Observable<BaseEntity_Cd<RebarBean>> getSteelbarNum();

    /**
     * Takes no arguments, and its response is decoded straight into UploadFileBean with no
     * BaseEntity envelope around it.
     */
    @POST("/commonresource/resources/uploadFile")
    Observable<UploadFileBean> getUploadFile();

}
