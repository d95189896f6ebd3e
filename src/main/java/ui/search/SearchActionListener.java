package ui.search;

import android.widget.EditText;

/**
 * 筛选器 与Activity之间的接口
 *
 */
public interface SearchActionListener {

    /**
     * 搜索 筛选
     *
     * @param searchParams 筛选参数
     */
    void searchData(String searchParams);

    /**
     * 隐藏键盘
     *
     * @param editText 文本
     */
    void hideKeyboard(EditText editText);

    /**
     * 显示搜索框 列表
     *
     * @param isShowSearch 是否显示
     */
    void isShowSearchView(boolean isShowSearch);
}
