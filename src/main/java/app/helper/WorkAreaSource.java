/*
 * Caches the work-area tree after the first successful fetch and serves it to later callers
 * without another request; clearAllData drops the cache, so the next getWorkArea fetches again.
 * flatten turns the tree into parallel lists for display. Here the constructor, rather than
 * getInstance, calls addToList, and refreshSelect does nothing.
 */
package app.helper;

import com.dravivex.common.sdk.entity.WorkArea;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import app.util3.SelectHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaSource extends SelectHolder {

    public static final WorkAreaSource INSTANCE = new WorkAreaSource();

    public List<WorkArea> workAreas;

    public WorkAreaSource() {
        addToList(this);
    }

    public static WorkAreaSource getInstance() {
        return INSTANCE;
    }

    @Override
    public void refreshSelect(Callback2 callback) {

    }

    @Override
    public void clearAllData() {
        workAreas = null;
    }

    /**
     * Calls made before the first response each send their own request, and the last success to
     * arrive replaces workAreas. A failure leaves the cache null, so the next call tries again.
     */
    public void getWorkArea(final WorkAreaCallback workAreaCallback) {
        if (workAreas == null) {
            ApiEHR.getInstance().getApiDataNoParams("api/orgs/work_area/tree/", new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String msg) {
                    workAreaCallback.onFailure(msg);
                }

                @Override
                public void onSuccess(ApiResultElement apiResultElement) {
                    workAreas = new ArrayList<>();
                    workAreas.addAll(apiResultElement.getDataArrayList(WorkArea.class));
                    workAreaCallback.onSuccess(workAreas);
                }
            });
        } else {
            workAreaCallback.onSuccess(workAreas);
        }
    }

    /**
     * Lists the tree's areas in order into areas, and their names, each level indented, into names.
     */
    public static void flatten(List<WorkArea> list, int depth, List<WorkArea> areas, List<String> names) {
        // A null child list marks a leaf and ends that branch.
        if (list == null) {
            return;
        }
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            indent.append("    ");
        }
        // Walks depth-first with each parent before its children. Example: root A with child B,
        // starting at depth 0, gives the names A and B indented by four spaces.
        for (WorkArea area : list) {
            areas.add(area);
            names.add(indent + area.getName());
            flatten(area.getList(), depth + 1, areas, names);
        }
    }

    public interface WorkAreaCallback {

        void onFailure(String msg);

        void onSuccess(List<WorkArea> workAreaList);
    }
}
