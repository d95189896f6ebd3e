/*
 * Shows the company's employee directory as an alphabetically grouped RecyclerView list with a
 * letter side bar, incremental search and an optional picker mode that hands the chosen employee
 * back to the caller. loadEmployees starts a load through CacheManager and EmployeeBookLoader.
 * Results arrive as EventBus events in onEvent2, which either uses the delivered list or reloads
 * it from the local database before initData groups it. groupByAlphabet rewrites displayBooks in
 * place with letter headers, and allBooks keeps a copy of that grouped roster so filterList can
 * rebuild displayBooks after each keystroke. A single EmployeeBook list mixes row kinds told apart
 * by view type (0 employee, 55 letter header, 66 departed-staff prompt, 77 no-data message), and
 * BookAdapter picks its holder and layout from that value.
 */
package com.dravivex.ehr.ui.employee.linkman;

import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.CommonUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.ehrcommon.view.sidebar.SideBar;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.base.AppGlobalConfiguration;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.employeebook.EmployeeBook;
import com.dravivex.ehr.db.employeebook.EmployeeBookUtil;
import com.dravivex.ehr.widget.ClearEditText;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import loader.EmployeeBookLoader;

import org.greenrobot.eventbus.Subscribe;

import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util3.NameDrawable;

import app.util4.CacheManager;

import app.helper.ImageLoader2;

/**
 * Reachable through the ARouter path below as well as through startThis.
 */
@Route(path = "/old/employee/EmployeeBooksActivity")
public class EmployeeBooksActivity extends BaseActivity {

    /**
     * Search box; its text also decides in onBindViewHolder whether rows show the mobile number.
     */
    public ClearEditText filterEdit;
    /**
     * Grouped roster captured by initData after grouping, with headers included and departed staff
     * excluded. filterList restores displayBooks from it when the query is empty, so it must stay
     * a separate list from displayBooks.
     */
    public ArrayList<EmployeeBook> allBooks;
    /**
     * The list the adapter renders. groupByAlphabet and filterList clear and refill it in place,
     * while onEvent2 and loadLocalEmployees replace it with a new list before initData runs.
     */
    public ArrayList<EmployeeBook> displayBooks;
    /**
     * Query length seen by the previous onTextChanged, used to detect several characters arriving
     * at once.
     */
    private int lastLength;
    /**
     * Search results per query prefix: entry i holds the matches for the first i+1 characters.
     * Typing one more character filters the last entry instead of the whole roster, and deleting
     * one pops it.
     */
    public ArrayList<List<EmployeeBook>> searchLevels = new ArrayList<>();
    /**
     * False until groupByAlphabet has run once. Only that first run moves departed employees (work
     * status 4) into leaveBooks; later runs group every employee row.
     */
    public boolean grouped = false;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public TextView alphabetDialog;
    /**
     * Each entry is a letter followed by the index of its header in displayBooks, e.g. "B7";
     * getAlphabetPosition parses the number back out.
     */
    public List<String> alphabetIndexes;
    public SideBar sideBar;
    public LayoutInflater inflater;
    /**
     * Null or empty opens the directory for browsing; any other value turns row taps into a
     * selection returned via setResult.
     */
    private String startType;
    /**
     * Departed employees split off on the first grouping; they are left out of allBooks and can
     * only be reached through search.
     */
    public ArrayList<EmployeeBook> leaveBooks;
    /**
     * Departed employees matching the current query, appended to the list once the prompt row is
     * tapped.
     */
    public ArrayList<EmployeeBook> searchLeaveBooks;
    /**
     * Synthetic rows: the prompt (type 66) carries the count of matching departed staff, and the
     * no-data row (type 77) carries the message shown when nothing is listed.
     */
    public EmployeeBook leavePromptItem;
    public EmployeeBook noDataItem;

    /**
     * Starts the screen for a result with request code 0; when startType is non-empty, the caller
     * reads the picked employee's name and empId from the result intent.
     */
    public static void startThis(Activity a, String startType) {
        Intent intent = new Intent(a, EmployeeBooksActivity.class);
        intent.putExtra("startType", startType);
        a.startActivityForResult(intent, 0);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_city_select;
    }

    @Override
    public void init() {
        startType = getStringExtra("startType");

    }

