/*
 * Banner page holder for local images: each page's data is a drawable resource id, set on the same
 * single-image layout the announcement banner uses.
 */
package s8;

import android.view.View;
import android.widget.ImageView;

import com.dravivex.oldehr.R;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * A banner page that shows one image resource.
 */
public class BannerHolder implements ViewHolder<Integer> {

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_image;
    }

    @Override
    public void onBind(View itemView, Integer data, int position, int size) {
        ImageView imageView = itemView.findViewById(R.id.iv_banner_image);
        // A null id would fail on unboxing.
        imageView.setImageResource(data);
    }
}
