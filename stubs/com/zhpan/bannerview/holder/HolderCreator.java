// Stand-in for BannerViewPager (com.zhpan.bannerview.holder.HolderCreator): makes a page's ViewHolder.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