    @Override
    public void initView() {
        TitleBar titleBar = getTitleBar();
        // Picker mode gets its own title asking the user to choose an employee.
        if (!TextUtils.isEmpty(startType))
            titleBar.setTitle("请选择员工");
        inflater = LayoutInflater.from(this);
        filterEdit = (ClearEditText) $T(R.id.filter_edit);
        recyclerView = (RecyclerView) $T(R.id.rcv_city);
        alphabetDialog = (TextView) $T(R.id.dialog);
        sideBar = (SideBar) $T(R.id.sidebar);
        alphabetIndexes = new ArrayList<>();
        // Data arrives asynchronously; the list, side bar and search box are wired later when
        // initData calls refreshList.
        loadEmployees();

        app.util4.AppUtils.addWatermark(context, "", recyclerView, $T(R.id.view_watermark));

    }

    /**
     * Turns the freshly loaded displayBooks into the grouped list and installs a new adapter;
     * displayBooks must be non-null on entry. The helper lists and synthetic rows are recreated on
     * every call, so each reload starts with an empty departed-staff list.
     */
    private void initData() {
        allBooks = new ArrayList<>();
        leaveBooks = new ArrayList<>();
        searchLeaveBooks = new ArrayList<>();
        leavePromptItem = new EmployeeBook();
        leavePromptItem.setViewType(66);
        noDataItem = new EmployeeBook();
        noDataItem.setViewType(77);
        noDataItem.setNoData("暂无员工");
        // Must run before allBooks is filled, because it rewrites displayBooks with headers and,
        // on the first run, removes departed staff from it.
        groupByAlphabet();
        if (displayBooks.size() < 1) {
            displayBooks.add(noDataItem);
        } else {
            // A copy, not an alias: filterList clears displayBooks and later refills it from
            // allBooks.
            allBooks.addAll(displayBooks);
        }
        // View changes go through runOnUiThread so they run on the main thread whichever thread
        // called initData.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (displayBooks.size() < 1)
                    filterEdit.setVisibility(View.GONE);
                refreshList();
            }
        });
    }


    /**
     * Handles three refresh codes. event.position is an index into displayBooks and is checked
     * against its size before use.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Avatar updates apply only when the event names this class, so events with the same code
        // meant for other screens are ignored.
        if (event.getCode() == RefreshEvent.EMPLOYEE_HEADER_CHANGE
                && event.className.equals(EmployeeBooksActivity.class.getSimpleName())) {
            if (displayBooks.size() > event.position) {
                displayBooks.get(event.position).setHead_img_url(event.headerUri);
                adapter.notifyItemChanged(event.position);
            }
        }
        if (event.getCode() == RefreshEvent.EMPLOYEE_LINKMAN_DELETE_REFRESH) {
            if (displayBooks.size() > event.position) {
                int pre = event.position - 1;
                int next = event.position + 1;
                EmployeeBook removeThis = displayBooks.get(event.position);
                // If the removed employee is the only member of its letter group, its header goes
                // too. That is the case when the previous row is a header and either the next row
                // is another header or the list holds just that header and this employee.
                if (pre > -1) {
                    if (displayBooks.get(pre).getViewType() == 55) {
                        if ((next < displayBooks.size() && displayBooks.get(next).getViewType() == 55)
                                || displayBooks.size() == 2)
                            displayBooks.remove(pre);
                    }

                }
                // Also deleted from the local employee store.
                EmployeeBookUtil.deleteSingle(removeThis);
                // Removal is by object rather than index, because dropping the header above has
                // already shifted positions by one.
                displayBooks.remove(removeThis);
                if (displayBooks.size() == 0) {
                    displayBooks.add(noDataItem);
                }
                adapter.notifyDataSetChanged();
            }

        }
        // Load failure: stop the spinner and show the message carried in the event state.
        if (event.getCode() == RefreshEvent.REFRESH_LOADEMPLOYEEBOOKDATA_FAILURE) {
            Logger.log("getServiceData--onEvent.code=REFRESH_LOADEMPLOYEEBOOKDATA_FAILURE");
            dismissLoading();
            showToast(event.getState());
        }
    }

    /**
     * Receives the API result. With is_add set, the local database is treated as the source and
     * reloaded; otherwise the returned list replaces the data directly. A null list leaves the
     * screen unchanged, and any exception while reading the element is printed and swallowed.
     */
    @Subscribe
    public void onEvent2(ApiResultElement aEvent) {
        try {
            boolean is_add = aEvent.getDataBoolean("is_add");
            displayBooks = aEvent.getDataArrayList2("list", EmployeeBook[].class);
            if (displayBooks != null) {
                Logger.log("getServiceData--onEvent2.datas.s=" + displayBooks.size() + ", is_add=" + is_add);
                if (is_add) {//api返回后，如果数据标记为add，就从本地取
                    loadLocalEmployees();
                } else {//若标记为覆盖，直接用api返回的数据
                    initData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the spinner and attaches a fresh adapter and layout manager on each call, then
     * hooks up the side bar and the search box.
     */
    private void refreshList() {
        dismissLoading();
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        adapter = new BookAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        sideBar.setTextView(alphabetDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Example: with alphabetIndexes ["A0","B5"], touching B scrolls so that row 5, the
                // B header, sits at the top. A letter without employees returns -1 and nothing
                // scrolls.
                int position = getAlphabetPosition(s);
                if (position >= 0) {
                    //取消正在进行的滑动
                    recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL, 0, 0, 0));
                    //直接定位到该字母的第一项
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
                // The keyboard is hidden on every touch, even when no letter matched.
                CommonUtil.hideKb(context);
            }

        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //一次输入多个字符（如粘贴）时，补齐中间各级的搜索结果
                if (s.length() - lastLength > 1) {
                    // Example: pasting "abc" into an empty box gives lastLength 0, so levels for
                    // "a" and "ab" are built here and filterList then adds "abc", keeping entry i
                    // equal to prefix length i+1.
                    int from = lastLength == 0 ? lastLength : lastLength - 1;
                    for (int i = from; i < s.length() - 1; i++) {
                        Log.d("onTextChanged", s.subSequence(0, i + 1).toString());
                        addSearchLevel(s.subSequence(0, i + 1).toString(), new ArrayList<EmployeeBook>());
                    }
                }
                filterList(s.toString());
                // Recorded after filtering so the next call compares against this length.
                lastLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Buckets the employee rows of displayBooks by side bar letter and emits them in
     * SideBar.ALPHABET_ALL order, with a header at the start of each non-empty bucket, then writes
     * the result back into displayBooks. Rows with a non-zero view type are skipped here, so
     * headers from an earlier grouping are rebuilt rather than duplicated.
     */
    private void groupByAlphabet() {
        HashMap<String, List<EmployeeBook>> groups = new HashMap<>();
        for (int i = 0; i < SideBar.ALPHABET_ALL.length; i++) {
            groups.put(SideBar.ALPHABET_ALL[i], new ArrayList<EmployeeBook>());
        }
        for (EmployeeBook aBook : displayBooks) {
            if (aBook.getViewType() != 0)
                continue;
            if (grouped || aBook.getWork_status() != 4)
                addBook(groups, aBook);
            else
                leaveBooks.add(aBook);
        }
        grouped = true;
        List<EmployeeBook> result = new ArrayList<>();
        alphabetIndexes.clear();
        List<String> alphabetTemp = new ArrayList<>();
        for (int i = 0; i < SideBar.ALPHABET_ALL.length; i++) {
            String key = SideBar.ALPHABET_ALL[i];
            List<EmployeeBook> value = groups.get(key);
            if (value.size() > 0) {
                // The index is taken before the group is appended, so it points at the group's
                // header. A header plus two employees under A, followed by B, gives "A0" and "B3".
                alphabetIndexes.add(key + result.size());
                alphabetTemp.add(key);
                result.addAll(value);
            }
        }
        Logger.log("alphabetFirstIndexes=" + JsonUtils.toJSONString(alphabetIndexes));
        final String alphabetTemps[] = alphabetTemp.toArray(new String[alphabetTemp.size()]);//一维数组
        Logger.log("alphabetTemp=" + JsonUtils.toJSONString(alphabetTemps) + "\nas.s=" + alphabetTemp.size());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The side bar is shown only when two or more letters have employees. The shown
                // letters replace the static SideBar.alphabet, which every SideBar shares.
                if (alphabetTemps.length > 1) {
                    sideBar.setVisibility(View.VISIBLE);
                    SideBar.alphabet = alphabetTemps;
                    sideBar.invalidate();
                } else {
                    sideBar.setVisibility(View.GONE);
                }
            }
        });
        // Written back in place; the UI runnable above has already captured its own array.
        displayBooks.clear();
        displayBooks.addAll(result);
        groups.clear();
    }

    /**
     * Keys the employee by the upper-cased first character of first_py, and a character with no
     * bucket goes under "#". The first employee placed in a bucket is preceded by a header row for
     * that letter.
     */
    private void addBook(HashMap<String, List<EmployeeBook>> groups, EmployeeBook book) {
        String alphabet = book.getFirst_py().substring(0, 1).toUpperCase();
        List<EmployeeBook> books = groups.get(alphabet);
        if (books == null) {
            alphabet = "#";
            books = groups.get(alphabet);
        }
        if (books.size() == 0) {
            books.add(EmployeeBook.newAlphabetItem(alphabet));
        }
        books.add(book);
    }

    private void loadEmployees() {
        // Demo mode skips loading and goes straight to initData with an empty list, which shows
        // the no-data row.
        if (AppGlobalConfiguration.isDemo()) {
            displayBooks = new ArrayList<>();
            initData();
            return;
        } else {
            showLoading();
        }
        //2秒后仍在加载且员工较多时，提示是否后台加载
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked once, after 2000 ms. If loading is still running and CacheManager
                // reports more than 5000 employees, a non-cancelable dialog lets the user either
                // leave (finishing this screen) or keep waiting.
                if (CacheManager.getInstance().isEmployeeBookLoading()
                        && CacheManager.getInstance().getEmployeeTotalCount() > 5000) {
                    Dialog dialog = new AlertDialog.Builder(context)
                            .setMessage("当前员工数量太大，是否后台加载，等一下再进入？")
                            .setPositiveButton("后台加载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismissLoading();
                                    finish();
                                }
                            }).setNegativeButton("等待", null).create();
                    dialog.setCancelable(false);
                    // Skipped when the activity is already finishing by then.
                    if (!isFinishing())
                        dialog.show();
                }
            }
        }, 2000);
        // A load already in progress is not restarted, and this screen then waits for that load's
        // events. The flag is set before the load starts so that a second entry sees it.
        if (CacheManager.getInstance().isEmployeeBookLoading()) {
            return;
        }
        CacheManager.getInstance().setEmployeeBookLoading(true);
        EmployeeBookLoader.loadEmployeeBookData();
    }

    /**
     * Reads the stored roster for the current company from the local database. When
     * ListUtils.listOk rejects the result, only the spinner is dismissed and the list keeps
     * whatever it showed before.
     */
    private void loadLocalEmployees() {
        EmployeeBookUtil.loadAllEmployeeBookByCompanyNo(AppUtils.getCompanyInfo().getCompanyNo(),
                new EmployeeBookUtil.OnGetEmployeeBooks() {
                    @Override
                    public void loadOk(List<EmployeeBook> list) {
                        displayBooks = new ArrayList<>();
                        displayBooks.addAll(list);
                        Logger.log("getServiceData--getLocalData.datas.s=" + displayBooks.size());
                        if (ListUtils.listOk(displayBooks))
                            initData();
                        else
                            dismissLoading();
                    }
                });
    }

    /**
     * Rebuilds displayBooks for query s. An empty query restores the grouped roster and resets the
     * search levels. Otherwise current employees come from addSearchLevel, departed staff are
     * matched against the whole leaveBooks list, and their count goes into the prompt row, which
     * is appended last.
     */
    private void filterList(String s) {
        ArrayList<EmployeeBook> workingBooks = new ArrayList<>();
        ArrayList<EmployeeBook> bookList = workingBooks;
        if (TextUtils.isEmpty(s)) {
            bookList = allBooks;
            sideBar.setVisibility(View.VISIBLE);
            searchLevels.clear();
        } else {
            // The no-data row is reused as the search-miss row by changing its text.
            noDataItem.setNoData("未搜索到该员工");
            sideBar.setVisibility(View.GONE);
            searchLeaveBooks.clear();
            addSearchLevel(s, workingBooks);
            matchEmployees(s, leaveBooks, searchLeaveBooks);
            int leaveSize = searchLeaveBooks.size();
            if (leaveSize > 0) {
                leavePromptItem.setLeaveEmployeeCount(leaveSize);
            }
        }
        displayBooks.clear();
        // The no-data row appears only when neither current nor departed employees match.
        if (bookList.size() == 0 && searchLeaveBooks.size() == 0) {
            displayBooks.add(noDataItem);
            sideBar.setVisibility(View.GONE);
        } else {
            displayBooks.addAll(bookList);
            if (searchLeaveBooks.size() > 0)
                displayBooks.add(leavePromptItem);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the first alphabetIndexes entry containing the letter and parses the digits after it.
     * Entries hold one letter followed by digits, so a letter matches only its own entry.
     */
    private int getAlphabetPosition(String alphabet) {
        for (String alphabetIndex : alphabetIndexes) {
            if (alphabetIndex.contains(alphabet)) {
                return Integer.valueOf(alphabetIndex.substring(alphabet.length()));
            }
        }
        return -1;
    }

    /**
     * Computes the matches for s into bookList and keeps searchLevels aligned with prefix length.
     * The number of stored levels, compared with the target index s.length()-1, selects between
     * backspace, one more character, or a fresh search of allBooks.
     */
    private void addSearchLevel(String s, List<EmployeeBook> bookList) {
        int preLevelSize = searchLevels.size();
        int currLevelSize = s.length() - 1;
        if (preLevelSize > 0 && preLevelSize >= currLevelSize) {
            preLevelSize--;
            // Example: levels exist for "a", "ab" and "abc", and the query becomes "ab".
            // preLevelSize 3 drops to 2, which exceeds 1, so the "abc" entry is removed and the
            // stored "ab" matches are copied out without searching again.
            if (preLevelSize > currLevelSize) {//回删
                searchLevels.remove(preLevelSize);//先删除此级
                preLevelSize--;
                bookList.addAll(searchLevels.get(preLevelSize));//替换搜索结果
            } else {//在上一级结果中继续筛选
                // Example: levels exist for "a" and "ab", and the query becomes "abc".
                // preLevelSize drops to 1, which is not above 2, so the "ab" matches are filtered
                // by "abc" and stored as entry 2.
                List<EmployeeBook> preFilters = searchLevels.get(preLevelSize);
                matchEmployees(s, preFilters, bookList);
                searchLevels.add(bookList);
            }
        } else {//从0开始
            // No usable earlier level, as for the first character: search the whole grouped roster
            // and store the result as a new level.
            matchEmployees(s, allBooks, bookList);
            searchLevels.add(bookList);
        }
    }

    /**
     * Appends every employee row of sourceBooks that matches s, testing in order: first_py
     * contains s ignoring case, mobile starts with s, emp_name contains s ignoring case, then the
     * pinyin word match for all-letter queries. Header and synthetic rows are skipped, and because
     * the tests are else-if each book is added at most once.
     */
    private void matchEmployees(String s, List<EmployeeBook> sourceBooks, List<EmployeeBook> filterBooks) {
        for (EmployeeBook book : sourceBooks) {
            if (book.getViewType() != 0)
                continue;
            if (book.getFirst_py().toLowerCase().contains(s.toLowerCase())) {
                filterBooks.add(book);
            } else if (!TextUtils.isEmpty(book.getMobile()) && book.getMobile().startsWith(s)) {
                filterBooks.add(book);
            } else if (book.getEmp_name().toLowerCase().contains(s.toLowerCase())) {
                filterBooks.add(book);
            } else if (s.toLowerCase().matches("[a-z]*")) {
                //全匹配项目的匹配算法+匹配连续单词的匹配算法
                if (matchesPinyin(s, book.getFull_py())) {
                    filterBooks.add(book);
                }
            }
        }
    }

    /**
     * Tells whether filterStr reads as consecutive word prefixes of a space-separated pinyin
     * string, starting at any word. The whitespace-free containment check rejects most books
     * before the word walk begins.
     */
    public static boolean matchesPinyin(String filterStr, String pinyin) {
        if (!pinyin.replaceAll("\\s+", "").contains(filterStr.toLowerCase())) {
            return false;
        }
        String[] words = pinyin.split("\\s+");
        String filter = filterStr;
        boolean flag = false;//用于指示 是否是开始匹配
        int len = filter.length();
        for (String word : words) {
            int wlen = word.length();
            String preStr;
            // Example: "zhang san feng" with "zhangs": "zhang" matches whole and leaves "s", then
            // "san" starts with "s", so the result is true. With "sanf", the word "zhang" is
            // skipped, "san" consumes "san" and "feng" starts with "f", so it is also true.
            if (len > wlen) {
                preStr = filter.substring(0, wlen);
            } else {
                preStr = filter;
            }
            if (word.startsWith(preStr)) {
                flag = true;
                if (len <= wlen) {
                    return true;
                }
                filter = filter.replace(preStr, "");
                //重新计算剩下的待匹配字符串的长度
                len = filter.length();
            } else if (flag) {//如果是开始匹配，后面突然有不可匹配的单词，直接退出匹配
                // Matched words must be consecutive: once a word has matched, the next word has to
                // continue the filter.
                return false;
            }
        }
        // Reached when no word starts the match. For example, "ngs" lies inside "zhangsanfeng" but
        // begins mid-word, so it fails here.
        return false;
    }

    /**
     * Serves both employee rows (view type 0) and letter headers. Only the views for the given
     * kind are looked up; the rest stay null.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public int viewType;
        public TextView catalogText;
        public ImageView avatarImage;
        public TextView caseNameText;
        public TextView caseAddressText;
        public TextView phoneText;
        public TextView depPostText;
        public TextView stateText;
        public TextView staNatureText;
        public ImageView leftIcon;
        public ImageView rightIcon;

        public ItemHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            if (viewType == 0) {
                caseNameText = view.findViewById(R.id.item_employee_book_case_name);
                caseAddressText = view.findViewById(R.id.item_employee_book_case_address);
                depPostText = view.findViewById(R.id.tv_dep_post);
                staNatureText = view.findViewById(R.id.tv_sta_nature);
                leftIcon = view.findViewById(R.id.tv_p);
                rightIcon = view.findViewById(R.id.tv_e);
                stateText = view.findViewById(R.id.item_employee_book_case_state);
                phoneText = view.findViewById(R.id.item_employee_book_case_phone_number);
                avatarImage = view.findViewById(R.id.item_employee_book_case_avatar_img);
            } else {
                catalogText = view.findViewById(R.id.catalog);
            }
        }
    }

    /**
     * Holder for the departed-staff prompt row (type 66).
     */
    public class LeavePromptHolder extends RecyclerView.ViewHolder {
        public TextView promptText;

        public LeavePromptHolder(View itemView) {
            super(itemView);
            promptText = itemView.findViewById(R.id.item_employee_book_case_leave_prompt_content);
        }
    }

    public class NoDataHolder extends RecyclerView.ViewHolder {
        public TextView noDataText;

        public NoDataHolder(View itemView) {
            super(itemView);
            noDataText = itemView.findViewById(R.id.no_data_content);
        }
    }

    /**
     * Renders displayBooks directly. Each row's view type chooses the holder in onCreateViewHolder
     * and the branch in onBindViewHolder, so the two switches must stay in step.
     */
    public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Falls back to 0 when ListUtils.listOk rejects displayBooks.
            return ListUtils.listOk(displayBooks)
                    ? displayBooks.get(position).getViewType() : 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final EmployeeBook book = displayBooks.get(position);
            switch (book.getViewType()) {
                case 66:
                    LeavePromptHolder promptHolder = (LeavePromptHolder) holder;
                    promptHolder.promptText.setText(Html.fromHtml("还有<font color=#0bb27a>" + book.getLeaveEmployeeCount()
                            + "</font>个符合条件的离职员工，<font color=#0bb27a>点击查看</font>"));

                    promptHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // filterList always adds the prompt as the last row, so removing the
                            // last item drops it. The matching departed staff are then appended
                            // without letter headers.
                            displayBooks.remove(displayBooks.size() - 1);
                            displayBooks.addAll(searchLeaveBooks);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case 77:
                    NoDataHolder nullHolder = (NoDataHolder) holder;
                    nullHolder.noDataText.setText(book.getNoData());
                    break;
                case 55:
                    ItemHolder itemHolder2 = (ItemHolder) holder;
                    itemHolder2.catalogText.setText(book.getAlphabet());
                    break;
                default:
                    final ItemHolder itemHolder = (ItemHolder) holder;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//未传startType时跳转员工详情，否则返回所选员工
                            if (TextUtils.isEmpty(startType)) {
                                // The adapter position passed along is in the same index space
                                // that onEvent reads as event.position.
                                EmployeeLinkmanDetailActivity.startThis(context, book.getId(), holder.getAdapterPosition());
                            } else {
                                // In picker mode, an employee without a mobile number cannot be
                                // chosen.
                                if (TextUtils.isEmpty(book.getMobile())) {
                                    showToast("该员工无手机号，不能选择");
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("name", book.getEmp_name());
                                intent.putExtra("empId", book.getId());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                    String name=TextUtils.isEmpty(book.getEmp_name())?"":book.getEmp_name();
                    String inageUrl=book.getHead_img_url();
                    // A drawable built from the name serves as the placeholder for the circular
                    // avatar load.
                    NameDrawable nd= AppUtils.getNameDrawable(itemHolder.avatarImage.getContext(),name);
                    ImageLoader2.loadCircleImage(itemHolder.avatarImage.getContext(),inageUrl, itemHolder.avatarImage,nd);
                    itemHolder.caseNameText.setText(name);
                    itemHolder.depPostText.setText(AppUtils.getDepJobStr(book.getDep_name(), book.getJob_title_name()));
                    if (TextUtils.isEmpty(book.getWork_place_name())) {
                        // INVISIBLE rather than GONE, so the view keeps its space in the row.
                        itemHolder.caseAddressText.setVisibility(View.INVISIBLE);
                    } else {
                        itemHolder.caseAddressText.setVisibility(View.VISIBLE);
                        itemHolder.caseAddressText.setText(book.getWork_place_name());
                    }

                    // Work status badge: 1 probation, 3 leaving, 4 departed, -1 awaiting
                    // onboarding. Any other status hides the badge.
                    switch (book.getWork_status()) {
                        case 1:
                            itemHolder.stateText.setVisibility(View.VISIBLE);
                            itemHolder.stateText.setText("试用期");
                            itemHolder.stateText.setBackgroundResource(R.drawable.item_employee_state_try);
                            break;
                        case 3:
                            itemHolder.stateText.setVisibility(View.VISIBLE);
                            itemHolder.stateText.setText("待离职");
                            itemHolder.stateText.setBackgroundResource(R.drawable.item_employee_state_leave);
                            break;
                        case 4:
                            itemHolder.stateText.setVisibility(View.VISIBLE);
                            itemHolder.stateText.setText("已离职");
                            itemHolder.stateText.setBackgroundResource(R.drawable.item_employee_state_leave2);
                            break;
                        case -1:
                            itemHolder.stateText.setVisibility(View.VISIBLE);
                            itemHolder.stateText.setText("待入职");
                            itemHolder.stateText.setBackgroundResource(R.drawable.item_employee_state_wait);
                            break;
                        default:
                            itemHolder.stateText.setVisibility(View.INVISIBLE);
                            break;
                    }

                    // An all-digit query is treated as a phone search, so the mobile number
                    // replaces the phone and email icons. Otherwise each icon appears only when
                    // its contact field is set.
                    String phoneOrEmail = filterEdit.getText().toString();
                    if (!TextUtils.isEmpty(phoneOrEmail) && digitPattern.matcher(phoneOrEmail).matches()) {
                        itemHolder.phoneText.setText(book.getMobile());
                        itemHolder.phoneText.setVisibility(View.VISIBLE);
                        itemHolder.leftIcon.setVisibility(View.INVISIBLE);
                        itemHolder.rightIcon.setVisibility(View.INVISIBLE);
                    } else {
                        itemHolder.phoneText.setVisibility(View.INVISIBLE);
                        itemHolder.leftIcon.setVisibility(TextUtils.isEmpty(book.getMobile()) ? View.INVISIBLE : View.VISIBLE);
                        itemHolder.rightIcon.setVisibility(TextUtils.isEmpty(book.getWork_email()) ? View.INVISIBLE : View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types other than 66, 77 and 55 get the employee row layout.
            switch (viewType) {
                case 66:
                    return new LeavePromptHolder(inflater.inflate(R.layout.item_employee_book_case_leave_prompt, parent, false));
                case 77:
                    return new NoDataHolder(inflater.inflate(R.layout.layout_no_data, parent, false));
                case 55:
                    return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_alphabet, parent, false), viewType);
                default:
                    return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_employee_book_case, parent, false), viewType);
            }
        }

        @Override
        public int getItemCount() {
            return displayBooks.size();
        }
    }

    /**
     * Matches digits only, and also the empty string, which is why onBindViewHolder checks for
     * empty text first.
     */
    private final Pattern digitPattern = Pattern.compile("[0-9]*");
}
