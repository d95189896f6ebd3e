/*
 * Shows a screen that renders HTML text handed over by the router, with images loaded through
 * custom getter and downloader classes, and frees the rendering resources when the activity is
 * destroyed.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.rich

import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravivex.common.sdk.base.BaseEhrActivity
import com.dravivex.ehr.module.mpublic.R
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.pub_activity_rich.*
import richimage.RichImageDownloader
import richimage.UrlModel

@Route(path = "/public/RichActivity")
class RichActivity : BaseEhrActivity() {
    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    override fun layout(): Int {
        return R.layout.pub_activity_rich
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Injection must run before url is read below; until then url is still null and nothing
        // would render.
        ARouter.getInstance().inject(this);
        Log.d("XXW", "rich: $url")
        // The extra is passed to fromHtml as markup, not fetched; a null url leaves the view
        // empty.
        url?.let {
            RichText.fromHtml(it)
                .size(Int.MAX_VALUE, Int.MIN_VALUE)
                .autoFix(true)
                .imageGetter(UrlModel())
                .imageDownloader(RichImageDownloader())
                .scaleType(ImageHolder.ScaleType.fit_center)
                .size(Int.MAX_VALUE, Int.MIN_VALUE)
                .into(pubRich)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        RichText.clear(this)
    }
}
