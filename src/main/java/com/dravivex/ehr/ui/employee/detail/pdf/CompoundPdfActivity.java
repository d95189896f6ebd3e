/*
 * Shows a set of employee images as a swipeable zoomable preview plus a horizontal strip of
 * numbered thumbnails, and writes them into one PDF when the title's right button is pressed. Both
 * adapters read the same dataList, and currentPosition ties them together: page swipes, thumbnail
 * taps and drags all update it and re-sync the other view. Long-press dragging a thumbnail
 * reorders dataList in place, and on drop both views are rebuilt so labels and pages follow the
 * new order. The PDF is built from dataList as it stands at that moment, and success is announced
 * through the event bus before the screen closes.
 */
package com.dravivex.ehr.ui.employee.detail.pdf;

import app.helper.EventBusUtils;
import app.helper.ImageLoaderUtils;
import app.util3.AppFileStorage;
import app.util4.HrUtils;
import app.helper.ImageLoader2;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 合成pdf
 */
public class CompoundPdfActivity extends BaseActivity {

    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_NAME = "extra_name";

    @BindView(R.id.v_title)
    public TitleBar mTitleBar;
    @BindView(R.id.vp_preview)
    public PdfViewPager mViewPager;
    @BindView(R.id.rv_thumbnail)
    public RecyclerView mRecyclerView;

    public LayoutInflater inflater;
    public List<EmployeeDataDetail> dataList;
    public String pdfName;
    public ItemTouchHelper itemTouchHelper;
    public PreviewPagerAdapter previewAdapter;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Index of the page shown in the pager and of the highlighted thumbnail; written by the page
     * listener, thumbnail taps and drag moves.
     */
    public int currentPosition;
    /**
     * Guards composePdf against re-entry while a PDF is being built; each of the three result
     * callbacks clears it again.
     */
    public boolean isComposing = false;


