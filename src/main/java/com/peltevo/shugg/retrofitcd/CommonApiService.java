package com.peltevo.shugg.retrofitcd;

import com.peltevo.shugg.bean.RebarBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 所有Api接口
 */
public interface CommonApiService {

    /**
     * 上传图片获取钢筋数量
     */
    @Multipart
    @POST("/commonresource/steelbar/getSteelbarNum")

    Observable<MBaseModel<RebarBean>> getRebarData(@Part List<MultipartBody.Part> data);

}
