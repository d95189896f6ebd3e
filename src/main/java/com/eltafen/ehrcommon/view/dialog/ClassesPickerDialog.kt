/*
 * Builds a bottom-anchored, non-cancellable picker dialog that pages shift items in a horizontal
 * grid with a dot indicator under it. The init block wires the layout, paging layout manager, snap
 * helper and adapter, then routes item, complete and cancel taps to the nullable callback fields.
 * The layout manager calls back the page listener methods to build and highlight dots. Item
 * selection is kept both in each DataBean's isSelected flag and in the adapter's selectedIndex,
 * which must stay in step; dismissing the dialog clears the flag on the last selected bean.
 */
package com.eltafen.ehrcommon.view.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltafen.ehrcommon.view.R
import com.eltafen.ehrcommon.view.dialog.adapter.ClassesPickerAdapter
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction
import com.eltafen.ehrcommon.widget.recyclerview.PagerGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.recyclerview.widget.PagerSnapHelper

class ClassesPickerDialog {
    companion object {

        /**
         * Runs the block against a fresh builder so callers can set listeners and data before
         * calling show on the result.
         */
        inline fun build(activity: Context, block: Builder.() -> Unit): Builder {
            val builder = Builder(activity)
            builder.block()
            return builder
        }
    }

    /**
     * [班次选择对话框]
     */
    class Builder constructor(activity: Context) : BaseDialog.Builder<Builder>(activity),
        PagerGridLayoutManager.PageListener {

        /*** item点击事件 */
        var onItemClickListener: ((BaseDialog, DataBean) -> Unit)? =
            null
        /**
         * Invoked before the dialog is dismissed by the cancel text.
         */
        var onCancelClickListener: ((BaseDialog) -> Unit)? =
            null
        /**
         * Invoked on the complete button; the builder does not dismiss here, so the callback must
         * if needed.
         */
        var onCompleteClickListener: ((BaseDialog) -> Unit)? =
            null
        /**
         * Resolved on first access, which works only after init has set the content view.
         */
        val viewTvItemTitle: TextView by lazy {
            findViewById<TextView>(R.id.viewTvItemTitle)
        }
        val viewLlDot: LinearLayout by lazy {
            findViewById<LinearLayout>(R.id.viewLlDot)
        }
        private val classesPickerAdapter by lazy {
            ClassesPickerAdapter()
        }

        /**
         * Content view is set first because every findViewById below depends on it.
         */
        init {

            setContentView(R.layout.view_dialog_classes_picker)
            setAnimStyle(AnimAction.BOTTOM) // Dialog进入和退出动画
            setBackgroundDimEnabled(false) // 背景是否变暗
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val recyclerView = findViewById<RecyclerView>(R.id.viewRecyclerClasses)
            // Arguments 2 and 4 set the grid on each page, paged horizontally; the builder listens
            // so it can draw the page dots.
            val pagerGridLayoutManager = PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL)
            pagerGridLayoutManager.setPageListener(this)
            recyclerView.layoutManager = pagerGridLayoutManager
            classesPickerAdapter.bindToRecyclerView(recyclerView)
            // Snaps scrolling to whole pages instead of stopping between them.
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(recyclerView)
            classesPickerAdapter.onItemClickListener = object:BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // selectedIndex of -1 means nothing is picked; otherwise the old bean is
                    // unmarked so at most one bean stays selected.
                    if (classesPickerAdapter.selectedIndex != -1){
                        classesPickerAdapter.getItem(classesPickerAdapter.selectedIndex)?.let {
                            it.isSelected = false
                        }
                    }
                    // Marks the new bean, reports it, and only then records its position; a null
                    // item leaves the old index in place.
                    classesPickerAdapter.getItem(position)?.let {
                        it.isSelected = true
                        onItemClickListener?.invoke(getDialog(), it)
                        classesPickerAdapter.selectedIndex = position
                    }
                    // Full refresh redraws both the unmarked and newly marked rows.
                    classesPickerAdapter.notifyDataSetChanged()
                }
            }
            findViewById<Button>(R.id.viewBtnComplete).setOnClickListener {
                onCompleteClickListener?.invoke(getDialog())
            }
            findViewById<TextView>(R.id.viewTvCancel).setOnClickListener {
                onCancelClickListener?.invoke(getDialog())
                dismiss()
            }
            // Clears the selected bean's flag so the caller's objects do not carry the selection
            // into a later showing.
            addOnDismissListener(object:BaseDialog.OnDismissListener{
                override fun onDismiss(dialog: BaseDialog?) {
                    if (classesPickerAdapter.selectedIndex != -1){
                        classesPickerAdapter.getItem(classesPickerAdapter.selectedIndex)?.let {
                            it.isSelected = false
                        }
                    }
                }
            })
        }
/*** dp转px */
        fun dip2px(dpValue: Float): Int {
            // Rounds to the nearest pixel: at density 3.0, 5dp gives 5*3+0.5=15.5, truncated to
            // 15.
            val scale = getActivity().resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

        //翻页时更新指示点选中状态
        override fun onPageSelect(pageIndex: Int) {
            // Marks only the dot whose index equals pageIndex; an index with no child yields null
            // and is skipped.
            for (index in 0..viewLlDot.childCount){
                viewLlDot.getChildAt(index)?.isSelected = index == pageIndex
            }
        }

        override fun onPageSizeChanged(pageSize: Int) {
            // A single page gets no dots.
            if (pageSize<=1){
                return
            }
            // For pageSize 3, three 5dp dots with a 5dp left margin are appended to the row.
            for (index in 1..pageSize){
                val imageView = ImageView(getActivity())
                imageView.background = getActivity().getDrawable(R.drawable.view_selector_dot)
                val linearParams = LinearLayout.LayoutParams(dip2px(5f), dip2px(5f))// 创建一个宽高均为5dp 的布局
                linearParams.leftMargin = dip2px(5f)// 给左边距赋值
                viewLlDot.addView(imageView, linearParams)
            }
        }

        /**
         * A null list is replaced by an empty one so the adapter is always given data.
         */
        fun setDatas(datas: List<DataBean>?) {
            val strings: List<DataBean> = datas ?: ArrayList()
            classesPickerAdapter.setNewData(strings)
        }

        /**
         * Returns the builder for chaining.
         */
        fun setTitle(title: String): Builder {
            viewTvItemTitle.text = title
            return this
        }

        /**
         * FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window below, which fits
         * the undimmed background.
         */
        override fun show(): BaseDialog {
            return super.show().apply {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )// 不拦截对话框区域外的触摸事件
            }
        }
    }
}
