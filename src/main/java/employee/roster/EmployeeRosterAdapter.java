/*
 * Feeds a scrollable table with employee roster data. Each EmployeeField column gives header text,
 * width and the key into each row map. Row 0 is a header row, so table row r shows rowData entry
 * r-1. getItemViewType picks the cell kind, onCreateViewHolder inflates a matching layout, and
 * onBindViewHolder sets width, text and background.
 */
package employee.roster;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltafen.ehrcommon.view.excel.PanelAdapter;
import com.dravivex.ehr.entity.EmployeeField;
import com.dravivex.oldehr.R;

import app.util3.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 员工名册Adapter
 *
 */
public class EmployeeRosterAdapter extends PanelAdapter {

    public final int VIEW_TYPE_PARAM = 0;

    public final int VIEW_TYPE_NAME = 1;

    public final int VIEW_TYPE_DETAIL = 2;

    /**
     * Column definitions, where the list size is the column count; setColumnData replaces the
     * reference without requesting a redraw.
     */
    public List<EmployeeField> columnData;

    /**
     * One map per employee, keyed by field key.
     */
    public List<Map<String, Object>> rowData;

    public EmployeeRosterAdapter() {
        columnData = new ArrayList<EmployeeField>();
        rowData = new ArrayList<Map<String, Object>>();
    }

    @Override
    public int getColumnCount() {
        return columnData.size();
    }

    @Override
    public int getRowCount() {
        // One extra row for the header, so 3 employees give 4 table rows, and an empty list still
        // shows the header.
        return rowData.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        int viewType = getItemViewType(row, column);
        RosterViewHolder rosterViewHolder = (RosterViewHolder) holder;
        switch (viewType) {
            case VIEW_TYPE_PARAM:
                // The header width follows the column's width so header and data cells line up.
                rosterViewHolder.rootLayout.getLayoutParams().width =
                        columnData.get(column).getWidth();
                rosterViewHolder.nameText.setText(columnData.get(column).getFieldName());
                break;
            case VIEW_TYPE_NAME:
            case VIEW_TYPE_DETAIL:
                // Logs the third table row, which is rowData index 1.
                if (row == 2) {
                    Log.i("EmployeeRoster", "rowData.get(1)=" + JsonUtils.toJSONString(rowData.get(row - 1)));
                    Log.i("EmployeeRoster", "columnData.get(" + column + ").getFieldKey=" + columnData.get(column).getFieldKey() + ", getWidth=" + columnData.get(column).getWidth());
                }
                // Guards the row-1 index; a cell bound for a row outside rowData gets no width or
                // text here.
                if (row - 1 < rowData.size() && row - 1 >= 0) {
                    rosterViewHolder.rootLayout.getLayoutParams().width =
                            columnData.get(column).getWidth();
                    Map<String, Object> data = rowData.get(row - 1);
                    String fieldKey = columnData.get(column).getFieldKey();
                    if (data.containsKey(fieldKey)) {
                        // Concatenation turns a null value into the text null, which is then shown
                        // as a dash just like an empty value.
                        String cellContent = data.get(fieldKey) + "";
                        if(TextUtils.isEmpty(cellContent) || "null".equals(cellContent))
                            cellContent = "-";
                        // Longer texts are cut, e.g. a 20-character value shows its first 15
                        // characters followed by three dots.
                        if (cellContent.length() > 15) {
                            cellContent = cellContent.substring(0, 15) + "...";
                        }
                        rosterViewHolder.nameText.setText(cellContent);
                    } else {
                        rosterViewHolder.nameText.setText("-");
                    }
                }
                if (viewType == VIEW_TYPE_DETAIL) {
                    // Even table rows get bg and odd rows white; e.g. row 1, the first employee,
                    // is white and row 2 is bg.
                    if (row % 2 == 0) {
                        rosterViewHolder.rootLayout.setBackgroundResource(R.color.bg);
                    } else {
                        rosterViewHolder.rootLayout.setBackgroundResource(R.color.white);
                    }
                } else {
                    // Name columns keep bg2 on every row.
                    rosterViewHolder.rootLayout.setBackgroundResource(R.color.bg2);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_PARAM:
                //参数的单元格
                return new RosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_param, parent, false));
            case VIEW_TYPE_NAME:
                //姓名的单元格
                return new RosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false));
            default:
                //普通的单元格
                return new RosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false));
        }
    }

    public void setColumnData(List<EmployeeField> columnData){
        this.columnData = columnData;
    }

    public void setRowData(List<Map<String, Object>> rowData){
        this.rowData = rowData;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Row 0 is the header in every column, including columns 0 and 1.
        if (row == 0) {
            return VIEW_TYPE_PARAM;
        }
        // The first two columns of data rows use the name type, e.g. (3, 1) is a name cell and (3,
        // 2) a detail cell.
        if (column == 0 || column == 1) {
            if (row > 0) {
                return VIEW_TYPE_NAME;
            } else {
                return VIEW_TYPE_DETAIL;
            }
        }
        return VIEW_TYPE_DETAIL;
    }

    /**
     * All three inflated layouts must contain ll_root and tv_name, since binding uses both views.
     */
    public class RosterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView nameText;

        public RosterViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_root);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
