package callback;

/**
 * Callback for a clicked list item, given the item's id.
 */
public interface OnItemCallback {
    void onItemCallBack(String id);
}
