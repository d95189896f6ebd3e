// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.ThemeConfig): the gallery screens' colours.
package cn.finalteam.galleryfinal;

import java.io.Serializable;

public class ThemeConfig implements Serializable {
    private final int titleBarBgColor;
    private final int checkSelectedColor;
    private final int fabNormalColor;
    private final int fabPressedColor;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
        checkSelectedColor = builder.checkSelectedColor;
        fabNormalColor = builder.fabNormalColor;
        fabPressedColor = builder.fabPressedColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getCheckSelectedColor() {
        return checkSelectedColor;
    }

    public int getFabNornalColor() {
        return fabNormalColor;
    }

    public int getFabPressedColor() {
        return fabPressedColor;
    }

    public static class Builder {
        private int titleBarBgColor = 0xFF3F51B5;
        private int checkSelectedColor = 0xFFFF4081;
        private int fabNormalColor = 0xFF3F51B5;
        private int fabPressedColor = 0xFF303F9F;

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            fabNormalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            fabPressedColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
