/*
 * Handles the text typed into the greeting-phrase popup. It updates the phrase with this id when
 * the id is positive and adds a new phrase otherwise, in both cases through the request's view
 * model.
 */
package com.zendetor.job.ui.my.settings.greet

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.utils.LogUtils
import com.zendetor.job.widget.popup.OnInputContentGreetPhraseListener
import java.util.HashMap

class GreetPhraseInputListener(private val id: Int, private val request: GreetPhraseRequest) :
    OnInputContentGreetPhraseListener {

    override fun onInputContent(content: String) {
        LogUtils.e("------261---000----------")
        // Null or zero-length text shows a toast and sends nothing, but text made only of spaces
        // is still sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入打招呼语")
            return
        }
        // For example, id 7 gives updateGreetPhrase("7", {content, sort=1}), while id 0 or a
        // negative id adds a new phrase.
        if (id > 0) {
            val map: MutableMap<String, Any> = HashMap()
            map["content"] = content
            map["sort"] = 1
            request.mMainViewModel.updateGreetPhrase("" + id, map)
        } else {
            request.mMainViewModel.addGreetPhrase(content)
        }
    }
}
