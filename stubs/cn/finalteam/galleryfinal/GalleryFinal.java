// Stand-in for GalleryFinal's GalleryFinal (cn.finalteam.galleryfinal.GalleryFinal): keeps the
// gallery configuration and lets the user pick photos, handed back as files through OnHanlderResultCallback.
// The picking is done by the system's document picker, from a headless fragment on the
// configured activity; each picked photo is copied into the app's cache.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        // This stub needs the configured context to be an Activity to host its picking fragment
        // and otherwise reports a failure, unlike GalleryFinal, which starts its own picker screen
        // from the configured context.
        if (coreConfig == null || !(coreConfig.getContext() instanceof Activity)) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "gallery not initialized");
            }
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.requestCode = requestCode;
        fragment.maxSize = config != null ? config.getMutiSelectMaxSize() : 1;
        fragment.callback = callback;
        ((Activity) coreConfig.getContext()).getFragmentManager().beginTransaction()
                .add(fragment, "gallery_pick").commitAllowingStateLoss();
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static class PickFragment extends Fragment {
        int requestCode;
        int maxSize;
        OnHanlderResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize > 1);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            List<PhotoInfo> photos = new ArrayList<>();
            String error = uris.isEmpty() ? "no photo picked" : null;
            // Picks beyond maxSize are dropped silently, since the system picker sets no upper
            // limit, unlike GalleryFinal, whose own grid stops the user at the limit.
            for (int i = 0; i < uris.size() && i < maxSize; i++) {
                File file = new File(getActivity().getCacheDir(), "gallery_" + System.currentTimeMillis() + "_" + i + ".jpg");
                try (InputStream in = getActivity().getContentResolver().openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    photos.add(new PhotoInfo(file.getAbsolutePath()));
                } catch (Exception e) {
                    error = e.toString();
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (photos.isEmpty()) {
                callback.onHanlderFailure(requestCode, error);
            } else {
                callback.onHanlderSuccess(requestCode, photos);
            }
        }
    }
}
