/*
 * Shows the photos passed in through the intent as a three-column grid, with an extra "add" tile
 * at the head, and lets the user toggle photos in and out of a selection list. The selectedPhotos
 * list starts as a copy of every incoming photo. It is kept in step by toggleSelection, by
 * RefreshEvent updates from the preview screen and by a pruning pass in onRestart. Saving posts
 * the selected file paths in a SaveLocalEvent and deletes the files of unselected photos. Leaving
 * while saved is still false deletes every photo file in onDestroy.
 */
package com.dravivex.ehr.ui.employee.camera;

import app.helper.EventBusUtils;
import app.helper.ImageLoader2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class LaborSelectPhoto extends BaseActivity {
    /**
     * Backing list of the adapter; once initValue runs, index 0 holds addPhoto, so adapter
     * positions equal list indices.
     */
    public List<LaborPhoto> laborPhotos;
    public Employee employee;
    /**
     * Placeholder entry of type ADD that renders as the add tile; it is never put into
     * selectedPhotos.
     */
    public LaborPhoto addPhoto;
    public EmployeeDataType dataType;
    // item type of the "add" entry at the head of the list
    private static final int ADD = 88;
    public android.view.LayoutInflater inflater;
    public RecyclerView recyclerView;
    public TextView backView;
    public TextView doneView;
    public TextView previewView;
    /**
     * Photos currently counted as chosen; its size drives both button labels and it is what the
     * preview screen receives.
     */
    public List<LaborPhoto> selectedPhotos;
    public PhotoAdapter adapter;
    /**
     * Label kinds understood by buildButtonText; any other value yields a null label.
     */
    public static final int SAVE_TYPE = 1;
    public static final int PREVIEW_TYPE = 2;
    public CloseActivityEvent closeEvent;
    /**
     * When true, onDestroy keeps the photo files; set by saving, by a matching CloseActivityEvent
     * and by tapping the add tile.
     */
    public boolean saved = false;

    @Override
    public int getViewRes() {
        return R.layout.activity_labor_select_photo;
    }

    @Override
    public void initView() {

        inflater = LayoutInflater.from(this);
        recyclerView = (RecyclerView) findViewById(R.id.show_photo_content);
        backView = (TextView) findViewById(R.id.labor_select_back);
        doneView = (TextView) findViewById(R.id.labor_select_done);
        previewView = (TextView) findViewById(R.id.labor_select_preview);
        // Runs after the views are found because it writes the button labels and attaches the
        // adapter to recyclerView.
        initValue();
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        // Not saved means the user backed out, so the file of every real photo is removed and only
        // the add placeholder is skipped.
        if (!saved) {
            Log.d("onDestroy", "isSaveDelete");
            for (LaborPhoto laborPhoto : laborPhotos) {
                if (laborPhoto.getType() != ADD) {
                    File file = new File(laborPhoto.getFile());
                    if (file.exists()) {
                        file.delete();
                    }
                }

            }
        }
        super.onDestroy();
    }

    private void initValue() {
        laborPhotos = getIntent().getParcelableArrayListExtra("labor");
        employee = (Employee) getIntent().getSerializableExtra("emp");
        dataType = (EmployeeDataType) getIntent().getSerializableExtra("datatype");
        // Each entry of laborPhotos is copied into selectedPhotos before addPhoto is inserted, so
        // every incoming photo starts out counted as selected and the placeholder never is.
        selectedPhotos = new ArrayList<LaborPhoto>();
        addPhoto = new LaborPhoto();
        addPhoto.setType(ADD);
        if (null != laborPhotos) {
            selectedPhotos.addAll(laborPhotos);
            laborPhotos.add(0, addPhoto);
        }
        // With three incoming photos both buttons read "(3)" here.
        updateLabels();
        adapter = new PhotoAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Reacts only to the literal screen name; marking saved first keeps onDestroy from
        // deleting the files.
        if ((event.getName()).equals("LaborSelectPhoto")) {
            saved = true;
            finish();
        }
    }

    @Override
    public void onRestart() {

        super.onRestart();
        // On return from the preview screen, each selected photo's cell is rebound so flags
        // changed there show up. Any photo whose flag is now cleared is then dropped from the
        // selection.
        for (LaborPhoto laborPhoto : selectedPhotos) {
            adapter.notifyItemChanged(laborPhotos.indexOf(laborPhoto));
        }
        for (LaborPhoto laborPhoto : laborPhotos) {
            if (!laborPhoto.isSelected()) {
                selectedPhotos.remove(laborPhoto);
            }
        }
    }


    private void bindClickListeners() {
        doneView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                saveSelection();
            }
        });

        previewView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                PreviewSelectActivity.startThis(LaborSelectPhoto.this, selectedPhotos, employee, dataType);
            }
        });

        backView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                LaborSelectPhoto.this.finish();
            }
        });
    }


    private void saveSelection() {
        // A second tap is ignored. Setting saved before finish makes onDestroy keep the files.
        if (saved) return;
        saved = true;
        // An empty selection only shows a toast; the method still goes on and posts an empty path
        // list.
        if (selectedPhotos.size() < 1) {
            Toast.makeText(LaborSelectPhoto.this, "请选择需要保存的图片", Toast.LENGTH_SHORT).show();
        }
        List<String> saveFiles = new ArrayList<>();
        for (LaborPhoto laborPhoto : selectedPhotos) {
            saveFiles.add(laborPhoto.getFile());
        }

        // Files are removed by each photo's isSelected flag, not by membership in selectedPhotos;
        // the add placeholder has no file and is skipped.
        for (LaborPhoto laborPhoto : laborPhotos) {
            if (!laborPhoto.isSelected() && laborPhoto.getType() != ADD) {
                File file = new File(laborPhoto.getFile());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        EventBusUtils.sendEvent(new SaveLocalEvent(saveFiles));

        finish();
    }

    private void updateLabels() {
        doneView.setText(buildButtonText(SAVE_TYPE, selectedPhotos.size()));
        previewView.setText(buildButtonText(PREVIEW_TYPE, selectedPhotos.size()));
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        Log.d("RefreshEvent", "RefreshEvent");
        // event.position indexes selectedPhotos, not the grid. An out-of-range position is
        // ignored, otherwise flag, URI and path are copied from the event's LaborPhoto.
        if (event.getCode() == RefreshEvent.UPDATE_UP_SELECT_STATE) {
            if (selectedPhotos.size() > event.position) {
                selectedPhotos.get(event.position).setSelected(((LaborPhoto) event.getObjBean()).isSelected());
                selectedPhotos.get(event.position).setFileUri(((LaborPhoto) event.getObjBean()).getFileUri());
                selectedPhotos.get(event.position).setFile(((LaborPhoto) event.getObjBean()).getFile());
            }
        }
    }


    /**
     * For example, (SAVE_TYPE, 2) gives the save label followed by "(2)".
     */
    private String buildButtonText(int type, int param) {
        switch (type) {
            case SAVE_TYPE:
                return "保存提交" + "(" + param + ")";
            case PREVIEW_TYPE:
                return "预览" + "(" + param + ")";
        }
        return null;
    }


    private Uri buildFileUri(String realPath) {
        return Uri.parse("file://" + getPackageName() + "/" + realPath);
    }

    /**
     * The view type is the entry's own type, so ADD entries get the add layout and all other
     * entries get the photo layout.
     */
    public class PhotoAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ADD) {
                return new AddViewHolder(inflater.inflate(R.layout.item_labor_add, parent, false));
            } else {
                return new PhotoViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
            }
        }

        @Override
        public int getItemCount() {
            return laborPhotos.size();
        }

        @Override
        public int getItemViewType(int position) {
            return laborPhotos.get(position).getType();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final LaborPhoto laborPhoto = laborPhotos.get(position);
            if (laborPhoto.getType() == ADD) {
                ((AddViewHolder) holder).addView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Marks saved so the files survive. It removes the placeholder so only
                        // real photos are passed to LaborContractActivity, then closes this
                        // screen.
                        saved = true;
                        laborPhotos.remove(addPhoto);
                        LaborContractActivity.startThis(LaborSelectPhoto.this, employee, dataType, 1, laborPhotos);
                        finish();
                    }
                });
            } else {
                final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                // The check mark follows the entry's isSelected flag, not membership in
                // selectedPhotos.
                if (laborPhoto.isSelected()) {
                    photoViewHolder.selectView.setImageResource(R.drawable.select_bg);
                } else {
                    photoViewHolder.selectView.setImageResource(R.drawable.unselect_bg);
                }
                Log.d("ShowPhoto", "position:" + position);
                new File(laborPhoto.getFile()).exists();
                ImageLoader2.loadImageUri(laborPhoto.getFile(), photoViewHolder.imageView);

                photoViewHolder.imageView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // An empty selection only shows a toast; the preview still opens with the
                        // empty list.
                        if (selectedPhotos.size() < 1) {
                            showToast("请至少选择一张图片");
                        }
                        PreviewSelectActivity.startThis(LaborSelectPhoto.this, selectedPhotos, employee, dataType);
                    }
                });
                photoViewHolder.selectView.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        // The position is read at click time, so the right cell is refreshed even
                        // if items shifted after binding.
                        toggleSelection(laborPhoto, holder.getAdapterPosition());
                    }
                });
            }

        }


        /**
         * Flips the flag, appends the photo to or removes it from the selection, then refreshes
         * both labels and this one cell.
         */
        private void toggleSelection(LaborPhoto laborPhoto, int adapterPosition) {
            laborPhoto.setSelected(!laborPhoto.isSelected());
            if (laborPhoto.isSelected()) {
                selectedPhotos.add(laborPhoto);
            } else {
                selectedPhotos.remove(laborPhoto);
            }
            Log.d("mTempData", "mTempDataSize:" + selectedPhotos.size());
            updateLabels();
            notifyItemChanged(adapterPosition);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectView;

        public PhotoViewHolder(android.view.View itemView) {
            super(itemView);
            selectView = (ImageView) itemView.findViewById(R.id.item_show_photo_select);
            imageView = (ImageView) itemView.findViewById(R.id.item_show_photo_img);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {


        public final LinearLayout addView;

        public AddViewHolder(android.view.View itemView) {
            super(itemView);
            addView = (LinearLayout) itemView.findViewById(R.id.item_labor_add);
        }
    }


    public static void startThis(Context ctx, List<LaborPhoto> labor, Employee employee, EmployeeDataType dataType) {
        Intent intent = new Intent(ctx, LaborSelectPhoto.class);
        // The extra keys match the ones initValue reads; the list is cast to ArrayList as the
        // Parcelable extra needs.
        intent.putParcelableArrayListExtra("labor", (ArrayList) labor);
        intent.putExtra("datatype", dataType);
        intent.putExtra("emp", employee);
        ctx.startActivity(intent);
    }

}
