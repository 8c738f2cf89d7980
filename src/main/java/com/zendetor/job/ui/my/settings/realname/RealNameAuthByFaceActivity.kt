/*
 * Runs real-name checking by face. The button checks the name and ID number and sends them to
 * faceAuth. The reply, through the face-auth callback, sets bizToken and logId and opens a web
 * view. When the activity resumes after that, it sends both values to getFaceDetectInfo to fetch
 * the result.
 */
package com.zendetor.job.ui.my.settings.realname

import android.os.Bundle
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityRealNameAuthByFaceBinding
import com.zendetor.job.ui.MainViewModel
import com.blankj.utilcode.util.ToastUtils
import java.util.HashMap

class RealNameAuthByFaceActivity : BaseActivity<MainViewModel, ActivityRealNameAuthByFaceBinding>() {

    /**
     * Both stay null until a face-auth success sets them. This class never clears them, so every
     * later resume repeats the query.
     */
    internal var bizToken: String? = null
    internal var logId: String? = null


    override fun getViewBinding(): ActivityRealNameAuthByFaceBinding {
        return ActivityRealNameAuthByFaceBinding.inflate(layoutInflater)
    }

    override fun initData(saveInstanceState: Bundle?) {

    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()

        // Only query the detection result once a face-auth session has been started
        if ((bizToken == null || bizToken!!.isEmpty()) || (logId == null || logId!!.isEmpty())) {
            return
        }

        val map: MutableMap<String, Any> = HashMap()
        map["bizToken"] = bizToken!!
        map["logId"] = logId!!

        mViewModel.getFaceDetectInfo(map)
    }

    override fun setListener() {
        binding.btVerify.setOnClickListener {
            val nameStr = binding.etName.text.toString()
            // An empty name shows a toast and stops before the request.
            if (nameStr.isEmpty()) {
                ToastUtils.showShort("请填写名字")
                return@setOnClickListener
            }

            val cardNo = binding.etCardNo.text.toString()
            // The ID number is only checked for being non-empty; its format is not checked here.
            if (cardNo.isEmpty()) {
                ToastUtils.showShort("请填写身份证号")
                return@setOnClickListener
            }


            // Sends the name, ID number and return address to the view model.
            val map: MutableMap<String, Any> = HashMap()
            map["realName"]=nameStr
            map["idNum"]=cardNo
            map["redirectUrl"]="https://www.verify-return.example"
            mViewModel.faceAuth(map)
        }


        // The observer is attached in setListener, so replies to the click above are handled while
        // this activity is alive.
        val liveData = mViewModel.faceAuthLiveData()
        val faceAuthHandler = FaceAuthHandler(this)
        liveData.observe(this) { faceAuthHandler.invoke(it) }


    }


}
