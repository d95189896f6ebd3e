/*
 * Banner page holder that inflates the shared single-image layout and loads each Announcement's
 * picture into it through ImageLoader2.
 */
package s8;

import android.view.View;
import android.widget.ImageView;

import com.dravivex.ehr.entity.Announcement;
import com.dravivex.oldehr.R;
import com.zhpan.bannerview.holder.ViewHolder;

import app.helper.ImageLoader2;

/**
 * A banner page that shows an announcement's picture.
 */
public class AnnouncementBannerHolder implements ViewHolder<Announcement> {

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_image;
    }

    @Override
    public void onBind(View itemView, Announcement data, int position, int size) {
        ImageView imageView = itemView.findViewById(R.id.iv_banner_image);
        // The view is looked up on every bind, so a recycled page shows the picture of the
        // announcement it was last bound to.
        ImageLoader2.loadImageUri(data.getPicture(), imageView);
    }
}
