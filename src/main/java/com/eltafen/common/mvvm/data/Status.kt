package com.eltafen.common.mvvm.data

/**
 * Load state of a data request; NOT_CHANGED means data stayed the same.
 */
enum class Status{
    LOADING,//加载中
    ERROR,//错误
    SUCCESS,//成功
    NOT_CHANGED //数据未发生变化
}
