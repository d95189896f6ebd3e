package ui.item;

/**
 * One row of a detail list. The view type tells the adapter which row layout to use:
 * 5 label and content, 6 group title, 10 space, 15 header, 18 empty prompt.
 */
public class ListItem {
    private static final int TYPE_ITEM = 5;
    private static final int TYPE_TITLE = 6;
    private static final int TYPE_SPACE = 10;
    private static final int TYPE_HEADER = 15;
    private static final int TYPE_EMPTY = 18;

    private final int viewType;
    private String label;
    private String content;
    private String color;
    /**
     * What a tap on the row does; 10 dials the content, 11 mails it, 0 does nothing.
     */
    private int clickType;
    private int res;
    /**
     * Whether a group title keeps the gap above it.
     */
    private boolean showGap;

    public ListItem(int viewType) {
        this.viewType = viewType;
    }

    public static ListItem createHeaderType() {
        return new ListItem(TYPE_HEADER);
    }

    public static ListItem createSpaceType() {
        return new ListItem(TYPE_SPACE);
    }

    public static ListItem createTitleType(String title, boolean showGap) {
        ListItem item = new ListItem(TYPE_TITLE);
        item.label = title;
        item.showGap = showGap;
        return item;
    }

    public static ListItem createItemType(String label, String content, String color) {
        return createClickItem(label, content, color, 0);
    }

    public static ListItem createClickItem(String label, String content, String color, int clickType) {
        ListItem item = new ListItem(TYPE_ITEM);
        item.label = label;
        item.content = content;
        item.color = color;
        item.clickType = clickType;
        return item;
    }

    public static ListItem createEmptyItem(int res, String prompt) {
        ListItem item = new ListItem(TYPE_EMPTY);
        item.res = res;
        item.content = prompt;
        return item;
    }

    public int getViewType() {
        return viewType;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public String getColor() {
        return color;
    }

    public int getClickType() {
        return clickType;
    }

    public int getRes() {
        return res;
    }
}
