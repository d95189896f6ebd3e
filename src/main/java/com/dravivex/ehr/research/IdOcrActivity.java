/*
 * Shows recognised texts and captured images returned to this screen, and gates three buttons on
 * camera and storage permissions. onClick checks both permissions and either runs the button's
 * action or requests the permissions under that button's request code. onRequestPermissionsResult
 * uses the code to run the same action once access is granted. A result under pickRequestCode
 * carries "texts" and "paths" extras, which fill two RecyclerViews through the inner adapters.
 * onDestroy deletes the temporary ID photo directory.
 */
package com.dravivex.ehr.research;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.base.BaseActivity;
import app.helper.FileUtils;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.StoragePaths;

import java.util.ArrayList;

@ActivityLayout(R.layout.activity_research_idocr)
public class IdOcrActivity extends BaseActivity {

    /**
     * Each button has its own distinct request code, so a permission result can be routed back to
     * the button that asked for it. pickRequestCode is used only for activity results.
     */
    final int requestCodeGo = 80;
    final int requestCodeGoBack = 81;
    final int requestCodeGoNet = 82;
    final int pickRequestCode = 100;

    @Override
    public void initView() {
        $(R.id.btn_go);
        $(R.id.btn_go_back);
        $(R.id.btn_go_net);
        textList = (RecyclerView) $T(R.id.lv_text);
        picList = (RecyclerView) $T(R.id.lv_pic);
    }

    private void runActionGo() {
    }

    private void runActionGoBack() {
    }

    private void runActionGoNet() {
    }

    RecyclerView textList;
    RecyclerView picList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under pickRequestCode that carries data is handled; anything
        // else leaves both lists as they are.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
            // recognized texts and the paths of the captured images
            ArrayList<String> texts = data.getStringArrayListExtra("texts");
            ArrayList<String> paths = data.getStringArrayListExtra("paths");

            // Each list is bound only when ListUtil.listOk accepts it, so one list can be shown
            // without the other.
            if (ListUtil.listOk(texts)) {
                // Each RecyclerView gets its own new layout manager, because one layout manager
                // cannot be attached to two RecyclerViews.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                TextAdapter adapter = new TextAdapter(texts);
                textList.setLayoutManager(linearLayoutManager);
                textList.setAdapter(adapter);
            }

            if (ListUtil.listOk(paths)) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                PicAdapter adapter = new PicAdapter(paths);
                picList.setLayoutManager(linearLayoutManager);
                picList.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                // Both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted to run the action
                // directly; otherwise both are requested together under this button's code.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    runActionGo();
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeGo);
                }
                break;
            case R.id.btn_go_back:
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    runActionGoBack();
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeGoBack);
                }
                break;

            case R.id.btn_go_net:
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    runActionGoNet();
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeGoNet);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the temporary ID photo directory when the screen is destroyed.
        FileUtils.del(StoragePaths.getStoragePath("/ehr/photo/id_temp/"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The decision rests on grantResults[0], which is the CAMERA entry because it is listed
        // first in each request.
        if (requestCode == requestCodeGo) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runActionGo();

            } else {
                showToast("拒绝访问权限无法启动相机");
            }
        }
        if (requestCode == requestCodeGoBack) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runActionGoBack();
            } else {
                showToast("拒绝访问权限无法启动相机");
            }
        }
        if (requestCode == requestCodeGoNet) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runActionGoNet();
            } else {
                showToast("拒绝访问权限无法启动相机");
            }
        }
    }


    /**
     * Shows one row per recognised string, inflating item_research_text and setting the text into
     * its R.id.tv view.
     */
    class TextAdapter extends RecyclerView.Adapter<TextViewHolder> {

        /**
         * Holds the list passed in, so later changes to that list are not reported to the
         * RecyclerView.
         */
        ArrayList<String> texts;

        TextAdapter(ArrayList<String> strings) {
            texts = strings;
        }

        @Override
        public int getItemCount() {
            return texts.size();
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, int position) {
            holder.textView.setText(texts.get(position));
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_research_text, parent, false);
            return new TextViewHolder(view);
        }
    }

    /**
     * Decodes every path into a bitmap up front in the constructor, so all images are held in
     * memory while the adapter lives. The item count has one entry per path.
     */
    class PicAdapter extends RecyclerView.Adapter<PicViewHolder> {

        ArrayList<String> paths;
        ArrayList<Bitmap> bitmaps;

        PicAdapter(ArrayList<String> strings) {
            paths = strings;
            bitmaps = new ArrayList<>();
            for (String string : paths) {
                // BitmapFactory.decodeFile returns null for a file it cannot decode. That null is
                // kept in the list, and binding it clears the row's image.
                bitmaps.add(BitmapFactory.decodeFile(string));
            }
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        @Override
        public void onBindViewHolder(PicViewHolder holder, int position) {
            holder.imageView.setImageBitmap(bitmaps.get(position));
        }

        @Override
        public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_research_pic, parent, false);
            return new PicViewHolder(view);
        }

    }

    /**
     * Caches the row's R.id.tv text view, so binding does not look it up again.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        TextViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv);
        }
    }

    /**
     * Caches the row's R.id.iv image view for binding.
     */
    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        PicViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv);
        }
    }
}
