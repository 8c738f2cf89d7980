package com.zendetor.job.base

import androidx.lifecycle.MutableLiveData
import com.zendetor.job.bean.ConfigBean
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 接口请求，结果写入 LiveData。服务器地址取系统属性 app.server
 */
class RepositoryImpl {

    private val api: Api = Retrofit.Builder()
        .baseUrl(System.getProperty("app.server", "http://localhost:8080/")!!)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", SystemConst.getToken()).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    fun getConfig(liveData: MutableLiveData<Resource<ConfigBean>>) = enqueue(api.getConfig(), liveData)

    fun adminKeFuTel(liveData: MutableLiveData<Resource<String>>) = enqueue(api.adminKeFuTel(), liveData)

    fun getPageConfig(alias: String, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.getPageConfig(alias), liveData)

    fun loginLog() = enqueue(api.loginLog(), null)

    fun appErrorLogUpload(liveData: MutableLiveData<Resource<Boolean>>, body: RequestBody) =
        enqueue(api.appErrorLogUpload(body), liveData)

    private fun <T> enqueue(call: Call<BaseResponse<T>>, liveData: MutableLiveData<Resource<T>>?) {
        call.enqueue(object : Callback<BaseResponse<T>> {
            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                val body = response.body()
                liveData?.postValue(
                    when {
                        body == null -> Resource.failure(response.code().toString(), response.message())
                        body.code == "200" -> Resource.success(body.data)
                        else -> Resource.failure(body.code, body.msg)
                    }
                )
            }

            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                liveData?.postValue(Resource.error(t))
            }
        })
    }

    class BaseResponse<T>(val code: String?, val msg: String?, val data: T?)

    interface Api {
        @GET("api/config")
        fun getConfig(): Call<BaseResponse<ConfigBean>>

        @GET("api/kefu")
        fun adminKeFuTel(): Call<BaseResponse<String>>

        @GET("api/page_config")
        fun getPageConfig(@Query("alias") alias: String): Call<BaseResponse<String>>

        @POST("api/login_log")
        fun loginLog(): Call<BaseResponse<Boolean>>

        @POST("api/error_log")
        fun appErrorLogUpload(@Body body: RequestBody): Call<BaseResponse<Boolean>>
    }
}
