package com.ralveria.widget.dialog.callback;

/**
 * 弹出框列表项点击回调
 */
public interface DialogItemClickListener {

}
