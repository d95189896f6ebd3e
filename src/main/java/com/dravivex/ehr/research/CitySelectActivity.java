/*
 * Shows a searchable, letter-grouped list of cities parsed from a JSON text file at the root of
 * external storage. init parses the file into visibleItems and normalises each city's pinyin
 * fields with assignInitials. groupBySection then rebuilds visibleItems as header rows, each
 * followed by its cities, and records each header's position in alphabetIndexes; cityList keeps
 * that grouped list as the unfiltered source. The adapter renders visibleItems, so every change to
 * that list is followed by notifyDataSetChanged. Typing in the filter box rebuilds visibleItems
 * from cityList, and touching a side-bar letter scrolls to the header that alphabetIndexes points
 * to.
 */
package com.dravivex.ehr.research;

import app.helper.CommonUtil;
import app.helper.FileUtils;
import app.helper.ListUtils;
import app.util2.Logger;
import app.util3.JsonUtils;

import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltafen.ehrcommon.view.sidebar.SideBar;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.ClearEditText;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity {

    public ClearEditText filterEdit;

    public RecyclerView cityRecycler;

    /**
     * Rows the adapter draws: city rows (viewType 0) mixed with letter header rows; it is cleared
     * and refilled in place by grouping and filtering.
     */
    public List<City> visibleItems;

    /**
     * One entry per header row: the letter string followed by that header's index in visibleItems,
     * so a header for B at index 5 is stored as "B5". locateLetter reads these entries back.
     */
    public List<String> alphabetIndexes;

    /**
     * Grouped list copied at init, header rows included; every filter pass reads from it and adds
     * matches to a separate list.
     */
    public List<City> cityList;

    public RecyclerView.Adapter adapter;


    public TextView dialogText;
    public SideBar sideBar;

    @Override
    public int getViewRes() {
        return R.layout.activity_city_select;
    }

    @Override
    public void init() {
        alphabetIndexes = new ArrayList<>();
        // Grouping and the copy into cityList happen only when parsing yields a non-null list.
        visibleItems = JsonUtils.parseArray2(FileUtils.readFromFile(Environment.getExternalStorageDirectory().getPath() +
                "/city.txt"), City[].class);
        if (visibleItems != null) {
            Logger.log("datas.s=" + visibleItems.size());
            assignInitials();
            groupBySection(null, 0);
            Logger.log("alphabetFirstIndexes=" + JsonUtils.toJSONString(alphabetIndexes));
            // Copied after grouping, so cityList holds header rows as well as cities; filterCities
            // skips rows whose viewType is not 0.
            cityList = new ArrayList<>();
            cityList.addAll(visibleItems);
        }
    }

    @Override
    public void initView() {
        filterEdit = $T(R.id.filter_edit);
        cityRecycler = $T(R.id.rcv_city);
        dialogText = $T(R.id.dialog);
        sideBar = $T(R.id.sidebar);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        adapter = new CityAdapter();
        cityRecycler.setLayoutManager(mLayoutManager);
        cityRecycler.setAdapter(adapter);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // locateLetter returns a header index or -1; offset 0 brings that header to the
                // top, and a letter with no header scrolls nothing.
                int position = locateLetter(s);
                if (position >= 0)
                    ((LinearLayoutManager) cityRecycler.getLayoutManager())
                            .scrollToPositionWithOffset(position, 0);
                CommonUtil.hideKb(context);
            }
        });

        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterCities(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * 逻辑：
     * 1 按拼音首字母缩写和名称搜
     * 2 忽略分隔的viewItem
     * 3 按照过滤条件搜，数量为0时再按全拼搜
     * @param filterStr
     */
    private void filterCities(String filterStr)
    {
        Logger.log("filterStr is :" + filterStr);
        List<City> filterDateList = new ArrayList<City>();

        // An empty query restores the whole of cityList.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = cityList;
        } else {
            filterDateList.clear();
            for (City sortBean : cityList) {
                if (sortBean.getViewType() != 0) continue;
                // A single character is compared, ignoring case, with the first character of the
                // initials (pinyinLite) or of the name.
                if (filterStr.length() == 1) {

                    String py = sortBean.getPinyinLite().substring(0, 1);
                    String name = sortBean.getName().substring(0, 1);
                    if (py.equalsIgnoreCase(filterStr) || name.equalsIgnoreCase(filterStr))
                        filterDateList.add(sortBean);
                } else {
                    // Longer queries match as a case-sensitive prefix of the initials or the name,
                    // or as a case-insensitive match of the whole value.
                    String py = sortBean.getPinyinLite();
                    if (py.startsWith(filterStr) || py.equalsIgnoreCase(filterStr)) {
                        filterDateList.add(sortBean);
                    }

                    String name = sortBean.getName();
                    // 名称中需要大小写区分
                    if (name.startsWith(filterStr) || name.equalsIgnoreCase(filterStr)) {
                        filterDateList.add(sortBean);
                    }
                }
            }

            // Only when the first pass finds nothing, the lower-cased full pinyin in myPinyin is
            // tried as a prefix, then a case-sensitive name prefix; "bei" would match a full
            // pinyin "beijing" even though it matches no initials.
            if (filterDateList.size() == 0) {
                for (City sortBean : cityList) {
                    if (sortBean.getViewType() != 0) continue;

                    String fpy = sortBean.getMyPinyin();
                    // 转化为小写匹配
                    if (fpy.toLowerCase().startsWith(filterStr.toLowerCase())) {
                        filterDateList.add(sortBean);
                    } else {
                        String name = sortBean.getName();
                        if (name.startsWith(filterStr)) {
                            filterDateList.add(sortBean);
                        }
                    }
                }
            }
        }

        // 根据a-z进行排序
        visibleItems.clear();
        // No match leaves visibleItems empty and shakes the input; otherwise the matches are
        // regrouped under letter headers, which appends new entries to alphabetIndexes.
        if (filterDateList.size() == 0) {
            filterEdit.setShakeAnimation();
        } else {
            visibleItems.addAll(filterDateList);
            groupBySection(null, 0);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Finds the first alphabetIndexes entry containing the letter and cuts the letter off the
     * front to get the index: "B5" with c = "B" gives 5. Returns -1 when no entry contains it.
     */
    private int locateLetter(String c) {
        for (String s : alphabetIndexes) {
            if (s.contains(c))
                return Integer.valueOf(s.substring(c.length()));
        }
        return -1;
    }

    /**
     * 获取大写首字母
     */
    private void assignInitials() {
        for (int i = 0; i < visibleItems.size(); i++) {
            City city = visibleItems.get(i);
            // Only city rows change. If the initials start with a Latin letter, the full pinyin
            // moves into myPinyin (only when that is empty) and pinyin becomes the upper-cased
            // initials; otherwise pinyin becomes "#".
            if (city.getViewType() == 0) {
                String pinyinLite = city.getPinyinLite();
                String initial = pinyinLite.substring(0,1).toUpperCase();
                if (initial.matches("[A-Z]")) {
                    if (TextUtils.isEmpty(city.getMyPinyin())) {
                        city.setMyPinyin(city.getPinyin());
                    }
                    city.setPinyin(pinyinLite.toUpperCase());
                } else {
                    city.setPinyin("#");
                }
            }
        }
    }

    /**
     * 以首字母分组，放在visibleItems里面
     *
     * 算法：
     * 逐步减少列表内的元素的同时排序
     *
     * @param alphabets
     */
    private void groupBySection(@Nullable List<City> alphabets, int indexOfAlp) {
        // A null list starts a full regroup: every current row moves into the working list and
        // visibleItems is emptied for rebuilding. Recursive calls stop when no rows remain or
        // every letter of SideBar.alphabet has been used.
        if (alphabets == null) {
            alphabets = new ArrayList<>();
            alphabets.addAll(visibleItems);
            visibleItems.clear();
        } else if (alphabets.size() == 0 || indexOfAlp >= SideBar.alphabet.length) {
            return;
        }
        List<City> copy = new ArrayList<>();
        copy.addAll(alphabets);
        // 添加首字母栏
        alphabetIndexes.add(SideBar.alphabet[indexOfAlp] + visibleItems.size());
        visibleItems.add(City.newAlphabetItem(SideBar.alphabet[indexOfAlp]));

        for (City city : alphabets) {
            if (city.getViewType() != 0) continue;
            // A city belongs to the current letter when its upper-cased pinyinLite starts with it.
            // A matched city is removed from copy so later letters skip it; rows of other
            // viewTypes stay in copy untouched.
            if (city.getPinyinLite().toUpperCase().startsWith(SideBar.alphabet[indexOfAlp])) {
                visibleItems.add(city);
                copy.remove(city);
            }
        }
        // 确保首字母项有子项存在
        // 如果元素数量没有发生变化，那么可以确保visibleItem的最后一项没有子项
        if (alphabets.size() == copy.size()) visibleItems.remove(visibleItems.size() - 1);
        alphabets.clear();
        alphabets.addAll(copy);
        // One recursion level per letter, so the depth is bounded by the length of
        // SideBar.alphabet.
        groupBySection(alphabets, indexOfAlp + 1);
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView catalogView;
        public int itemViewType;

        public CityViewHolder(View itemView, int viewType) {
            super(itemView);
            itemViewType = viewType;
            // viewType 0 binds titleView for a city row; any other type is a header with only
            // catalogView, so binding must branch on the same viewType.
            if (viewType == 0)
                titleView = itemView.findViewById(R.id.title);
            else catalogView = itemView.findViewById(R.id.catalog);
        }
    }

    public class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row's own viewType decides which of the two layouts onCreateViewHolder inflates.
            return ListUtils.listOk(visibleItems) ?
                    visibleItems.get(position).getViewType() : 0;
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            City city = visibleItems.get(position);
            if (city.getViewType() == 0) {
                holder.titleView.setText(city.getName());
                // The listener is replaced on every bind, so a recycled holder toasts its current
                // city's name.
                holder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast(city.getName());
                    }
                });
            } else holder.catalogView.setText(city.getAlphabet());

        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new CityViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_city,
                                parent, false), viewType);
            } else {
                return new CityViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_alphabet,
                                parent, false), viewType);
            }
        }


    }

}
