/*
 * Banner item that Gson fills from JSON. It carries a cover image, a large image, a link, a video
 * URL, its own id and a flag saying whether it is a video.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * banner详情
 * </p>
 */
public class BannerDetail {
    /**
     * The accessor pair isVideo and setVideo names a bean property called video, while Gson binds
     * the field itself to is_video, so the two names differ.
     */
    @SerializedName("is_video")
    public boolean isVideo;
    public String img;                 //封面
    @SerializedName("banner_id")
    public String bannerId;            //自己的id
    @SerializedName("video_url")
    public String videoUrl;            //视频链接
    public String link;                //广告链接
    @SerializedName("big_img")
    public String bigImg;              //大图

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }
}
