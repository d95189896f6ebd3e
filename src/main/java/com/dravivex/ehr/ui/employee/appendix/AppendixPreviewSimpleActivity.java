/*
 * Shows a swipeable, zoomable full-screen preview of a list of image paths, with no download or
 * extra options. start puts the path list and starting index into an Intent, and init reads them
 * back into picUrls and position. initView attaches a PhotoAdapter to the pager, binds the
 * indicator and jumps to position. The adapter builds one PhotoDraweeView per page through
 * showPic, which loads web or local images with Fresco and closes the screen on a tap.
 */
package com.dravivex.ehr.ui.employee.appendix;

import app.helper.ImageLoaderUtils;
import app.helper.ListUtils;
import app.util2.Logger;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;


import app.util3.AppUtils;

/**
 * 附件查看(无下载,无更多选项)
 *
 */
public class AppendixPreviewSimpleActivity extends BaseActivity {
    /**
     * Filled by init from the intent and never null after it: a missing extra becomes an empty
     * list, which gives the adapter zero pages.
     */
    public List<String> picUrls;
    public int position;

    /**
     * Any non-empty string that starts with http counts as a web URL, so https also matches;
     * everything else is treated as a local file path.
     */
    private boolean isNetUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    private View showPic(String url, ViewGroup container) {
        final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
        photoDraweeView.getHierarchy().setPlaceholderImage(R.drawable.progress_animation, ScalingUtils.ScaleType.CENTER_INSIDE);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        // The else below belongs to the inner if, so a path that isPic accepts gets a network or
        // file URI, and any other path gets no URI.
        if (AppUtils.isPic(url))
            if (isNetUrl(url))
                controller.setUri(ImageLoaderUtils.getImageUri(url));
            else {
                controller.setUri(ImageLoaderUtils.getImageFileUri(url));
            }
        controller.setOldController(photoDraweeView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null) {
                    return;
                }
                // Once the final image is decoded, its real size is passed to the view so zoom
                // limits fit the picture; a null ImageInfo leaves the view unchanged.
                photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoDraweeView.setController(controller.build());
        try {
            container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    Logger.log("photoDraweeViewc1");
                    AppendixPreviewSimpleActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoDraweeView.setScale(0.2f);
        return photoDraweeView;
    }


    /**
     * picUrls is cast to Serializable, so callers must pass a serializable List such as ArrayList
     * or the cast throws; position is the page to open first.
     */
    public static void start(Context context, List<String> picUrls, int position) {
        Intent intent = app.util4.AppUtils.getGeneralIntent(context, AppendixPreviewSimpleActivity.class);
        intent.putExtra("picUrls", (Serializable) picUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_appendix_preview;
    }

    @Override
    public void init() {
        picUrls = (List<String>) getSerializableExtra("picUrls");
        if (picUrls == null) picUrls = new ArrayList<>();
        position = getIntExtra("position");
    }

    @Override
    public void initView() {
        AppendixPreviewPager pager = $T(R.id.appendix_preview_pager);
        AppendixPreviewIndicator indicator = $T(R.id.appendix_preview_indicator);
        TitleBar tb = getTitleBar();
        PhotoAdapter photoAdapter = new PhotoAdapter();
        pager.setAdapter(photoAdapter);
        tb.setTitle("查看大图");
        indicator.setViewPager(pager);
        // The adapter is attached first because ViewPager ignores setCurrentItem while it has no
        // adapter or no pages.
        pager.setCurrentItem(position);
        if (ListUtils.listOk(picUrls)) {
            // Keeps every page alive: with 5 paths the limit is 4, so all five views stay
            // instantiated.
            pager.setOffscreenPageLimit(picUrls.size() - 1);
        }
    }

    /**
     * 图片查看适配器
     */
    public class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same instance.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String url = picUrls.get(position);
            return showPic(url, container);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone makes the pager rebuild all pages whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }
}
