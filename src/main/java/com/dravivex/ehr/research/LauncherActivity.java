/*
 * Lists research screens and opens the one tapped. classes and stringList are filled in the same
 * order, so a tapped position indexes straight back into classes. Known classes get a Chinese
 * label, and any other class shows its simple name.
 */
package com.dravivex.ehr.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.dravivex.common.sdk.ui.ChangeHostActivity;
import com.dravivex.ehr.ui.employee.linkman.EmployeeBooksActivity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_laucher);
        ListView listView = findView(R.id.list_intent);
        final List<Class> classes = new ArrayList<>();
        classes.add(ChangeHostActivity.class);
        classes.add(BankCardOcr2Activity.class);
        classes.add(CitySelectActivity.class);
        classes.add(EmployeeBooksActivity.class);
        classes.add(LocalHtmlActivity.class);
        classes.add(TestH5Activity.class);
        classes.add(WebViewActivity.class);

        List<String> stringList = new ArrayList<>();
        // Labels are chosen by a contains test on the simple name, checked in this order; a class
        // matching none falls through to its simple name.
        for (Class c : classes) {
            if (c.getSimpleName().contains("ChangeHostActivity"))
                stringList.add("切换访问服务器");
            else if (c.getSimpleName().contains("BankCardOcr2Activity"))
                stringList.add("银行卡识别");
            else if (c.getSimpleName().contains("CitySelectActivity"))
                stringList.add("城市搜索");
            else if (c.getSimpleName().contains("EmployeeBooksActivity"))
                stringList.add("企业通讯录case");
            else if (c.getSimpleName().contains("LocalHtmlActivity"))
                stringList.add("解压7z加载本地Html");
            else stringList.add(c.getSimpleName());
        }
        // Each label is rendered in item_research_list_text, inside the TextView with id tv.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.item_research_list_text, R.id.tv, stringList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stringList, and that equals the index in classes because one
                // loop built both lists.
                Class target = classes.get(position);
                launchActivity(target);
            }
        });
    }

    /**
     * The cast is unchecked: a wrong target type fails with ClassCastException where the caller
     * assigns the result.
     */
    private <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * 直接跳转Activity
     *
     * @param pClass 要打开的类
     */
    private void launchActivity(Class<?> pClass) {
        // An explicit intent for the chosen class, carrying no extras.
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }
}
