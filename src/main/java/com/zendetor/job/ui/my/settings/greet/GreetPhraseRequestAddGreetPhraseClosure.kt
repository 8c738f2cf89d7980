package com.zendetor.job.ui.my.settings.greet

import com.zendetor.job.widget.popup.OnInputContentGreetPhraseListener
import w0.b_2
import w0.e_2
import w0.t_2
import java.util.HashMap

class GreetPhraseRequestAddGreetPhraseClosure(private val id: Int, private val request: GreetPhraseRequest) :
    OnInputContentGreetPhraseListener {

    override fun onInputContent(content: String) {
        e_2.e("------261---000----------")
        if (b_2.p(content)) {
            t_2.d("------261-------------")
            return
        }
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
