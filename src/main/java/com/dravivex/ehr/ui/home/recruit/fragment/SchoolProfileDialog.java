/*
 * Shows a school's profile in a full-window dialog with a transparent, undimmed background.
 * onCreateView inflates the layout, drops the title bar, binds the views and starts loadProfile,
 * which shows the school name at once and then fetches the profile on an io thread. The result
 * fills in the location, summary and coloured tags on the main thread and hides each part that
 * comes back empty. A loading layout stays visible from subscription until the request completes
 * or fails. Subscriptions go into a composite that onDestroyView clears.
 */
package com.dravivex.ehr.ui.home.recruit.fragment;

import util.DensityUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.eltafen.ehrcommon.view.flowlayout.FlowLayout;
import com.eltafen.ehrcommon.view.flowlayout.TagAdapter;
import com.eltafen.ehrcommon.view.flowlayout.TagFlowLayout;
import com.eltafen.ehrcommon.view.scrollview.MaxHeightScrollView;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.error.ServerResponseFunc;
import com.dravivex.ehr.entity.SchoolProfileBean;
import com.dravivex.oldehr.R;

import autodispose2.AutoDispose;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 学校画像
 */
public class SchoolProfileDialog extends DialogFragment {

    public LinearLayout loadingLayout;
    public MaxHeightScrollView contentScrollView;
    public ImageView closeButton;
    public TextView titleView;
    public TextView locationView;
    public TextView contentView;
    public TagFlowLayout tagLayout;
    public ImageView locationIcon;

    public CompositeDisposable disposables;

    private void initView(View mContentView) {

        contentScrollView = mContentView.findViewById(R.id.sv_content);
        // Caps the summary's scroll height at 80% of the screen width, e.g. 864 px on a 1080 px
        // wide screen; a missing display gives a cap of 0.
        contentScrollView.setMaxHeight((int) (getScreenWidth(getContext()) * 0.8));

        closeButton = mContentView.findViewById(R.id.iv_close);
        titleView = mContentView.findViewById(R.id.tv_title);
        locationView = mContentView.findViewById(R.id.tv_location);
        contentView = mContentView.findViewById(R.id.tv_content);
        tagLayout = mContentView.findViewById(R.id.tfl_tag);
        locationIcon = mContentView.findViewById(R.id.iv_location);
        loadingLayout = mContentView.findViewById(R.id.ll_loading);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolProfileDialog.this.dismiss();
            }
        });
    }

    /**
     * The name is the only argument, and loadProfile reads it back under the same key.
     */
    public static SchoolProfileDialog newInstance(String schoolName) {
        SchoolProfileDialog dialog = new SchoolProfileDialog();
        Bundle bundle = new Bundle();
        bundle.putString("schoolName", schoolName);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_school_profile, container, false);
        // Requested before the dialog receives its content view, since Android accepts window
        // features only before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The null check keeps one composite if the view is recreated; onDestroyView only clears
        // it, so it stays usable.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        initView(view);
        loadProfile();
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending request but, unlike dispose, leaves the composite open for a
        // later onCreateView.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent background and a zero dim amount remove the default dialog frame and the
        // darkening behind it, and the window is then stretched to fill the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
        if (getDialog() != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    private void loadProfile() {
        Bundle bundle = getArguments();
        // Without arguments there is no school to look up, so the dialog closes itself.
        if (bundle == null) {
            dismiss();
            return;
        }

        String schoolName = bundle.getString("schoolName", "");
        // The title is set before the request, so the name shows even if loading fails.
        titleView.setText(schoolName);

        ApiEHR.getInstance().getSchoolProfile(schoolName)
                .map(new ServerResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<SchoolProfileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        // The loading layout appears as soon as the request is subscribed and is
                        // hidden again by onError or onComplete.
                        loadingLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(SchoolProfileBean data) {
                        // Captured as final so the tag adapter's getView can read it for every
                        // tag.
                        final int labelType = data.getLabel_type();
                        String locationViewContent = data.getPlace();
                        locationView.setText(locationViewContent);
                        String abstractString = data.getAbstractX();

                        contentView.setText(abstractString);

                        // 设置区域文字
                        locationIcon.setVisibility(TextUtils.isEmpty(locationViewContent) ? View.GONE : View.VISIBLE);
                        // Together with the icon above, the place text hides when the place is
                        // empty; the summary's scroll view hides in the same way for an empty
                        // abstract.
                        locationView.setVisibility(TextUtils.isEmpty(locationViewContent) ? View.GONE : View.VISIBLE);
                        contentScrollView.setVisibility(TextUtils.isEmpty(abstractString) ? View.GONE : View.VISIBLE);

                        // 设置标签
                        List<String> tags = data.getLabel();
                        // An empty tag list hides the tag area; otherwise each tag is built as a
                        // padded TextView.
                        if (tags.size() <= 0) {
                            tagLayout.setVisibility(View.GONE);
                        } else {
                            tagLayout.setVisibility(View.VISIBLE);
                            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = new TextView(parent.getContext());
                                    tv.setText(s);
                                    // Label type 4 gets the orange text and background, and every
                                    // other type gets the light blue pair.
                                    if (labelType == 4) {
                                        tv.setTextColor(getResources().getColor(R.color.cED3F14));
                                        tv.setBackgroundResource(R.drawable.shape_orange_round_02);
                                    } else {
                                        tv.setTextColor(getResources().getColor(R.color.c1A80EB));
                                        tv.setBackgroundResource(R.drawable.shape_lightblue_round_02);
                                    }
                                    // Padding is 5 dp left and right and 3 dp top and bottom,
                                    // converted to pixels for the tag's context.
                                    tv.setPadding(
                                            DensityUtils.dip2px(parent.getContext(), 5),
                                            DensityUtils.dip2px(parent.getContext(), 3),
                                            DensityUtils.dip2px(parent.getContext(), 5),
                                            DensityUtils.dip2px(parent.getContext(), 3));
                                    return tv;
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the title stays, while the location, summary and tags are
                        // left unset.
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                });


    }

    private int getScreenWidth(Context context) {
        // Width in pixels from Display.getSize, or 0 when no display can be found.
        Display display = getDisplay(context);
        if (display == null) return 0;
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    public static Display getDisplay(Context context) {
        WindowManager wm;
        // An Activity's own window manager is used when available; any other context falls back to
        // the system window service.
        if (context instanceof Activity) {
            wm = ((Activity) context).getWindowManager();
        } else {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm != null) {
            return wm.getDefaultDisplay();
        }
        // Null when no window manager is available, which getScreenWidth turns into 0.
        return null;
    }


}
