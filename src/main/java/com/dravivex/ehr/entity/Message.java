/*
 * Describes one chat message for Gson and Java serialization: direction says whether it was sent
 * (TO, 1) or received (FROM, 2), and type selects which group of fields applies, using the TYPE_
 * constants. Per the field comments, card and link messages use title, content, actionTitle,
 * actionUrl and publishDate, image messages use imgUrlSmall and imgUrl, voice messages use
 * voiceUrl, and date belongs to text messages. Because the class is Serializable, serializing an
 * instance whose user is not null also requires User to be serializable.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable {

    /**
     * Values for direction: TO (1) marks a message the user sent and FROM (2) one received,
     * matching the comment on direction.
     */
    public static final int FROM = 2;
    public static final int TO = 1;
    public static final int TYPE_TEXT = 1;//文本消息
    public static final int TYPE_CARD = 2;//卡片消息
    public static final int TYPE_IMG = 3;//图片消息
    public static final int TYPE_URL=4;//链接消息
    public static final int TYPE_VOICE=5;//语音消息
    public int direction;//消息类型；1发送消息 2接收消息
    public int type;//消息类型，见 TYPE_ 常量
    @SerializedName("conversation_id")
    public int conversationId;//组合发送者和接收者的id
    public User user;                //谁发的
    @SerializedName("img_url_small")
    public String imgUrlSmall;       //图片消息地址，小图
    @SerializedName("action_url")
    public String actionUrl;         //action的链接地址 卡片消息 链接消息
    @SerializedName("img_url")
    public String imgUrl;            //图片消息地址，点击显示大图
    /**
     * Stored as a double from JSON but handed out by getTimeLength as an int.
     */
    @SerializedName("time_length")
    public double timeLength;
    /**
     * Gson fills the Date fields using whatever date format is configured on the Gson instance
     * that parses the message.
     */
    @SerializedName("publish_dt")
    public Date publishDate;         //发布时间 卡片消息 链接消息
    public String title;             //标题 卡片消息 链接消息
    public String content;           //内容 卡片消息 链接消息
    @SerializedName("action_title")
    public String actionTitle;       //action 名称 卡片消息 链接消息
    public Date date;                //文本消息

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getContent() {
        return content;
    }

    public int getConversationId() {
        return conversationId;
    }

    public Date getDate() {
        return date;
    }

    public int getDirection() {
        return direction;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlSmall() {
        return imgUrlSmall;
    }

    public Date getPublishDate() {
        return publishDate;
    }
    /**
     * The cast drops the fraction toward zero, so a length of 3.9 comes back as 3 and 0.5 as 0.
     */
    public int getTimeLength() {
        return (int)timeLength;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlSmall(String imgUrlSmall) {
        this.imgUrlSmall = imgUrlSmall;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setTimeLength(double timeLength) {
        this.timeLength = timeLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String voiceUrl;           //语音消息地址


}
