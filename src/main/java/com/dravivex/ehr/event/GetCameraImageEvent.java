package com.dravivex.ehr.event;

/**
 * A picture taken by the camera screens (or picked from the album): the file it was written to and
 * the capture code the screen was started with.
 */
public class GetCameraImageEvent {
    public final int code;
    public final String url;
    public boolean album;

    public GetCameraImageEvent(String url) {
        this(0, url);
    }

    public GetCameraImageEvent(int code, String url) {
        this.code = code;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAlbum() {
        return album;
    }
}
