/*
 * Static entry points that each issue one request from the API_Recorder interface. Every method
 * takes a proxy from one of the shared Retrofit factories and passes its arguments to the matching
 * interface method. It runs the request on RxJava's IO scheduler and delivers the outcome to the
 * given BaseObserver on the Android main thread. The factory chosen decides the client.
 * RetrofitFactory serves login, account, configuration and some project reads.
 * RetrofitFactory_image serves uploads and every project, member and record change.
 * RetrofitFactory_Cd_Image receives a form map and a file for the rebar-count and upload-address
 * calls. No method returns a value or keeps state.
 */
package com.peltevo.shugg.retrofit.http;

import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.ContactModel;
import com.peltevo.shugg.bean.RebarBean;
import com.peltevo.shugg.bean.ShareModel;
import com.peltevo.shugg.bean.UploadFileBean;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.bean.VipConfigModel;
import com.peltevo.shugg.chengdu.BaseEntity_Cd;
import com.peltevo.shugg.chengdu.RetrofitFactory_Cd_Image;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.DeviceUtil;
import com.peltevo.shugg.util.PackageUtil;
import com.peltevo.shugg.watermark.bean.MemberModel;
import com.peltevo.shugg.watermark.bean.ProjectListModel;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.bean.Req_Filter;
import com.peltevo.shugg.watermark.bean.SummaryDetailListModel;
import com.peltevo.shugg.watermark.bean.SummaryListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class RetrofitMethod {

    /********************    技术支持服务接口    ********************/


    /**
     * 登陆
     *
     * @param appId
     * @param sign
     * @param nickname
     * @param extra
     * @param mBaseObserver
     */
    public static void login(String appId, String sign, String nickname, String extra, BaseObserver<BaseEntity<UserModel>> mBaseObserver) {
        // After the caller's four values, the call adds a fixed "1" and
        // MyApplication.getDeviceId_2(); subscribeOn(io) keeps the network work off the main
        // thread, and observeOn(mainThread) lets the observer update views directly.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .login(appId, sign, nickname, extra, "1", MyApplication.getDeviceId_2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 免密登陆
     *
     * @param mBaseObserver
     */
    public static void loginSkip(BaseObserver<BaseEntity<UserModel>> mBaseObserver) {
        // The device id here comes from DeviceUtil.getDeviceId(), not from the
        // MyApplication.getDeviceId_2() value that login sends.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .loginSkip("1", DeviceUtil.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 退出登陆
     *
     * @param mBaseObserver
     */
    public static void loginOut(BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // Only the request is sent; no local user data is cleared here, so any local sign-out has
        // to happen in the caller or observer.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .loginOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /**
     * 注销登录接口
     *
     * @param mBaseObserver
     */
    public static void cancle(BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // The result is typed BaseEntity<Object>, so the observer gets no typed payload from this
        // call.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .cancel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 我的信息 -- 获取用户信息接口
     *
     * @param mBaseObserver
     */
    public static void baseInfo(BaseObserver<BaseEntity<UserModel>> mBaseObserver) {
        // No user argument is passed; the method adds nothing to the request beyond the call
        // itself.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .baseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /**
     * 通行证登陆账号(绑定)
     *
     * @param logintoken
     * @param yintoken
     * @param flag
     * @param code
     * @param devicetoken
     * @param mBaseObserver
     */
    public static void bindUser(String logintoken, String yintoken, String flag, String code, String devicetoken, BaseObserver<BaseEntity<UserModel>> mBaseObserver) {
        // All five arguments are Strings and are forwarded by position, so swapping two still
        // compiles; their order must match API_Recorder.bindUser.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .bindUser(logintoken, yintoken, flag, code, devicetoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 意见反馈
     *
     * @param remark
     * @param contact
     * @param files
     * @param mBaseObserver
     */
    public static void suggestion(String remark, String contact, List<MultipartBody.Part> files, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // files goes to the API as given; an empty list sends the remark and contact with no
        // attachments. A multipart form goes through RetrofitFactory_image, which keeps the body
        // (RetrofitFactory's token interceptor replaces it with APIDATA), as imgUpload does.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .suggestion(remark, contact, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 分享配置获取
     *
     * @param mBaseObserver
     */
    public static void shareConfig(BaseObserver<BaseEntity<ShareModel>> mBaseObserver) {
        // Takes no arguments; the ShareModel arrives wrapped in BaseEntity through the observer's
        // generic type.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .shareConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 获取联系人列表
     *
     * @param mBaseObserver
     */
    public static void contact(BaseObserver<BaseEntity<ContactModel>> mBaseObserver) {
        // Same pattern as shareConfig, with the result typed as ContactModel.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .contact()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /**
     * 获取vip开通配置列表
     *
     * @param mBaseObserver
     */
    public static void getConfig(BaseObserver<BaseEntity<List<VipConfigModel>>> mBaseObserver) {
        // The observer's type fixes the payload as a List<VipConfigModel>; this method does no
        // parsing of its own.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 下单接口
     *
     * @param product_id
     * @param mark
     * @param channel
     * @param mBaseObserver
     */
    public static void order(int product_id, String mark, int channel, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // Although it places an order, this call goes through RetrofitFactory, not
        // RetrofitFactory_image; product_id and channel pass through as ints without range checks.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .order(product_id, mark, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /********************    成都钢筋计数接口    ********************/

    /**
     * 获取钢筋根数
     *
     * @param path
     * @param mBaseObserver
     */
    public static void getSteelbarNum(String path, BaseObserver<BaseEntity_Cd<RebarBean>> mBaseObserver) {

        /**
         * 参数封装成 map 表单
         */
        Map map = new HashMap<>();
        // A raw Map is used, so values of any type go in unchecked; version and packageName come
        // from PackageUtil at call time.
        map.put("deviceType", "2");//设备类型(安卓还是苹果)
        // userId, deviceId, channel and token are fixed literals here, not values read from the
        // signed-in user or the device.
        map.put("userId", "1001");
        map.put("deviceId", "2");
        map.put("version", PackageUtil.getVersionCode());
        map.put("channel", "xiaomi");
        map.put("packageName", PackageUtil.getPackageName());//应用名 包名
        map.put("token", "1");

        // new File only wraps the path; it does not check that the file exists or can be read.
        File file = new File(path);

        // getSteelbarNum() takes no arguments, so the form map and the image file reach the
        // request only through RetrofitFactory_Cd_Image.getInstence(map, file); the reply is typed
        // BaseEntity_Cd, not BaseEntity.
        RetrofitFactory_Cd_Image.getInstence(map, file).create(API_Recorder.class)
                .getSteelbarNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /********************    其他接口    ********************/

    /**
     * 获取上传接口地址
     *
     * @param path
     * @param mBaseObserver
     */
    public static void getUploadFile(String path, BaseObserver<UploadFileBean> mBaseObserver) {

        /**
         * 参数封装成 map 表单
         */
        Map map = new HashMap<>();
        // This map is built separately from the one in getSteelbarNum, so changing a field in one
        // does not change the other.
        map.put("deviceType", "2");//设备类型(安卓还是苹果)
        map.put("userId", "1001");
        map.put("deviceId", "2");
        map.put("version", PackageUtil.getVersionCode());
        map.put("channel", "xiaomi");
        map.put("packageName", PackageUtil.getPackageName());//应用名 包名
        map.put("token", "1");

        // As in getSteelbarNum, the path is not checked before it is handed to the factory.
        File file = new File(path);

        // The reply is typed as UploadFileBean directly, with no BaseEntity wrapper, so the
        // observer's type differs from the other calls here.
        RetrofitFactory_Cd_Image.getInstence(map, file).create(API_Recorder.class)
                .getUploadFile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /**
     * 上传图片
     *
     * @param file
     * @param mBaseObserver
     */
    public static void imgUpload(MultipartBody.Part file, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // The caller builds the MultipartBody.Part, including its form field name and media type;
        // this method forwards it unchanged.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .imgUpload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 编辑劳务人员 新增/编辑
     *
     * @param id
     * @param name  名字
     * @param phone 电话
     */
    public static void memberEdit(int id, String name, String phone, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // id, name and phone are forwarded as given; no check on empty name or phone format is
        // made here.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .memberEdit(id, name, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 删除人员
     *
     * @param member_id
     * @param mBaseObserver
     */
    public static void memberDelete(int member_id, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // Nothing is removed locally; the observer receives the server's reply and must update any
        // list itself.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .memberDelete(member_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /**
     * 劳务人员库列表
     *
     * @param mBaseObserver
     */
    public static void memberList(BaseObserver<BaseEntity<List<MemberModel>>> mBaseObserver) {
        // Unlike the member edit and delete calls above, the member list is read through
        // RetrofitFactory.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .memberList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 添加项目人员
     */
    public static void projectMemberAdd(int project_id, String member_ids, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // member_ids is a single String, so several ids must already be joined by the caller in
        // the format API_Recorder.projectMemberAdd expects.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .projectMemberAdd(project_id, member_ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 项目成员列表
     *
     * @param mBaseObserver
     */
    public static void projectMemberList(int project_id, BaseObserver<BaseEntity<List<ProjectMemberModel>>> mBaseObserver) {
        // project_id is passed as an int straight through; the list is typed as
        // ProjectMemberModel.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .projectMemberList(project_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 编辑工种价格
     *
     * @param mBaseObserver
     */
    public static void EditPrice(String mark, String worker_type, String price, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // worker_type and price are Strings, so any number formatting of the price is the caller's
        // job.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .EditPrice(
                        mark,
                        worker_type,
                        price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 项目成员删除
     *
     * @param project_id
     * @param project_member_id
     * @param mBaseObserver
     */
    public static void projectMemberDelete(int project_id, String project_member_id, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // project_id is an int but project_member_id is a String, so a caller may pass several ids
        // joined in one string if the API accepts that.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .projectMemberDelete(
                        project_id,
                        project_member_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 记录上班
     *
     * @param model
     * @param mBaseObserver
     */
    public static void recordAdd(RecordWorkModel model, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // Unpacks the model into fifteen positional arguments whose order must match
        // API_Recorder.recordAdd; a null model throws NullPointerException on the calling thread
        // before any request is made.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .recordAdd(
                        model.getProject_id(),
                        model.getDate(),
                        model.getProject_member_ids(),
                        model.getWorker_type(),
                        model.getPrice(),
                        model.getMark(),
                        model.getPics(),
                        model.getWorktime_unit(),
                        model.getWorktime(),
                        model.getOvertime_unit(),
                        model.getOvertime(),
                        model.getPrice_config(),
                        model.getLiang_unit(),
                        model.getLiang_price(),
                        model.getLiang_value())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 项目编辑
     *
     * @param mark
     * @param name  项目名称
     * @param state 项目状态
     */
    public static void projectEdit(String mark, String name, int state, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // state is forwarded as an int with no range check.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .projectEdit(mark, name, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 项目统计excel
     *
     * @param start_date
     * @param end_date
     * @param mark
     * @param worker_type
     * @param mBaseObserver
     */
    public static void excel(String start_date, String end_date, String mark, int worker_type, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // The reply is typed BaseEntity<Object>, so whatever the export returns has to be read
        // from an untyped payload.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .excel(
                        start_date,
                        end_date,
                        mark,
                        worker_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 人员统计excel
     *
     * @param start_date
     * @param end_date
     * @param mark
     * @param worker_type
     * @param mBaseObserver
     */
    public static void excelMember(String start_date, String end_date, String mark, int worker_type, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // Takes the same four arguments as excel; the two differ only in which API method is
        // called.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .excelMember(
                        start_date,
                        end_date,
                        mark,
                        worker_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /**
     * 结束项目
     *
     * @param mark
     * @param mBaseObserver
     */
    public static void projectEnd(int mark, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // Here mark is an int, while most other methods in this class take mark as a String.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .projectEnd(mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 项目详情
     *
     * @param mark
     * @param mBaseObserver
     */
    public static void projectInfo(String mark, int summary, BaseObserver<BaseEntity<ProjectModel>> mBaseObserver) {
        // summary is passed as an int beside mark; this call reads through RetrofitFactory, not
        // RetrofitFactory_image.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .projectInfo(mark, summary)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /**
     * 项目列表
     *
     * @param mark
     * @param mBaseObserver
     */
    public static void projectList(String mark, BaseObserver<BaseEntity<List<ProjectListModel>>> mBaseObserver) {
        // The list is typed as ProjectListModel, not ProjectModel as in projectInfo and
        // projectDefault.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .projectList(mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 新建项目
     *
     * @param mark
     * @param name  项目名称
     */
    public static void projectAdd(String mark, String name, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // Creating a project goes through RetrofitFactory_image, like the other project changes.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .projectAdd(mark, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 第一次进APP 获取默认项目信息
     *
     * @param mark
     * @param mBaseObserver
     */
    public static void projectDefault(String mark, BaseObserver<BaseEntity<ProjectModel>> mBaseObserver) {
        // Uses the same ProjectModel payload type as projectInfo, read through RetrofitFactory.
        RetrofitFactory.getInstence().create(API_Recorder.class)
                .projectDefault(mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 编辑记工
     *
     * @param model
     * @param mBaseObserver
     */
    public static void recordEdit(RecordWorkModel model, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // Same fifteen positions as recordAdd, except that the first is getRecord_id() instead of
        // getProject_id() and the third is getProject_member_id(), a single member, instead of
        // getProject_member_ids().
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .recordEdit(
                        model.getRecord_id(),
                        model.getDate(),
                        model.getProject_member_id(),
                        model.getWorker_type(),
                        model.getPrice(),
                        model.getMark(),
                        model.getPics(),
                        model.getWorktime_unit(),
                        model.getWorktime(),
                        model.getOvertime_unit(),
                        model.getOvertime(),
                        model.getPrice_config(),
                        model.getLiang_unit(),
                        model.getLiang_price(),
                        model.getLiang_value())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 删除记工
     *
     * @param record_id
     * @param mBaseObserver
     */
    public static void recordDel(int record_id, BaseObserver<BaseEntity<Object>> mBaseObserver) {
        // record_id is an int forwarded as given; this method does no local clean-up.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .recordDel(record_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }


    /**
     * 工程项目总和
     * 劳务人员总和
     *
     * @param mark
     * @param start_date
     * @param end_date
     * @param mBaseObserver
     */
    public static void summaryProjectMember(String mark, int projectId, String start_date, String end_date, BaseObserver<BaseEntity<SummaryListModel>> mBaseObserver) {
        // projectId sits between mark and the dates; the four values are forwarded in that order.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .summaryProjectMember(
                        mark,
                        projectId,
                        start_date,
                        end_date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 汇总详情
     *
     * @param mark
     * @param start_date
     * @param end_date
     * @param mBaseObserver
     */
    public static void summaryDetail(String mark, String start_date, String end_date, Req_Filter req_filter, BaseObserver<BaseEntity<SummaryDetailListModel>> mBaseObserver) {
        // Flattens req_filter into four arguments after the dates, and req_filter's own mark is
        // sent in addition to the method's mark argument; a null req_filter throws before any
        // request.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .summaryDetail(
                        mark,
                        start_date,
                        end_date,
                        req_filter.getProject_ids(),
                        req_filter.getMember_ids(),
                        req_filter.getWorker_type(),
                        req_filter.getMark())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 劳务人员关联的项目列表
     *
     * @param mark
     * @param member_id
     * @param mBaseObserver
     */
    public static void memberProject(String mark, int member_id, BaseObserver<BaseEntity<List<ProjectModel>>> mBaseObserver) {
        // The last two arguments are always empty strings, so callers cannot set them through this
        // method.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .memberProject(
                        mark,
                        member_id,
                        "",
                        "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }

    /**
     * 详情汇总 月份详情
     *
     * @param member_id
     * @param mark
     * @param mBaseObserver
     */
    public static void monthDetail(int member_id, String mark, BaseObserver<BaseEntity<SummaryDetailListModel>> mBaseObserver) {
        // member_id comes before mark here, the reverse of memberProject's argument order, so care
        // is needed when moving calls between them.
        RetrofitFactory_image.getInstence().create(API_Recorder.class)
                .monthDetail(
                        member_id,
                        mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }
}
