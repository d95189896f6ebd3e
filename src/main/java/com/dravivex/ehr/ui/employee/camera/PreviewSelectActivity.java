/*
 * Shows a swipeable full-screen preview of the photos passed in the launching intent, lets the
 * user toggle each photo's selected flag, and on completion keeps the selected files while
 * deleting the unselected ones from disk. startThis packs the photo list, employee and data type
 * into the intent, and initValue reads them back, builds one ImageView per photo and hands those
 * views to the ViewPager. The page listener keeps currentIndex, the counter text and the select
 * icon in step. Every click handler and the event handler read or write the photo at currentIndex.
 * Selection changes and returned crop results are broadcast as RefreshEvent, and save posts the
 * kept paths as a SaveLocalEvent before closing.
 */
package com.dravivex.ehr.ui.employee.camera;

import app.helper.EventBusUtils;
import app.helper.ImageLoader2;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.entity.LaborPhoto;
import com.dravivex.ehr.event.SaveLocalEvent;
import com.dravivex.oldehr.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PreviewSelectActivity extends BaseActivity {
    public TextView backView;
    public TextView reviewView;
    public ImageView selectView;
    public TextView doneView;
    public TextView cropView;
    public ViewPager viewPager;
    /**
     * Parallel to mImageViews: index i of each list describes the same photo, so currentIndex
     * addresses both.
     */
    public List<LaborPhoto> mLaborPhotos;
    public List<ImageView> mImageViews;
    /**
     * Starts at 0 to match the ViewPager's first page and changes only in onPageSelected.
     */
    public int currentIndex = 0;
    public ImagePagerAdapter adapter;
    /**
     * File of the photo that was showing when review was tapped; it is deleted once the edited
     * version comes back.
     */
    public File tempFile;
    public File mLastFile;
    /**
     * Guards save against running twice; it is never reset because save always finishes the
     * activity.
     */
    public boolean isSaving;
    public Employee employee;
    public EmployeeDataType dataType;

    /**
     * Called by EventBus for each posted RefreshEvent. For UPDATE_UP_PREVIEW it swaps the current
     * photo's file and URI for those carried in the event, shows the new image, removes the old
     * file and re-broadcasts the photo's state.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        Log.d("RefreshEvent", "RefreshEvent:UPDATE_UP_PREVIEW");
        switch (event.getCode()) {
            case RefreshEvent.UPDATE_UP_PREVIEW:
                //预览裁剪页面裁剪回来刷新
                mLaborPhotos.get(currentIndex).setFile(((LaborPhoto) event.getObjBean()).getFile());
                mLaborPhotos.get(currentIndex).setFileUri(((LaborPhoto) event.getObjBean()).getFileUri());
                mImageViews.get(currentIndex).setImageURI(((LaborPhoto) event.getObjBean()).getFileUri());
                // The photo now points at the returned file, so the copy recorded in tempFile when
                // review was tapped is no longer referenced here.
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                //选择页面刷新
                EventBusUtils.sendEvent(
                        new RefreshEvent(RefreshEvent.UPDATE_UP_SELECT_STATE, currentIndex, mLaborPhotos.get(currentIndex)));

                break;

        }
    }

    /**
     * Pages are the prebuilt ImageViews, so instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject compares by identity.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageViews.get(position));
            return mImageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in mImageViews so the same instance can be
            // re-added when the user pages back.
            container.removeView(mImageViews.get(position));
        }
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_preview_select;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.labor_preview_content);
        backView = (TextView) findViewById(R.id.labor_preview_back);
        cropView = (TextView) findViewById(R.id.labor_preview_crop);
        doneView = (TextView) findViewById(R.id.labor_preview_done);
        reviewView = (TextView) findViewById(R.id.labor_preview_review);
        selectView = (ImageView) findViewById(R.id.labor_preview_select);

        // Must run after the findViewById calls above, because it writes backView and sets the
        // adapter on viewPager.
        initValue();
        bindClickListeners();
    }

    private void initValue() {
        mLaborPhotos =
                getIntent().getParcelableArrayListExtra("labor");
        employee = (Employee) getIntent().getSerializableExtra("emp");
        dataType = (EmployeeDataType) getIntent().getSerializableExtra("datatype");
        Log.d("idTemp", "mLaborPhotos.size" + mLaborPhotos.size());
        if (mLaborPhotos != null && mLaborPhotos.size() > 0) {
            // Initial counter, e.g. "1/3" for three photos; onPageSelected later rewrites it as "
            // 2/3" and so on.
            backView.setText("1/" + mLaborPhotos.size());
        }

        this.mImageViews = new ArrayList<ImageView>();
        for (LaborPhoto uri : mLaborPhotos) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader2.loadImageUri(uri.getFile(), view);
            mImageViews.add(view);
        }
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The select icon is refreshed from the new page's flag because each photo carries
                // its own selection state.
                currentIndex = position;
                Log.d("idTemp", "onPageSelected:" + position);
                backView.setText(" " + (position + 1) + "/" + mLaborPhotos.size());
                if (mLaborPhotos.get(position).isSelected()) {
                    selectView.setImageResource(R.drawable.select_bg);
                } else {
                    selectView.setImageResource(R.drawable.unselect_bg);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    public static void startThis(Context context, List<LaborPhoto> photos, Employee emp, EmployeeDataType datatype) {
        Intent intent = new Intent(context, PreviewSelectActivity.class);
        // The cast requires callers to pass an ArrayList whose LaborPhoto elements are Parcelable.
        intent.putParcelableArrayListExtra("labor",
                (ArrayList<? extends Parcelable>) photos);
        intent.putExtra("datatype", datatype);
        intent.putExtra("emp", emp);
        context.startActivity(intent);

    }

    private void save() {
        if (isSaving) {
            return;
        }
        isSaving = true;
        // Collects the paths of selected photos, e.g. three photos with the first and third
        // selected give two paths.
        List<String> mUrls = new ArrayList<String>();
        for (LaborPhoto uri : mLaborPhotos) {
            if (uri.isSelected()) {
                mUrls.add(uri.getFile());
            }
        }
        if (mUrls.size() < 1) {
            Toast.makeText(this, "请选择需要保存的图片", Toast.LENGTH_SHORT).show();
        }
        // Unselected photos' files are deleted from disk, so only the selected paths survive in
        // the SaveLocalEvent.
        for (LaborPhoto uri : mLaborPhotos) {
            if (!uri.isSelected()) {
                File mFile = new File(uri.getFile());
                if (mFile.exists()) {
                    mFile.delete();
                }
            }
        }
        // Broadcasts the kept paths and a close request tagged "LaborSelectPhoto", then finishes
        // this screen.
        EventBusUtils.sendEvent(new SaveLocalEvent(mUrls));
        EventBusUtils.sendEvent(new CloseActivityEvent("LaborSelectPhoto"));
        finish();

    }

    private void bindClickListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.sendEvent(new CloseActivityEvent("LaborSelectPhoto"));

                save();

            }
        });
        reviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送预览图片请求
                LaborContractActivity.startThis(PreviewSelectActivity.this, employee, dataType,
                        2, null);
                // Records the current photo's file so the UPDATE_UP_PREVIEW handler can delete it
                // once the edited photo returns.
                tempFile = new File(mLaborPhotos.get(currentIndex).getFile());
            }
        });
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择or取消选择
                LaborPhoto bean = mLaborPhotos.get(currentIndex);
                // Toggles the flag, keeps the icon matching it, then broadcasts the index and bean
                // with UPDATE_UP_SELECT_STATE.
                if (bean.isSelected()) {
                    bean.setSelected(false);
                    selectView.setImageResource(R.drawable.unselect_bg);
                } else {
                    bean.setSelected(true);
                    selectView.setImageResource(R.drawable.select_bg);
                }
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_SELECT_STATE, currentIndex, bean));


            }
        });
    }


}