    /**
     * The list is cast to Serializable for the intent extra, so a list type that is not
     * Serializable fails here with a ClassCastException; the name becomes the PDF file-name
     * prefix.
     */
    public static void startThis(Context context, List<EmployeeDataDetail> dataList, String pdfName) {
        Intent intent = new Intent(context, CompoundPdfActivity.class);
        intent.putExtra(EXTRA_DATA, (Serializable) dataList);
        intent.putExtra(EXTRA_NAME, pdfName);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compound_pdf);
        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initTitle() {
        mTitleBar.setTitle("合成pdf");
        mTitleBar.setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                composePdf();
            }
        });
    }

    private void initData() {
        inflater = LayoutInflater.from(this);
        dataList = (List<EmployeeDataDetail>) getIntent().getSerializableExtra(EXTRA_DATA);
        // A missing extra falls back to an empty list, so the adapters' size calls and composePdf
        // never see null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        pdfName = getStringExtra(EXTRA_NAME);

        thumbnailAdapter = new ThumbnailAdapter();
        previewAdapter = new PreviewPagerAdapter();
        mViewPager.setAdapter(previewAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(thumbnailAdapter);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        // Attaching the helper enables the long-press drag reordering defined in
        // ItemTouchCallback.
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the thumbnail strip in step with the pager: scrolls the chosen thumbnail
                // into view and rebinds every row so only the new current one gets the highlight
                // border.
                currentPosition = position;
                mRecyclerView.smoothScrollToPosition(position);
                thumbnailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void composePdf() {
        if (isComposing) {
            return;
        }
        isComposing = true;
        // The file name is the given name, an underscore and the current millisecond time, e.g.
        // name "contract" at time 123 gives "contract_123.pdf" inside that storage folder.
        final String pdfPath = AppFileStorage.getStoragePath("/ehr/photo/pdf/") + File.separator + pdfName + "_" + System.currentTimeMillis() + ".pdf";
        showLoading("合成中..");
        // dataList is handed over in its current order, so any drag reordering done before
        // pressing the button is what gets composed.
        HrUtils.pics2PDF(context, pdfPath, dataList, new HrUtils.ResultCallback() {
            @Override
            public void fail() {
                dismissLoading();
                showToast("合成失败");
                isComposing = false;
            }

            @Override
            public void succ(int picnums) {
                dismissLoading();
                isComposing = false;
                // Other screens learn the new file's path only through this event, which is posted
                // before the activity closes.
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_COMPOUND_PDF_SUCCESS, pdfPath));
                finish();
            }

            @Override
            public void noPic() {
                dismissLoading();
                showToast("没有待上传图片，合成失败");
                isComposing = false;
            }
        });
    }


    public class ThumbnailAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            return new ThumbnailViewHolder(inflater.inflate(R.layout.item_compound_pdf, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Position is captured once at bind time for the click listener; notifyItemMoved does
            // not rebind, so after a drag the captured value can be stale until clearView rebinds
            // every row. Labels are 1-based: position 0 shows page 1.
            final int pos = holder.getAdapterPosition();
            final EmployeeDataDetail data = dataList.get(pos);
            ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
            ImageLoader2.loadImage(viewHolder.mImgView.getContext(), data.getUrl(), viewHolder.mImgView);
            viewHolder.mIndexText.setText("第" + (pos + 1) + "页");
            // The highlight comes only from comparing with currentPosition, so it changes only
            // when the row is rebound.
            holder.itemView.setBackgroundResource(currentPosition == pos ? R.drawable.border_pdf_select_bg : R.color.white);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving the pager to a different page also fires onPageSelected, which
                    // refreshes the thumbnail highlight.
                    currentPosition = pos;
                    mViewPager.setCurrentItem(currentPosition);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Lifts and enlarges the pressed thumbnail as drag feedback; returning false
                    // leaves the long press unconsumed, and clearView undoes the lift.
                    v.setTranslationZ(120f);
                    v.setScaleX(1.1f);
                    v.setScaleY(1.1f);
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_img)
        public ImageView mImgView;
        @BindView(R.id.tv_index)
        public TextView mIndexText;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 缩略图拖拽排序
     */
    public class ItemTouchCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
            final int swipeFlags = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Moves the item inside dataList itself, e.g. [A, B, C] dragged from 0 to 1: removing
            // A gives [B, C], inserting at 1 gives [B, A, C]. currentPosition follows the moved
            // item, or takes the source index when the moved item lands on the current one (0
            // becomes 1 and 1 becomes 0 here). Returning true tells the helper the move was
            // applied.
            int sourcePos = source.getAdapterPosition();
            int targetPos = target.getAdapterPosition();
            EmployeeDataDetail data = dataList.get(sourcePos);
            dataList.remove(sourcePos);
            dataList.add(targetPos, data);
            thumbnailAdapter.notifyItemMoved(sourcePos, targetPos);
            if (currentPosition == sourcePos) {
                currentPosition = targetPos;
            } else if (currentPosition == targetPos) {
                currentPosition = sourcePos;
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
            return super.chooseDropTarget(selected, dropTargets, curX, curY);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when the drag ends: resets the lift from the long-press handler, rebinds
            // thumbnails to refresh labels and captured positions, rebuilds the preview pages in
            // the new order, and jumps without animation to the page at currentPosition.
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setTranslationZ(0f);
            viewHolder.itemView.setScaleY(1f);
            viewHolder.itemView.setScaleX(1f);
            thumbnailAdapter.notifyDataSetChanged();
            previewAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(currentPosition, false);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    }

    /**
     * One zoomable page per dataList entry; the page view itself serves as the pager's page
     * object, which is why isViewFromObject compares by identity.
     */
    public class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            EmployeeDataDetail data = dataList.get(position);
            // The stored URL is turned into a URI by ImageLoaderUtils before Fresco loads it.
            builder.setUri(ImageLoaderUtils.getImageFileUri(data.getUrl()));
            builder.setOldController(photoView.getController());
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Once the image is decoded its pixel size is passed to the zoom view so it
                    // knows its content dimensions; a null ImageInfo leaves the view unchanged.
                    if (imageInfo == null) {
                        return;
                    }
                    photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });

            photoView.setController(builder.build());

            try {
                // -1 for both width and height is MATCH_PARENT, so each page fills the pager; an
                // exception here is only printed and the page is still returned.
                container.addView(photoView, -1, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoView.setScale(0.2f);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, which
            // is how the reordered list reaches the preview after a drag.
            return POSITION_NONE;
        }
    }

}
