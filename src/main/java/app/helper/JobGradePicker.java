/*
 * Loads job grades and shows them in a cascading picker of up to three columns, then reports the
 * chosen grade to a listener. showJobGradeSelect requests the list on an IO thread, unwraps it
 * with ServerResponseFunc and handles it on the main thread. onNext then builds three parallel
 * lists: top-level grades, one list of children per top-level grade, and one list of grandchild
 * lists per child. Placeholder lists keep every index aligned across levels. The listener needs to
 * be set before the user confirms a choice, because it is called without a null check.
 */
package app.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.error.ServerResponseFunc;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.oldehr.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 职级多级选择
 */
public class JobGradePicker {

    /**
     * Handed back unchanged as fieldType, so one listener can tell which field the pick belongs
     * to.
     */
    public final int pickerType;
    public final Context context;
    public JobGradeSelectListener listener;
    /**
     * jobGrades.get(i), secondLevelGrades.get(i) and thirdLevelGrades.get(i) all describe the same
     * top-level grade, indexed by the picker's first option.
     */
    public List<JobGrade> jobGrades;
    public List<List<JobGrade>> secondLevelGrades;
    public List<List<List<JobGrade>>> thirdLevelGrades;
    /**
     * Only ever raised, never reset, so a later load on the same instance keeps the highest column
     * count reached so far.
     */
    public int pickerLevels = 1;
    /**
     * Passed to the picker builder. Once showJobGradeSelectAsDialog sets it, later picks on this
     * instance also open as a dialog.
     */
    public boolean isDialog = false;


    public JobGradePicker(Context context, int pickerType) {
        this.pickerType = pickerType;
        this.context = context;
    }

    public void setJobGradeSuccessListener(JobGradeSelectListener listener) {
        this.listener = listener;
    }

    public void showJobGradeSelect() {
        ApiEHR.getInstance().getJobGradeList()
                .subscribeOn(Schedulers.io())
                .map(new ServerResponseFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<JobGrade>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<JobGrade> jobGradeList) {
                        // Empty or null data leaves jobGrades as it was, so the check below shows
                        // the toast only if nothing was ever loaded.
                        if (jobGradeList != null && jobGradeList.size() > 0) {
                            // The lists are rebuilt only when the response has items, so an empty
                            // response keeps the previous grades.
                            jobGrades = new ArrayList<>();
                            secondLevelGrades = new ArrayList<>();
                            thirdLevelGrades = new ArrayList<>();
                            for (JobGrade jobLevel1 : jobGradeList) {
                                if (ListUtils.listIsEmpty(jobLevel1.getObject())) {
                                    //假如没有下级的话，当前级也不应该显示
                                    continue;
                                }
                                jobGrades.add(jobLevel1);
                                // Collects this grade's children and, at the same index, each
                                // child's own children or a placeholder.
                                List<JobGrade> secondLevel = new ArrayList<>();
                                List<List<JobGrade>> thirdLevel = new ArrayList<>();
                                if (jobLevel1.getObject() != null && jobLevel1.getObject().size() > 0) {
                                    for (JobGrade jobLevel2 : jobLevel1.getObject()) {
                                        secondLevel.add(jobLevel2);
                                        //假如有另外一层的话就塞进去，否则塞一个占位列表
                                        if (!ListUtils.listIsEmpty(jobLevel2.getObject())) {
                                            thirdLevel.add(jobLevel2.getObject());
                                        } else {
                                            thirdLevel.add(createPlaceholderList());
                                        }
                                    }
                                }
                                //有数据的话肯定就是添加进去
                                if (!ListUtils.listIsEmpty(secondLevel)) {
                                    secondLevelGrades.add(secondLevel);
                                    pickerLevels = Math.max(pickerLevels, 2);
                                } else {
                                    //没有数据的话也要塞一个占位列表进去
                                    secondLevelGrades.add(createPlaceholderList());
                                }
                                // thirdLevel is never empty when secondLevel has items, so level 3
                                // is raised whenever any grade has children.
                                if (!ListUtils.listIsEmpty(thirdLevel)) {
                                    thirdLevelGrades.add(thirdLevel);
                                    pickerLevels = Math.max(pickerLevels, 3);
                                } else {
                                    //没有数据的话也要塞一个占位列表进去
                                    thirdLevel.add(createPlaceholderList());
                                    thirdLevelGrades.add(thirdLevel);
                                }
                            }
                            // If every top-level grade lacked children, jobGrades is empty here
                            // and no picker opens.
                            if (jobGrades.size() > 0) {
                                showPicker(pickerType);
                            }
                        }
                        if (jobGrades == null || jobGrades.size() == 0) {
                            ToastUtils.show("暂无职级");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Any request or unwrapping error ends with this toast, and no picker is
                        // shown.
                        ToastUtils.show("获取职级失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 以对话框形式显示
     */
    public void showJobGradeSelectAsDialog() {
        // Must be set before the request, since showPicker reads the flag when it builds the
        // picker.
        isDialog = true;
        showJobGradeSelect();
    }

    /**
     * The picker is rebuilt on every load, reading the shared lists as they stand at that moment.
     */
    private void showPicker(final int fieldType) {
        OptionsPickerView optionsPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Returns the deepest entry that has a non-empty id. It checks the third-level
                // entry first, then the second-level one, then the top-level grade. For example, a
                // pick of (0, 1, 0) whose third-level entry has no id resolves to
                // secondLevelGrades.get(0).get(1).
                JobGrade jobGrade = null;
                if (secondLevelGrades.size() > 0 && thirdLevelGrades.size() > 0) {
                    jobGrade = thirdLevelGrades.get(option1).get(option2).get(option3);
                }
                if (secondLevelGrades.size() > 0 && (jobGrade == null || TextUtils.isEmpty(jobGrade.getId()))) {
                    jobGrade = secondLevelGrades.get(option1).get(option2);
                }
                if (jobGrade == null || TextUtils.isEmpty(jobGrade.getId())) {
                    jobGrade = jobGrades.get(option1);
                }
                listener.onSuccess(jobGrade, fieldType);
            }
        }).setTitleText("选择职级")
                .setDividerColor(ContextCompat.getColor(context, R.color.cBBBEC4))
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(ContextCompat.getColor(context, R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(context, R.color.c0BB27A))
                .setContentTextSize(20)
                .isDialog(isDialog)
                .setSubmitText(context.getString(R.string.sdk_ok))
                .setCancelText(context.getString(R.string.sdk_cancel))
                .build();
        // Chooses how many columns the picker shows from the deepest level found during the load.
        switch (pickerLevels) {
            case 3:
                optionsPicker.setPicker(jobGrades, secondLevelGrades, thirdLevelGrades);
                break;
            case 2:
                optionsPicker.setPicker(jobGrades, secondLevelGrades);
                break;
            default:
                optionsPicker.setPicker(jobGrades);
        }
        optionsPicker.show();
    }

    /**
     * 占位职级
     */
    public List<JobGrade> createPlaceholderList() {
        // A single-entry list, so each parent still has a list at the next level and the picker's
        // indexes stay valid.
        JobGrade jobGrade = new JobGrade("", "");
        List<JobGrade> list = new ArrayList<>();
        list.add(jobGrade);
        return list;
    }

    /**
     * Receives the resolved grade together with the pickerType given to the constructor.
     */
    public interface JobGradeSelectListener {
        void onSuccess(JobGrade jobGrade, int fieldType);
    }

}
